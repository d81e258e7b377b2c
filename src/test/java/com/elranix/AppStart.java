/*
 * Robolectric run of the login flow. A backend with one account is started, the login screen is
 * built and its visible text printed, and then the password login is filled in and submitted.
 * Whatever activity the app starts next is built and printed too. The backend is stopped in
 * finally, whether the flow succeeds or throws.
 */
package com.elranix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elranix.module_login.databinding.ActivityLoginBinding;
import com.elranix.module_login.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.backend.BackendServer;

/**
 * The app's start, as the README's start command runs it: the stand-in backend comes up with a demo
 * account, the launcher screen opens and prints what it shows, then the demo account logs in by
 * password and the main screen prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(93);
        backend.addUser("13800000001", "demo123");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // A zero-length idle runs the main-looper tasks already due, so the printout shows the
            // screen after its first bindings.
            idle(Duration.ZERO);
            print(login);
            ActivityLoginBinding screen = login.binding;
            // Selects the second tab before the phone and password fields are filled.
            screen.tabLogin.getTabAt(1).select();
            screen.etPhone.setText("13800000001");
            screen.etPwd.setText("demo123");
            screen.cbAgree.setChecked(true);
            screen.btnLogin.performClick();
            Intent next = null;
            // The login answer comes from another thread, so the main looper is idled in rounds:
            // up to 300 rounds with a 10 ms sleep each, about 3 s, until a started activity
            // appears. If none does, next stays null and the following line throws.
            for (int i = 0; i < 300 && next == null; i++) {
                idle(Duration.ZERO);
                Thread.sleep(10);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            print(main);
        } finally {
            backend.stop();
        }
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in parentheses, so an empty field with hint Phone
            // prints (Phone) and one with no hint prints (null); a CompoundButton also gets [x] or
            // [ ].
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println("  " + shown + (view instanceof android.widget.CompoundButton
                    ? (((android.widget.CompoundButton) view).isChecked() ? " [x]" : " [ ]") : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
