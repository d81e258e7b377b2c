/*
 * Robolectric tests that show each of three pop-ups on a plain Activity, tap through their buttons
 * and fields, and check both the toasts they raise and the values they pass to the callbacks,
 * which record them in handedOver. JUnit builds a fresh instance per test, so each test gets its
 * own host activity and an empty list.
 */
package com.elranix.lib_base;

import static com.elranix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elranix.lib_base.widget.AddTodoPopView;
import com.elranix.lib_base.widget.LoginPopView;
import com.elranix.lib_base.widget.ShareArticlePopView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** lib_base's pop-ups, shown on an activity as a caller shows them. */
@RunWith(RobolectricTestRunner.class)
public class PopsTest {
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> handedOver = new ArrayList<>();

    /** Lets the bindings run, then taps a second after the last tap. */
    private static void tap(View view) {
        // Advancing the clock one second runs pending bindings first and keeps consecutive taps a
        // second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fields are found by their TextInputLayout id, and the text goes into that layout's EditText.
     */
    private static void type(View root, int inputLayout, String text) {
        ((TextInputLayout) root.findViewById(inputLayout)).getEditText().setText(text);
    }

    @Test
    public void loginPopHandsOverTheAccountOrTheRegistration() {
        LoginPopView pop = new LoginPopView(host, "alice",
                (account, pwd) -> { handedOver.add("login " + account + " " + pwd); return Unit.INSTANCE; },
                (account, pwd) -> { handedOver.add("register " + account + " " + pwd); return Unit.INSTANCE; });
        pop.show();
        View root = pop.getPopupImplView();
        // Tapping login with the prefilled account and no password must keep alice in the field
        // and raise the password prompt.
        tap(root.findViewById(R.id.btnLogin));
        assertEquals("alice", ((TextInputLayout) root.findViewById(R.id.tlAccount)).getEditText().getText().toString());
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        tap(root.findViewById(R.id.btnRegister));
        assertEquals("注册", ((TextView) root.findViewById(R.id.tvLogin)).getText().toString());
        type(root, R.id.tlRegAccount, "bob");
        type(root, R.id.tlRegPwd, "pw1");
        type(root, R.id.tlRepassword, "pw2");
        // Mismatched passwords are refused with a toast; only the second tap, with matching
        // passwords, reaches the register callback and closes the pop.
        tap(root.findViewById(R.id.btnReg));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(root, R.id.tlRepassword, "pw1");
        tap(root.findViewById(R.id.btnReg));
        assertEquals(List.of("register bob pw1"), handedOver);
        assertFalse(pop.isShow());

        // root is kept from the first show, so the second show is expected to reuse the same
        // views.
        pop.show();
        tap(root.findViewById(R.id.btnToLogin));
        assertEquals("登录", ((TextView) root.findViewById(R.id.tvLogin)).getText().toString());
        type(root, R.id.textInputLayout, "secret");
        tap(root.findViewById(R.id.btnLogin));
        // Index 1, since the register call was recorded first.
        assertEquals("login alice secret", handedOver.get(1));
    }

    @Test
    public void sharePopSharesTitleAndLinkAndOpensTheLink() {
        ShareArticlePopView pop = new ShareArticlePopView(host, "", "https://example.org/a",
                (title, link) -> { handedOver.add(title + " " + link); return Unit.INSTANCE; });
        pop.show();
        View root = pop.getPopupImplView();
        // The pop starts with an empty title and a prefilled link, so the title prompt comes
        // first.
        tap(text(root, "分享"));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(root, R.id.tl_title, "好文");
        tap(text(root, "分享"));
        assertEquals(List.of("好文 https://example.org/a"), handedOver);

        pop.show();
        tap(text(root, "打开链接"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/a", open.getDataString());

        // a link that no app on the phone opens
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for an intent
        // that no activity resolves, so this link ends in the pop's toast.
        type(root, R.id.tl_link, "example.org/b");
        tap(text(root, "打开链接"));
        assertEquals("无法打开该链接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addTodoPopHandsOverTheTodoWithItsTypeAndPriority() {
        AddTodoPopView pop = new AddTodoPopView(host, (title, content, date, type, priority) -> {
            handedOver.add(title + "|" + content + "|" + date + "|" + type + "|" + priority);
            return Unit.INSTANCE;
        });
        pop.show();
        // Runs the tasks that show posted before the views are searched by text.
        shadowOf(Looper.getMainLooper()).idle();
        View root = pop.getPopupImplView();
        tap(text(root, "工作"));
        tap(text(root, "重要"));
        // After the taps, the other choices, 学习 and 一般, are still in the tree.
        assertTrue(text(root, "学习") != null && text(root, "一般") != null);
        ViewGroup menu = root.findViewById(R.id.ll_menu);
        // The menu's last child is tapped as the submit control; with no title it raises the title
        // prompt.
        tap(menu.getChildAt(menu.getChildCount() - 1));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(root, R.id.tl_title, "交物业费");
        type(root, R.id.tl_content, "本月");
        tap(menu.getChildAt(menu.getChildCount() - 1));
        // Choosing 工作 and 重要 must pass type 2 and priority 2, along with the date the pop
        // currently holds.
        assertEquals(List.of("交物业费|本月|" + pop.getDateObservableStr().get() + "|2|2"), handedOver);
        assertFalse(pop.isShow());
    }
}
