/*
 * Drives the car screens under Robolectric against a BackendServer that is started once for the
 * class. It holds one user with two rooms and two cars, and a second user with one room and no
 * car. Each test logs in through Screens, opens MainActivity or AddCarActivity, and builds any
 * screen a click started from the intent nextStarted() returns. Assertions read both the rows
 * shown, found by their text in the window's decor view, and the server's stored user records. So
 * each check covers what the app showed and what it sent. The server state is shared by all tests
 * in the class, so a car added by one test stays for tests that run later.
 */
package com.elranix.module_car;

import static com.elranix.Screens.click;
import static com.elranix.Screens.expectToast;
import static com.elranix.Screens.idleUntil;
import static com.elranix.Screens.logIn;
import static com.elranix.Screens.nextStarted;
import static com.elranix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.elranix.module_car.ui.AddCarActivity;
import com.elranix.module_car.ui.MyCarActivity;
import com.elranix.module_main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** My cars and adding a car, opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {
    /**
     * Static, and started and stopped only once around the whole class, so nothing a test adds is
     * reset between tests.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(93);
        server.addUser("13800000001", "secret1");
        server.addRoom("13800000001", "r1", "1栋101");
        server.addRoom("13800000001", "r2", "2栋202");
        // The room ids tie each car to a house: the car on r1 is listed under the first house name
        // and the car on r2 under the second.
        server.addCar("13800000001", "粤B12345", "r1");
        server.addCar("13800000001", "粤B67890", "r2");
        server.addUser("13900000002", "secret2");
        server.addRoom("13900000002", "r3", "3栋303");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The user is logged in before MainActivity is built, so the main screen opens signed in. The
     * car list is then built from the intent its my-car button started.
     */
    private MyCarActivity openMyCars(String phone, String pwd) throws InterruptedException {
        logIn(phone, pwd);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.btn_my_car));
        return Robolectric.buildActivity(MyCarActivity.class, nextStarted()).setup().get();
    }

    /**
     * Searches start from the decor view, so text anywhere in the window's view tree is found, not
     * only in the content area.
     */
    private static View decor(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void myCarsRefreshAndDeleteTheTickedOnes() throws Exception {
        MyCarActivity cars = openMyCars("13800000001", "secret1");
        // The list fills in after the screen opens, so the test waits for the second car's plate
        // before checking the house name shown with it.
        idleUntil(() -> text(decor(cars), "粤B67890") != null);
        assertTrue(text(decor(cars), "2栋202") != null);

        server.addCar("13800000001", "粤A11111", "r1");
        // A car added only on the server shows up only after a refresh. Waiting also for
        // isRefreshing to turn false keeps the edit steps below from overlapping the refresh.
        cars.binding.smartCommon.autoRefresh();
        idleUntil(() -> text(decor(cars), "粤A11111") != null && !cars.binding.smartCommon.isRefreshing());

        // Counted after the third car was added, so the delete checks compare against this number
        // and not against the two seeded cars.
        int listed = server.findUser("13800000001").cars.size();
        // Edit mode shows the checkboxes and the delete button. Deleting with nothing ticked must
        // only toast and leave the server count unchanged.
        shadowOf(cars).clickMenuItem(R.id.menu_edit);
        click(text(decor(cars), "删除"));
        expectToast("请选择要删除的车辆");
        assertEquals(listed, server.findUser("13800000001").cars.size());

        // The checkbox is found through the plate's parent row, so the row layout must keep the
        // plate text and cb in the same ViewGroup.
        ViewGroup row = (ViewGroup) text(decor(cars), "粤B67890").getParent();
        CheckBox tick = row.findViewById(R.id.cb);
        assertEquals(View.VISIBLE, tick.getVisibility());
        click(tick);
        click(text(decor(cars), "删除"));
        expectToast("删除成功");
        // After a successful delete, the row disappears, exactly one car is gone from the server,
        // and edit mode is switched off.
        idleUntil(() -> text(decor(cars), "粤B67890") == null);
        assertEquals(listed - 1, server.findUser("13800000001").cars.size());
        assertFalse(cars.getViewModel().isEdit().get());
    }

    @Test
    public void addCarNeedsARoomAndAWellFormedPlate() throws Exception {
        MyCarActivity cars = openMyCars("13800000001", "secret1");
        click(text(decor(cars), "添加车辆"));
        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class, nextStarted()).setup().get();
        // Pressing add before a house is chosen is refused first, so the house check runs before
        // any plate check.
        click(text(decor(add), "添加"));
        expectToast("请选择房屋");

        // The prompt text sits inside the clickable house row, so the click goes to its parent,
        // which opens the list of the user's rooms.
        click((View) text(decor(add), "请选择房屋").getParent());
        idleUntil(() -> text(decor(add), "2栋202") != null);
        click(text(decor(add), "2栋202"));
        // Either outcome shows the choice was taken: the prompt is gone from the tree, or it is no
        // longer shown.
        idleUntil(() -> text(decor(add), "请选择房屋") == null || !text(decor(add), "请选择房屋").isShown());
        click(text(decor(add), "添加"));
        expectToast("请输入车牌号");
        // A plate with no leading province character is refused.
        add.binding.carBoardView.setText("b123");
        click(text(decor(add), "添加"));
        expectToast("车牌号格式不正确");
        // A lowercase letter is accepted here and stored uppercase, as the server check for
        // 粤B54321 below shows.
        add.binding.carBoardView.setText("粤b54321");
        click(text(decor(add), "添加"));
        expectToast("添加成功");
        idleUntil(add::isFinishing);
        assertTrue(server.findUser("13800000001").cars.stream()
                .anyMatch(car -> car.optString("vehicleNo").equals("粤B54321") && car.optString("houseName").equals("2栋202")));

        // back on the list, the new car shows
        MyCarActivity list = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        // A fresh MyCarActivity loads from the server, so the new plate showing proves the server
        // lists it.
        idleUntil(() -> text(decor(list), "粤B54321") != null);
    }

    @Test
    public void theOnlyRoomIsChosenAndFixed() throws Exception {
        // This user has exactly one room, so AddCarActivity shows it already chosen. Clicking its
        // row opens no picker with a cancel button.
        logIn("13900000002", "secret2");
        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class).setup().get();
        idleUntil(() -> text(decor(add), "3栋303") != null);
        click((View) text(decor(add), "3栋303").getParent());
        assertNull(text(decor(add), "取消"));
        add.binding.carBoardView.setText("京AD12345");
        click(text(decor(add), "添加"));
        expectToast("添加成功");
        // get(0) is this user's only car, since the seed gave this user none.
        assertEquals("3栋303", server.findUser("13900000002").cars.get(0).optString("houseName"));
    }
}
