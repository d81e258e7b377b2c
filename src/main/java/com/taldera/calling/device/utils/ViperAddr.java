/*
 * Builds, parses and formats 12-character addresses. Each one is a type letter followed by 4
 * house, 2 unit, 2 floor, 2 room and 1 number characters. The static get*String builders left-pad
 * each part with '0' and put the type letter in front. They return null if any part is too long.
 * The string constructor validates input with isCorrect, pads short input just after the type
 * letter, then slices it into the public fields. The getSep* methods parse an address and fill a
 * localized string resource chosen by its type. isSameHouse compares everything except the
 * trailing number.
 */
package com.taldera.calling.device.utils;

import android.content.Context;

import com.taldera.calling.R;

public class ViperAddr {

	/**
	 * The total is 1+4+2+2+2+1 = 12. The substring offsets in the string constructor hardcode
	 * these same widths.
	 */
	public static final int VIPERADDR_LENGTH = 12;
	public static final int VIPERADDR_TYPE_LEN = 1;
	public static final int VIPERADDR_HOUSE_LEN = 4;
	public static final int VIPERADDR_UNIT_LEN = 2;
	public static final int VIPERADDR_FLOOR_LEN = 2;
	public static final int VIPERADDR_ROOM_LEN = 2;
	public static final int VIPERADDR_NUM_LEN = 1;
	/**
	 * This is 11, covering the type through the room and leaving out the trailing number.
	 * isSameHouse relies on it.
	 */
	public static final int VIPERADDR_HOME_LEN = VIPERADDR_TYPE_LEN
			+ VIPERADDR_HOUSE_LEN + VIPERADDR_UNIT_LEN + VIPERADDR_FLOOR_LEN
			+ VIPERADDR_ROOM_LEN;

	/**
	 * The first character of an address must be exactly one of these names. F has no builder and
	 * no getSep* branch.
	 */
	public enum AddrType { S, M, R, Z, F, L }

	private AddrType Type;
	public String House;
	public String Unit;
	public String Floor;
	public String Room;
	public String Num;

	public ViperAddr() {
	}

	/**
	 * Overlong parts are rejected first, so each Parse call that follows only pads. For example,
	 * house "12" with unit "3" gives House "0012" and Unit "03". A null part throws
	 * NullPointerException when its length is read.
	 */
	public ViperAddr(AddrType type, String house, String unit, String floor,
			String room, String slave) throws IllegalArgumentException {
		if (house.length() > VIPERADDR_HOUSE_LEN || unit.length() > VIPERADDR_UNIT_LEN
				|| floor.length() > VIPERADDR_FLOOR_LEN || room.length() > VIPERADDR_ROOM_LEN
				|| slave.length() > VIPERADDR_NUM_LEN)
			throw new IllegalArgumentException("length err");
		Type = type;
		House = HouseParse(house);
		if (House == null)
			throw new IllegalArgumentException("House err");
		Unit = UnitParse(unit);
		if (Unit == null)
			throw new IllegalArgumentException("Unit err");
		Floor = FloorParse(floor);
		if (Floor == null)
			throw new IllegalArgumentException("Floor err");
		Room = RoomParse(room);
		if (Room == null)
			throw new IllegalArgumentException("Room err");
		Num = NumParse(slave);
		if (Num == null)
			throw new IllegalArgumentException("Num err");
	}

	/**
	 * Checks the length, then the type letter, then the character set, but it does not require
	 * exactly 12 characters. For example, "S12" passes, while "s12" fails because valueOf is
	 * case-sensitive. A null input throws NullPointerException.
	 */
	public static boolean isCorrect(String addr) {
		// Rejecting empty input here keeps the substring(0, 1) below from throwing.
		if (addr.length() > VIPERADDR_LENGTH || addr.isEmpty())
			return false;
		String Type = addr.substring(0, 1);
		try {
			// valueOf throws IllegalArgumentException for any letter that is not an AddrType. It
			// is caught and logged, and the check returns false.
			AddrType.valueOf(Type);
		} catch (Exception e) {
			System.out.println(" err : " + e.getMessage());
			e.printStackTrace();
			return false;
		}
		// matches must cover the whole string, so any lowercase letter or symbol anywhere fails.
		if (!addr.matches("^[A-Z0-9]*"))
			return false;
		return true;
	}

	public ViperAddr(String addr) throws IllegalArgumentException {
		// The buffer is built before validation, so a null addr fails here with
		// NullPointerException instead of the length error.
		StringBuffer sb = new StringBuffer(addr);

		if (isCorrect(addr) == false) {
			throw new IllegalArgumentException("length err:" + addr + " "
					+ addr.length());
		}

		/* 补齐异常地址 */
		if (sb.length() < VIPERADDR_LENGTH) {
			int len = VIPERADDR_LENGTH - addr.length();
			for (int i = 0; i < len; i++) {
				// Zeros go in at index 1, after the type letter, which pushes the given digits
				// toward the end. For example, "M12" gains nine zeros and becomes "M00000000012",
				// giving House "0000", Unit "00", Floor "00", Room "01" and Num "2".
				sb.insert(1, "0");
			}
		}

		// Cannot throw here, because isCorrect has already checked this same first character.
		Type = AddrType.valueOf(sb.substring(0, 1));
		House = sb.substring(1, 5);
		Unit = sb.substring(5, 7);
		Floor = sb.substring(7, 9);
		Room = sb.substring(9, 11);
		Num = sb.substring(11, 12);

	}

