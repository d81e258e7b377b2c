/*
 * Tests of ViperAddr's 12-character intercom addresses: the static builders, their readings as
 * text through the Context, padding of short input, and rejection of bad input. A worked case:
 * house 1, unit 2, floor 3, room 4, slave 5 become S + 0001 + 02 + 03 + 04 + 5.
 */
package com.taldera.calling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.taldera.calling.device.utils.ViperAddr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 12-character intercom addresses: type, house, unit, floor, room, slave number. */
@RunWith(RobolectricTestRunner.class)
public class ViperAddrTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void buildsAndReadsBackEachKindOfAddress() {
        String home = ViperAddr.getHomeString("1", "2", "3", "4", "5");
        assertEquals("S00010203045", home);
        assertEquals("0001栋02单元03层04室", ViperAddr.getSepString(context, home));
        assertEquals("0001栋02单元03层04室5号分机", ViperAddr.getSepSlaveString(context, home));
        // Only the in-room slave part is read. Slave number 0 reads as "主机" instead of a numbered
        // slave.
        assertEquals("5号分机", ViperAddr.getSepInRoomSlaveString(context, home));
        assertEquals("主机", ViperAddr.getSepInRoomSlaveString(context, ViperAddr.getHomeString("1", "2", "3", "4", "0")));
        assertEquals("0012栋01单元02层门口机", ViperAddr.getSepString(context, ViperAddr.getDoorString("12", "1", "2")));
        assertEquals("0007号区口机", ViperAddr.getSepString(context, ViperAddr.getEntryString("7")));
        assertEquals("0008号管理中心", ViperAddr.getSepString(context, ViperAddr.getCenterString("8")));
        // A doorbell address reads as its slave number alone, whatever its other fields.
        assertEquals("3号门铃", ViperAddr.getSepString(context, ViperAddr.getDigiBellString("1", "1", "1", "1", "3")));
        // a reading of the wrong kind gives nothing
        assertNull(ViperAddr.getSepDoorString(context, home));
    }

    @Test
    public void shortAddressesArePaddedAfterTheType() {
        // "S123" is padded with zeros right after the type letter to S00000000123. The room reads
        // as "12" and the last digit is the slave number, which getAddrIgnoreNum sets to 0.
        ViperAddr addr = new ViperAddr("S123");
        assertEquals("S00000000123", addr.getAddr());
        assertEquals("12", addr.Room);
        assertEquals("S00000000120", addr.getAddrIgnoreNum());
        assertTrue(ViperAddr.isSameHouse("S00000000123", addr.getAddrIgnoreNum()));
    }

    @Test
    public void rejectsWrongTypesLengthsAndCharacters() {
        // The cases are an unknown type letter, thirteen characters, and a letter among the
        // digits.
        assertFalse(ViperAddr.isCorrect("X0001"));
        assertFalse(ViperAddr.isCorrect("S000102030405"));
        assertFalse(ViperAddr.isCorrect("S0001a"));
        assertThrows(IllegalArgumentException.class, () -> new ViperAddr("Q1"));
        // A five-digit house is too long for its four places and throws. getHomeString instead
        // returns null for a three-digit unit.
        assertThrows(IllegalArgumentException.class,
                () -> new ViperAddr(ViperAddr.AddrType.S, "12345", "1", "1", "1", "0"));
        assertNull(ViperAddr.getHomeString("1", "123", "1", "1", "0"));
    }
}
