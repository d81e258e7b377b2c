/*
 * Tests the user-info and about screens reached from MainActivity. Before each test it logs in as
 * the one account that a class-wide BackendServer holds, with one room and one car. openFromMain
 * clicks a main-screen button and builds whichever activity the click started, ContainerActivity
 * or UserInfoActivity, from that intent. Fields on the info screen are found through Screens.field
 * by their label. Saved edits are checked on the server's info record and in the app's repository.
 */
package com.elranix.module_user;

import static com.elranix.Screens.click;
import static com.elranix.Screens.expectToast;
import static com.elranix.Screens.field;
import static com.elranix.Screens.idleUntil;
import static com.elranix.Screens.logIn;
import static com.elranix.Screens.nextStarted;
import static com.elranix.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elranix.lib_base.base.ContainerActivity;
import com.elranix.lib_base.base.MyApplication;
import com.elranix.module_main.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

/** User info and about, opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    /**
     * Static and shared by every test, so a profile saved by one test stays for the others.
     */
    private static BackendServer server;
    /**
     * The content view of the user-info screen. openUserInfo sets it and the test that called it
     * reads it.
     */
    private View info;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(93);
        server.addUser("13800000001", "secret1");
        server.addRoom("13800000001", "r1", "1栋101");
        server.addCar("13800000001", "粤B12345", "r1");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logInFirst() {
        logIn("13800000001", "secret1");
    }

    /**
     * The screen is built from the started intent so its extras, such as the fragment name, reach
     * it.
     */
    private Activity openFromMain(int button) throws InterruptedException {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(button));
        Intent next = nextStarted();
        // Any class name other than ContainerActivity is taken to be UserInfoActivity.
        Class<? extends Activity> screen = next.getComponent().getClassName().equals(ContainerActivity.class.getName())
                ? ContainerActivity.class : com.elranix.module_user.ui.UserInfoActivity.class;
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private void openUserInfo() throws InterruptedException {
        info = openFromMain(R.id.btn_user_info).findViewById(android.R.id.content);
        // Waits until the house field shows the seeded room, so the reads that follow don't see an
        // unfilled form.
        idleUntil(() -> "1栋101".contentEquals(((TextView) field(info, "我的房屋")).getText()));
    }

    @Test
    public void userInfoShowsTheUserAndSavesTheEdits() throws Exception {
        openUserInfo();
        assertEquals("13800000001", ((TextView) field(info, "手机号")).getText().toString());
        assertEquals("粤B12345", ((TextView) field(info, "我的车辆")).getText().toString());
        // The gender field starts at this value, so the choice made below is a real change.
        assertEquals("男", ((TextView) field(info, "性别")).getText().toString());

        ((EditText) field(info, "昵称")).setText("老王");
        ((EditText) field(info, "姓名")).setText("王五");
        click(field(info, "性别"));
        // The gender choices show outside info's own tree, so the search starts from the root
        // view.
        idleUntil(() -> text(info.getRootView(), "女") != null);
        click(text(info.getRootView(), "女"));
        click(field(info, "生日"));
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the saved birthday reads
        // 1990-05-06.
        birthday.updateDate(1990, 4, 6);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) field(info, "身份证号")).setText("11010519491231002X");
        ((EditText) field(info, "邮箱")).setText("wang@example.org");
        click(text(info, "保存"));
        expectToast("保存成功");

        BackendServer.User saved = server.findUser("13800000001");
        assertEquals("老王", saved.info.getString("nickName"));
        // Gender is stored as a number: the choice made above is saved as 1.
        assertEquals(1, saved.info.getInt("gender"));
        assertEquals("1990-05-06", saved.info.getString("birthday"));
        assertEquals("女", ((TextView) field(info, "性别")).getText().toString());
        // The repository's logged-in user also gets the new nickname, not only the server.
        assertEquals("老王", MyApplication.Companion.getInstance().getRepository().getUserData().getLoginUser().getNickName());
    }

    @Test
    public void userInfoRefusesABlankNicknameAndMalformedIdCardOrEmail() throws Exception {
        openUserInfo();
        ((EditText) field(info, "昵称")).setText("");
        // Each refused entry is put right or cleared before the next check, so each toast comes
        // from one rule: blank nickname, a 5-digit id number, then an email with nothing after the
        // @.
        click(text(info, "保存"));
        expectToast("昵称不能为空");
        ((EditText) field(info, "昵称")).setText("老王");
        ((EditText) field(info, "身份证号")).setText("12345");
        click(text(info, "保存"));
        expectToast("身份证号格式不正确");
        ((EditText) field(info, "身份证号")).setText("");
        ((EditText) field(info, "邮箱")).setText("wang@");
        click(text(info, "保存"));
        expectToast("邮箱格式不正确");
        // The server's info still has no name key, so none of the refused saves was stored.
        assertEquals(false, server.findUser("13800000001").info.has("name"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensAgreementAndPrivacy() throws Exception {
        View about = openFromMain(R.id.btn_about).findViewById(android.R.id.content);
        // The version text appears only after the page loads, so the test waits for 1.0.0.
        idleUntil(() -> text(about, "1.0.0") != null);
        // The labels sit inside clickable rows, so each click goes to the label's parent.
        click((View) text(about, "版本").getParent());
        expectToast("当前版本 v1.0.0");
        click((View) text(about, "用户协议").getParent());
        Intent agreement = nextStarted();
        // Both links open WebFragment in a ContainerActivity, with the asset page passed as url in
        // the BUNDLE extra.
        assertEquals("com.elranix.module_web.ui.WebFragment", agreement.getStringExtra(ContainerActivity.FRAGMENT));
        assertEquals("file:///android_asset/agreement.html", agreement.getBundleExtra(ContainerActivity.BUNDLE).getString("url"));
        click((View) text(about, "隐私政策").getParent());
        assertEquals("file:///android_asset/privacy.html", nextStarted().getBundleExtra(ContainerActivity.BUNDLE).getString("url"));

        // turning the phone keeps the page
        click(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.btn_about));
        // recreate() rebuilds the activity as a rotation would. The version text showing again
        // means the page comes back after the rebuild.
        ActivityController<ContainerActivity> turned = Robolectric.buildActivity(ContainerActivity.class, nextStarted()).setup().recreate();
        idleUntil(() -> text(turned.get().findViewById(android.R.id.content), "1.0.0") != null);
    }
}
