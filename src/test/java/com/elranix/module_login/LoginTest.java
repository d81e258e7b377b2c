/*
 * Exercises LoginActivity's SMS and password logins, and the password pages it opens, against a
 * BackendServer started once for the class with one registered account. Before each test a fresh
 * LoginActivity is set up, and the test waits until its tab layout has both tabs. The helpers
 * choose the code or password field by the selected tab. Server helpers read back the code sent to
 * a phone and the stored user, so tests check both the toasts and what reached the server. Pages
 * opened by a click are built from the intent nextStarted() returns.
 */
package com.elranix.module_login;

import static com.elranix.Screens.click;
import static com.elranix.Screens.expectToast;
import static com.elranix.Screens.idleUntil;
import static com.elranix.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.elranix.lib_base.base.ContainerActivity;
import com.elranix.lib_base.base.MyApplication;
import com.elranix.module_login.databinding.ActivityLoginBinding;
import com.elranix.module_login.ui.LoginActivity;
import com.elranix.module_main.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/** Logging in from the launcher screen against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Static and shared by every test, so accounts added or passwords changed in one test stay for
     * the tests after it.
     */
    private static BackendServer server;
    /**
     * Kept as the controller, not only the activity, so tests can check whether the login screen
     * finished.
     */
    private ActivityController<LoginActivity> login;
    private ActivityLoginBinding screen;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(93);
        server.addUser("13800000001", "secret1");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void openLogin() throws Exception {
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        screen = login.get().binding;
        // loginWith reads the selected tab. Typing before both tabs exist could fill the wrong
        // field.
        idleUntil(() -> screen.tabLogin.getTabCount() == 2);
    }

    private void loginWith(String phone, String codeOrPwd) {
        screen.etPhone.setText(phone);
        (screen.tabLogin.getSelectedTabPosition() == 0 ? screen.etCode : screen.etPwd).setText(codeOrPwd);
        click(screen.btnLogin);
    }

    private void sendCode(String phone) throws InterruptedException {
        screen.etPhone.setText(phone);
        click(screen.btnGetCode);
        // The get-code button turns disabled once a code is requested, which the test takes as the
        // request having gone out.
        idleUntil(() -> !screen.btnGetCode.isEnabled());
    }

    @Test
    public void smsLoginSavesTheUserAndOpensTheMainScreen() throws Exception {
        sendCode("13800000001");
        screen.cbAgree.setChecked(true);
        // The code is read back from the server, so the login uses exactly the code that was sent.
        loginWith("13800000001", server.codeSentTo("13800000001"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        idleUntil(() -> login.get().isFinishing());
        MyApplication app = MyApplication.Companion.getInstance();
        assertEquals("13800000001", app.getRepository().getUserData().getLoginUser().getAccount());
        // Login must pass the push service's device id to the server, which stores it as the
        // user's deviceSN.
        assertEquals(PushServiceFactory.getCloudPushService().getDeviceId(), server.findUser("13800000001").deviceSN);
    }

    @Test
    public void smsLoginChecksPhoneAgreementAndCode() throws Exception {
        // The checks follow the screen's order: empty phone, malformed phone, agreement not
        // ticked, empty code, then a wrong code.
        screen.etPhone.setText("");
        click(screen.btnGetCode);
        expectToast("手机号不能为空");
        screen.etPhone.setText("12345");
        click(screen.btnGetCode);
        expectToast("手机号码格式不正确");
        loginWith("13800000001", "");
        expectToast("请先同意相关协议政策");
        screen.cbAgree.setChecked(true);
        loginWith("13800000001", "");
        expectToast("请输入验证码");
        sendCode("13800000001");
        // Picks a code sure to differ from the one sent: 111111 if the sent code happens to be
        // 000000, otherwise 000000.
        loginWith("13800000001", "000000".equals(server.codeSentTo("13800000001")) ? "111111" : "000000");
        expectToast("验证码错误");
        // A refused code must leave the login screen open.
        assertFalse(login.get().isFinishing());
    }

    @Test
    public void firstSmsLoginOfANewAccountAsksForAPassword() throws Exception {
        sendCode("13900000002");
        screen.cbAgree.setChecked(true);
        // Only the first phone was added to the server, so a correct code for this one leads to
        // the set-password page instead of the main screen.
        loginWith("13900000002", server.codeSentTo("13900000002"));
        Intent setPwd = nextStarted();
        assertEquals(ContainerActivity.class.getName(), setPwd.getComponent().getClassName());
        // ContainerActivity shows the fragment whose class name is in the FRAGMENT extra. The page
        // is built from this same intent, so that fragment is the one tested.
        assertEquals("com.elranix.module_login.ui.SetPwdFragment", setPwd.getStringExtra(ContainerActivity.FRAGMENT));

        // the password screen registers the phone's password with a new SMS code
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, setPwd).setup().get();
        ((EditText) page.findViewById(R.id.et_phone)).setText("13900000002");
        click(page.findViewById(R.id.btn_get_code));
        idleUntil(() -> server.codeSentTo("13900000002") != null);
        ((EditText) page.findViewById(R.id.et_code)).setText(server.codeSentTo("13900000002"));
        ((EditText) page.findViewById(R.id.et_pwd)).setText("newpass");
        click(page.findViewById(R.id.btn_submit));
        idleUntil(page::isFinishing);
        // The password typed on the page is what the server now stores for the new account.
        assertEquals("newpass", server.findUser("13900000002").pwd);
    }

    @Test
    public void passwordLoginChecksThePasswordAndRemembersIt() throws Exception {
        // Tab 1 shows the password field and hides the code field. Waiting for both keeps
        // loginWith from typing into the wrong one.
        screen.tabLogin.getTabAt(1).select();
        idleUntil(() -> screen.etPwd.getVisibility() == View.VISIBLE && !screen.etCode.isShown());
        screen.cbAgree.setChecked(true);
        loginWith("13800000001", "");
        expectToast("请输入密码");
        loginWith("13800000001", "wrong");
        expectToast("账号或密码错误");
        loginWith("13800000001", "secret1");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A successful password login saves the password in the login preferences under login_pwd.
        assertEquals("secret1", RuntimeEnvironment.getApplication()
                .getSharedPreferences("login", Context.MODE_PRIVATE).getString("login_pwd", null));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        click(screen.tvForgetPwd);
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, nextStarted()).setup().get();
        EditText phone = page.findViewById(R.id.et_phone);
        // This phone has no account yet, so the first submit is refused by the server.
        phone.setText("13700000009");
        click(page.findViewById(R.id.btn_get_code));
        idleUntil(() -> server.codeSentTo("13700000009") != null);
        ((EditText) page.findViewById(R.id.et_code)).setText(server.codeSentTo("13700000009"));
        ((EditText) page.findViewById(R.id.et_pwd)).setText("another1");
        click(page.findViewById(R.id.btn_submit));
        expectToast("账号不存在");

        // Adding the account here lets the same page, without reopening, first hit the length rule
        // ("short" has 5 characters, below 6) and then succeed.
        server.addUser("13700000009", "forgotten");
        ((EditText) page.findViewById(R.id.et_pwd)).setText("short");
        click(page.findViewById(R.id.btn_submit));
        expectToast("密码至少 6 位");
        ((EditText) page.findViewById(R.id.et_pwd)).setText("another1");
        click(page.findViewById(R.id.btn_submit));
        idleUntil(page::isFinishing);
        assertEquals("another1", server.findUser("13700000009").pwd);

        // the page is left after the server took the new password but before its answer is shown
        click(screen.tvForgetPwd);
        // Kept as a controller so the page can be paused, stopped and destroyed while its reset
        // reply is still pending.
        ActivityController<ContainerActivity> left = Robolectric.buildActivity(ContainerActivity.class, nextStarted()).setup();
        ((EditText) left.get().findViewById(R.id.et_phone)).setText("13700000009");
        click(left.get().findViewById(R.id.btn_get_code));
        idleUntil(() -> server.codeSentTo("13700000009") != null);
        ((EditText) left.get().findViewById(R.id.et_code)).setText(server.codeSentTo("13700000009"));
        ((EditText) left.get().findViewById(R.id.et_pwd)).setText("another2");
        left.get().findViewById(R.id.btn_submit).performClick();
        // Polls only the server, for at most 300 × 10 ms, about 3 s, without idling the main
        // looper. So the server has the new password while the page has not yet handled the reply.
        for (int i = 0; i < 300 && !"another2".equals(server.findUser("13700000009").pwd); i++) {
            Thread.sleep(10);
        }
        // The page is torn down before its reply is handled, which is the case this part checks.
        left.pause().stop().destroy();
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver go to this handler, so a failure from the late reply lands
        // in crashes instead of being lost.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // Idles the main looper 50 times with short sleeps, giving the late reply time to
            // arrive and be handled.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            // Reset in finally so the collecting handler is removed even when idling throws.
            RxJavaPlugins.reset();
        }
        // No error may be raised, and the password sent before the page closed must still be
        // stored.
        assertEquals(List.of(), crashes);
        assertEquals("another2", server.findUser("13700000009").pwd);
    }
}