	public AddrType getType() {
		return Type;
	}

	/**
	 * Returns null when the input is longer than 4. Otherwise it left-pads with '0' to 4, so "7"
	 * becomes "0007". The characters themselves are not checked.
	 */
	public static String HouseParse(String str) {
		if (str.length() > VIPERADDR_HOUSE_LEN)
			return null;
		else if (str.length() < VIPERADDR_HOUSE_LEN) {
			StringBuffer sb = new StringBuffer(str);
			int len = VIPERADDR_HOUSE_LEN - str.length();
			for (int i = 0; i < len; i++)
				sb.insert(0, "0");
			return sb.toString();
		} else
			return str;
	}

	/**
	 * Follows the same rule as HouseParse with width 2, so "3" becomes "03".
	 */
	public static String UnitParse(String str) {
		if (str.length() > VIPERADDR_UNIT_LEN)
			return null;
		else if (str.length() < VIPERADDR_UNIT_LEN) {
			StringBuffer sb = new StringBuffer(str);
			int len = VIPERADDR_UNIT_LEN - str.length();
			for (int i = 0; i < len; i++)
				sb.insert(0, "0");
			return sb.toString();
		} else
			return str;
	}

	/**
	 * Same rule with width 2.
	 */
	public static String FloorParse(String str) {
		if (str.length() > VIPERADDR_FLOOR_LEN)
			return null;
		else if (str.length() < VIPERADDR_FLOOR_LEN) {
			StringBuffer sb = new StringBuffer(str);
			int len = VIPERADDR_FLOOR_LEN - str.length();
			for (int i = 0; i < len; i++)
				sb.insert(0, "0");
			return sb.toString();
		} else
			return str;
	}

	/**
	 * Same rule with width 2.
	 */
	public static String RoomParse(String str) {
		if (str.length() > VIPERADDR_ROOM_LEN)
			return null;
		else if (str.length() < VIPERADDR_ROOM_LEN) {
			StringBuffer sb = new StringBuffer(str);
			int len = VIPERADDR_ROOM_LEN - str.length();
			for (int i = 0; i < len; i++)
				sb.insert(0, "0");
			return sb.toString();
		} else
			return str;
	}

	/**
	 * Same rule with width 1, so an input of one character is returned unchanged.
	 */
	public static String NumParse(String str) {
		if (str.length() > VIPERADDR_NUM_LEN)
			return null;
		else if (str.length() < VIPERADDR_NUM_LEN) {
			StringBuffer sb = new StringBuffer(str);
			int len = VIPERADDR_NUM_LEN - str.length();
			for (int i = 0; i < len; i++)
				sb.insert(0, "0");
			return sb.toString();
		} else
			return str;
	}

	/**
	 * Type contributes its enum name. For objects from either parsing constructor, the result is
	 * 12 characters.
	 */
	public String getAddr() {
		return Type + House + Unit + Floor + Room + Num;
	}

	/**
	 * Forces the last character to "0", so "S00010203041" becomes "S00010203040".
	 */
	public String getAddrIgnoreNum() {
		return Type + House + Unit + Floor + Room + "0";
	}

	/**
	 * Keeps only the house and zero-fills the rest, so "12" gives "Z00120000000". It returns null
	 * if the house is longer than 4.
	 */
	public static String getCenterString(String str) {
		String house = ViperAddr.HouseParse(str);
		if (house == null)
			return null;
		String unit = ViperAddr.UnitParse("00");
		String floor = ViperAddr.FloorParse("00");
		String room = ViperAddr.RoomParse("00");
		String slave = ViperAddr.NumParse("0");
		return AddrType.Z + house + unit + floor + room + slave;
	}

	public static String getSepCenterString(Context context, String addrstr) {
		// An invalid address throws IllegalArgumentException from the constructor rather than
		// returning null.
		ViperAddr addr = new ViperAddr(addrstr);

		if (addr.getType() != AddrType.Z)
			return null;

		return context.getResources().getString(R.string.lantalk_centerString,
				addr.House);
	}

	/**
	 * Has the same layout as getCenterString but uses type R, so "12" gives "R00120000000".
	 */
	public static String getEntryString(String str) {
		String house = ViperAddr.HouseParse(str);
		if (house == null)
			return null;
		String unit = ViperAddr.UnitParse("00");
		String floor = ViperAddr.FloorParse("00");
		String room = ViperAddr.RoomParse("00");
		String slave = ViperAddr.NumParse("0");
		return AddrType.R + house + unit + floor + room + slave;
	}

	public static String getSepEntryString(Context context, String addrstr) {
		ViperAddr addr = new ViperAddr(addrstr);

		if (addr.getType() != AddrType.R)
			return null;

		return context.getResources().getString(R.string.lantalk_entryString,
				addr.House);
	}

