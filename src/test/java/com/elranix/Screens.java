package com.elranix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elranix.lib_base.base.MyApplication;
import com.elranix.lib_base.data.DataRepository;
import com.elranix.lib_base.data.bean.UserBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What a person does on the app's screens, for the tests. */
public final class Screens {
    private Screens() {
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds of 10 ms, about 3 s; the assert then fails if the condition still does
        // not hold.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** A tap a second after the last one, as a person taps. */
    public static void click(View view) {
        // The clock moves one second before the tap, and the looper runs after it, so work posted
        // by the tap is done before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void expectToast(String text) throws InterruptedException {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen the app opened. */
    public static Intent nextStarted() throws InterruptedException {
        // peek leaves the intent in place; get then takes it, so each started screen is returned
        // once.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The shown view with this text. */
    public static TextView text(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text still matches; the
        // search is depth first and the first match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The pop-up shown last over the window of this view. */
    public static View popup(View view) {
        ViewGroup decor = (ViewGroup) view.getRootView();
        // The last child of the root is the view added most recently.
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    /** The view beside a row's label. */
    public static <T extends View> T field(View root, String label) {
        View labelView = text(root, label);
        // The label and its field must share a parent with the field right after the label; a
        // missing label throws here.
        ViewGroup row = (ViewGroup) labelView.getParent();
        @SuppressWarnings("unchecked")
        T field = (T) row.getChildAt(row.indexOfChild(labelView) + 1);
        return field;
    }

    /** Logs in by password through the app's repository and keeps the user, as the login screen does. */
    public static void logIn(String phone, String pwd) {
        DataRepository repository = MyApplication.Companion.getInstance().getRepository();
        // blockingFirst waits on this thread for the reply before the user is kept.
        UserBean user = repository.loginByPwd("{\"account\":\"" + phone + "\",\"pwd\":\"" + pwd + "\"}").blockingFirst().getData();
        repository.saveUserData(user);
    }
}