	/**
	 * The room and number are fixed at zero. The method returns null as soon as any given part is
	 * too long.
	 */
	public static String getDoorString(String sHouse, String sUnit,
			String sFloor) {
		String house = ViperAddr.HouseParse(sHouse);
		if (house == null)
			return null;
		String unit = ViperAddr.UnitParse(sUnit);
		if (unit == null)
			return null;
		String floor = ViperAddr.FloorParse(sFloor);
		if (floor == null)
			return null;
		String room = ViperAddr.RoomParse("00");
		String slave = ViperAddr.NumParse("0");
		return AddrType.M + house + unit + floor + room + slave;
	}

	public static String getSepDoorString(Context context, String addrstr) {
		ViperAddr addr = new ViperAddr(addrstr);

		if (addr.getType() != AddrType.M)
			return null;

		return context.getResources().getString(R.string.lantalk_unitString,
				addr.House, addr.Unit, addr.Floor);
	}

	/**
	 * All five parts are supplied, and each must fit its width or the method returns null.
	 */
	public static String getHomeString(String sHouse, String sUnit,
			String sFloor, String sRoom, String sSlave) {
		String house = ViperAddr.HouseParse(sHouse);
		if (house == null)
			return null;
		String unit = ViperAddr.UnitParse(sUnit);
		if (unit == null)
			return null;
		String floor = ViperAddr.FloorParse(sFloor);
		if (floor == null)
			return null;
		String room = ViperAddr.RoomParse(sRoom);
		if (room == null)
			return null;
		String slave = ViperAddr.NumParse(sSlave);
		if (slave == null)
			return null;
		return AddrType.S + house + unit + floor + room + slave;
	}

	public static String getSepInRoomSlaveString(Context context, String addrstr) {
		ViperAddr addr = new ViperAddr(addrstr);

		if (addr.getType() != AddrType.S)
			return null;
		// A number of "0" selects the host label. Any other number is put into the slave label.
		if (addr.Num.equals("0")) {
			return context.getResources().getString(R.string.host);
		} else {
			return context.getResources().getString(
					R.string.lantalk_inroomSlaveString, addr.Num);
		}
	}

	public static String getSepHomeString(Context context, String addrstr) {
		ViperAddr addr = new ViperAddr(addrstr);

		if (addr.getType() != AddrType.S)
			return null;

		return context.getResources().getString(R.string.lantalk_roomString,
				addr.House, addr.Unit, addr.Floor, addr.Room);
	}

	public static String getSepSlaveString(Context context, String addrstr) {
		ViperAddr addr = new ViperAddr(addrstr);

		if (addr.getType() != AddrType.S)
			return null;

		return context.getResources().getString(R.string.lantalk_roomSlaveString,
				addr.House, addr.Unit, addr.Floor, addr.Room, addr.Num);
	}

	/**
	 * Builds the same layout as getHomeString but with type L.
	 */
	public static String getDigiBellString(String sHouse, String sUnit,
			String sFloor, String sRoom, String sSlave) {
		String house = ViperAddr.HouseParse(sHouse);
		if (house == null)
			return null;
		String unit = ViperAddr.UnitParse(sUnit);
		if (unit == null)
			return null;
		String floor = ViperAddr.FloorParse(sFloor);
		if (floor == null)
			return null;
		String room = ViperAddr.RoomParse(sRoom);
		if (room == null)
			return null;
		String slave = ViperAddr.NumParse(sSlave);
		if (slave == null)
			return null;
		return AddrType.L + house + unit + floor + room + slave;
	}

	public static String getSepDigiBellString(Context context, String addrstr) {
		ViperAddr addr = new ViperAddr(addrstr);

		if (addr.getType() != AddrType.L)
			return null;

		// Only the number is shown. The house, unit, floor and room are parsed but not used.
		return context.getResources().getString(R.string.lantalk_doorbellString, addr.Num);
	}

	/**
	 * The address is parsed once here to choose a branch, and each helper parses it again. Type F
	 * falls through to null.
	 */
	public static String getSepString(Context context, String addrstr) {
		ViperAddr addr = new ViperAddr(addrstr);

		if (addr.getType() == AddrType.S) {
			return getSepHomeString(context, addrstr);
		} else if (addr.getType() == AddrType.M) {
			return getSepDoorString(context, addrstr);
		} else if (addr.getType() == AddrType.R) {
			return getSepEntryString(context, addrstr);
		} else if (addr.getType() == AddrType.Z) {
			return getSepCenterString(context, addrstr);
		} else if (addr.getType() == AddrType.L) {
			return getSepDigiBellString(context, addrstr);
		} else
			return null;
	}

	/**
	 * Compares the first 11 characters, so "S00010203041" and "S00010203042" match. Inputs are not
	 * validated, and a string shorter than 11 throws StringIndexOutOfBoundsException.
	 */
	public static boolean isSameHouse(String SlaveAddr, String MasterAddr) {
		if (SlaveAddr.substring(0, VIPERADDR_HOME_LEN).equals(MasterAddr.substring(0, VIPERADDR_HOME_LEN))) {
			return true;
		} else {
			return false;
		}
	}

}
