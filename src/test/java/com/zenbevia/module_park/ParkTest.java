/*
 * Robolectric tests of the park module's screens. Each opens a screen from a MainActivity button
 * and follows the intents it starts, read with nextStarted, into ContainerActivity fragments. One
 * BackendServer on port 93 is shared by every test, so cars, orders and parking added by one test
 * stay for the others, and counts are read from the server rather than fixed. Lists page ten rows
 * at a time. logInFirst runs before each test and sets PayTask's answer to unpaid.
 */
package com.zenbevia.module_park;

import static com.elranix.Screens.click;
import static com.elranix.Screens.expectToast;
import static com.elranix.Screens.field;
import static com.elranix.Screens.idleUntil;
import static com.elranix.Screens.logIn;
import static com.elranix.Screens.nextStarted;
import static com.elranix.Screens.popup;
import static com.elranix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.elranix.lib_base.base.ContainerActivity;
import com.elranix.lib_base.base.MyApplication;
import com.elranix.module_main.MainActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenbevia.module_park.ui.ParkDetailActivity;

import org.json.JSONObject;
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

/** Month cards, buying and renewing, pay records and their detail, park detail; opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ParkTest {
    private static final String PHONE = "13800000001";
    /**
     * Started once per class, so state added by any test remains for the tests that run after it.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(93);
        server.addUser(PHONE, "secret1");
        server.addRoom(PHONE, "r1", "1栋101");
        server.addCar(PHONE, "粤B12345", "r1");
        // Twelve cards give one full page of ten plus a second page of two.
        for (int i = 0; i < 12; i++) {
            server.addCard(PHONE, String.format("粤B%05d", i), "2026-01-01", "2026-12-31");
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logInFirst() {
        // Also called inside a test to log in again after the token is expired on purpose.
        logIn(PHONE, "secret1");
        // Alipay reports unpaid unless a test sets answerPaid(true).
        PayTask.answerPaid(false);
    }

    private static ContainerActivity open(Intent intent) {
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    /**
     * Builds a fresh MainActivity, clicks the given button and returns the intent that click
     * started.
     */
    private static Intent fromMain(int button) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(button));
        return nextStarted();
    }

    /**
     * Searching from the decor view finds views wherever they sit in the activity's window.
     */
    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Counts adapter items rather than laid-out children, so rows beyond the screen are counted
     * too.
     */
    private static int rows(View screen) {
        RecyclerView list = screen.findViewById(R.id.ry_common);
        return list.getAdapter().getItemCount();
    }

    /**
     * field finds the value view belonging to a label; its text is returned as a plain string.
     */
    private static String shown(View screen, String label) {
        return ((TextView) field(screen, label)).getText().toString();
    }

    @Test
    public void cardListPagesAndRefreshesAndRenewsACard() throws Exception {
        // Read from the server so cards added elsewhere do not break the counts below.
        int cards = server.findUser(PHONE).cards.size();
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, fromMain(R.id.btn_month_cards)).setup();
        ContainerActivity list = controller.get();
        idleUntil(() -> rows(decor(list)) == 10);
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = decor(list).findViewById(R.id.smart_common);
        // Loading more brings all cards in, after which autoLoadMore returns false because no page
        // is left.
        refresh.autoLoadMore();
        idleUntil(() -> rows(decor(list)) == cards && !refresh.isLoading());
        assertFalse("no more pages", refresh.autoLoadMore());
        // Pausing and resuming reloads only the first page and allows loading more again.
        controller.pause().resume();
        idleUntil(() -> rows(decor(list)) == 10);
        assertTrue("a reload with more pages loads more again", refresh.autoLoadMore());
        idleUntil(() -> rows(decor(list)) == cards && !refresh.isLoading());
        // A pull-to-refresh also falls back to the first ten rows.
        refresh.autoRefresh();
        idleUntil(() -> rows(decor(list)) == 10 && !refresh.isRefreshing());
        // With the server's token expired, the next page load answers with the re-login toast.
        // logInFirst then restores a valid session for the renew steps.
        server.findUser(PHONE).token = "expired";
        refresh.autoLoadMore();
        expectToast("请重新登录");
        idleUntil(() -> !refresh.isLoading());
        logInFirst();

        // "续费" opens RenewCardFragment, named through the FRAGMENT extra.
        click(text(decor(list), "续费"));
        Intent renewIntent = nextStarted();
        assertEquals("com.zenbevia.module_park.fragment.RenewCardFragment", renewIntent.getStringExtra(ContainerActivity.FRAGMENT));
        ContainerActivity renew = open(renewIntent);
        // One period costs 200.00; one "+" raises the amount to 400.00.
        idleUntil(() -> shown(decor(renew), "金额").equals("200.00"));
        assertEquals("2026-01-01 至 2027-01-31", shown(decor(renew), "有效期"));
        click(text(decor(renew), "+"));
        idleUntil(() -> shown(decor(renew), "金额").equals("400.00"));
        click(text(decor(renew), "立即支付"));
        Intent detail = nextStarted();
        assertEquals("com.zenbevia.module_park.fragment.PayRecordDetailFragment", detail.getStringExtra(ContainerActivity.FRAGMENT));
        // The renewal order is checked as the first order the server lists for the phone. Its
        // orderNo reaches the detail screen as "order_no_key" in the BUNDLE extra.
        JSONObject order = server.ordersOf(PHONE).get(0);
        assertEquals(order.getString("orderNo"), detail.getBundleExtra(ContainerActivity.BUNDLE).getString("order_no_key"));
        assertEquals("月卡续费", order.getString("bizType"));
        assertEquals("400.00", order.getString("amount"));
    }

    @Test
    public void buyingACardNeedsACarAndAStartDate() throws Exception {
        // Twenty more cars make the chooser list long enough to scroll, which the check further
        // down needs.
        for (int i = 0; i < 20; i++) {
            server.addCar(PHONE, String.format("粤C%05d", i), "r1");
        }
        ContainerActivity list = open(fromMain(R.id.btn_month_cards));
        click(text(decor(list), "购买月卡"));
        ContainerActivity buy = open(nextStarted());
        View screen = decor(buy);
        idleUntil(() -> shown(screen, "停车场").equals("示例小区"));
        // Payment is disabled until both a car and a start date are chosen.
        assertFalse(text(screen, "立即支付").isEnabled());

        click(text(screen, "选择车辆"));
        idleUntil(() -> text(popup(screen), "粤B12345") != null && text(popup(screen), "取消") != null);
        // The tick box sits beside the plate's text, so it is found through the text view's parent
        // row.
        click(((View) text(popup(screen), "粤B12345").getParent()).findViewById(R.id.cb));
        idleUntil(() -> "粤B12345".equals(shown(screen, "车辆")));
        // the chosen car stays ticked while the list of cars scrolls
        click(text(screen, "选择车辆"));
        RecyclerView chooser = popup(screen).findViewById(R.id.rv);
        idleUntil(() -> chooser.getChildCount() > 0);
        // Scrolling far down and back forces the chosen row's view to be recycled and bound again.
        chooser.scrollBy(0, 100000);
        chooser.scrollBy(0, -100000);
        assertTrue(((CompoundButton) ((View) text(chooser, "粤B12345").getParent()).findViewById(R.id.cb)).isChecked());
        click(text(popup(screen), "取消"));
        // A car alone, without a start date, still leaves payment disabled.
        assertFalse(text(screen, "立即支付").isEnabled());
        click((View) text(screen, "有效期").getParent());
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month.
        start.updateDate(2027, 0, 1);
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After a start date and one "+", payment is enabled, the amount is 400.00, and the
        // period's end is shown in the row's third child.
        click(text(screen, "+"));
        idleUntil(() -> text(screen, "立即支付").isEnabled());
        android.view.ViewGroup period = (android.view.ViewGroup) field(screen, "有效期").getParent();
        assertEquals(" 至 2027-02-28", ((TextView) period.getChildAt(2)).getText().toString());
        assertEquals("400.00", shown(screen, "金额"));
        click(text(screen, "立即支付"));
        nextStarted();
        // The buy screen finishes once payment starts the next screen.
        idleUntil(buy::isFinishing);
        JSONObject order = server.ordersOf(PHONE).get(0);
        assertEquals("月卡购买", order.getString("bizType"));
        assertEquals("2027-01-01 至 2027-02-28", order.getString("validPeriod"));
    }

    @Test
    public void payRecordsFilterPageAndPayAnUnpaidOrder() throws Exception {
        // Twelve orders are created through the repository. blockingFirst waits for each one, so
        // all exist before the first is marked paid by Alipay.
        var repository = MyApplication.Companion.getInstance().getRepository();
        for (int i = 0; i < 12; i++) {
            repository.buyCard("{\"vehicleNo\":\"粤B12345\",\"startDate\":\"2027-03-01\",\"months\":1}").blockingFirst();
        }
        String paid = server.ordersOf(PHONE).get(0).getString("orderNo");
        server.markPaid(paid, "支付宝");
        // This count includes orders left on the shared server by other tests.
        int all = server.ordersOf(PHONE).size();

        ContainerActivity records = open(fromMain(R.id.btn_pay_records));
        View screen = decor(records);
        idleUntil(() -> rows(screen) == 10);
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = screen.findViewById(R.id.smart_common);
        refresh.autoLoadMore();
        // The second page adds at most ten rows, so min(all, 20) rows show.
        idleUntil(() -> rows(screen) == Math.min(all, 20) && !refresh.isLoading());

        // The filter button shows the current choice: "全部" at first, then "已支付". The paid filter
        // shows as many rows as the server has paid orders.
        click(text(screen, "全部"));
        idleUntil(() -> text(popup(screen), "已支付") != null && text(popup(screen), "取消") != null);
        click(text(popup(screen), "已支付"));
        idleUntil(() -> rows(screen) == server.ordersOf(PHONE).stream().filter(o -> "已支付".equals(o.optString("payResult"))).count());
        click(text(screen, "已支付"));
        idleUntil(() -> text(popup(screen), "取消") != null);
        click(text(popup(screen), "待支付"));
        // The unpaid filter leaves all orders but the one marked paid, ten on its first page, and
        // loading more is allowed again.
        idleUntil(() -> rows(screen) == Math.min(all - 1, 10));
        assertTrue("a filter with more pages loads more again", refresh.autoLoadMore());
        idleUntil(() -> rows(screen) == all - 1 && !refresh.isLoading());
        // The first child of the filter row opens a start-date picker. A far-future date empties
        // the list, and a refresh on the empty list still completes.
        android.view.ViewGroup filters = (android.view.ViewGroup) text(screen, "待支付").getParent();
        click(filters.getChildAt(0));
        DatePickerDialog from = (DatePickerDialog) ShadowDialog.getLatestDialog();
        from.updateDate(2099, 0, 1);
        from.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> rows(screen) == 0);
        refresh.autoRefresh();
        idleUntil(() -> !refresh.isRefreshing());

        // a record opens its detail; an unpaid one offers to pay
        click(filters.getChildAt(0));
        // A very early start date brings the rows back.
        DatePickerDialog back = (DatePickerDialog) ShadowDialog.getLatestDialog();
        back.updateDate(2000, 0, 1);
        back.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> rows(screen) > 0);
        RecyclerView list = screen.findViewById(R.id.ry_common);
        idleUntil(() -> list.getChildCount() > 0);
        click(list.getChildAt(0));
        Intent detailIntent = nextStarted();
        // The detail receives the order number as "order_no_key"; the screen shows it once loaded.
        String orderNo = detailIntent.getBundleExtra(ContainerActivity.BUNDLE).getString("order_no_key");
        ActivityController<ContainerActivity> detailController = Robolectric.buildActivity(ContainerActivity.class, detailIntent).setup();
        View detail = decor(detailController.get());
        idleUntil(() -> orderNo.equals(shown(detail, "订单号")));
        // An unpaid order shows "去支付" and hides "完成".
        assertEquals(View.VISIBLE, text(detail, "去支付").getVisibility());
        assertEquals(View.GONE, text(detail, "完成").getVisibility());

        // Alipay answers unpaid until the test's own call
        click(text(detail, "去支付"));
        idleUntil(() -> text(popup(detail), "支付宝") != null);
        click(text(popup(detail), "支付宝"));
        expectToast("支付未完成");

        // WeChat: the cashier mini program gets the order; back in the app, the result comes from the backend
        click(text(detail, "去支付"));
        idleUntil(() -> text(popup(detail), "微信") != null);
        click(text(popup(detail), "微信"));
        // The last request sent to WeChat is checked. Its path must carry reqsn, areaId, and the
        // order's stored payInfo as one whole parameter between "?" or "&" separators.
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) WXAPIFactory.sentRequests.get(WXAPIFactory.sentRequests.size() - 1);
        assertTrue(req.path, req.path.contains("reqsn=" + orderNo) && req.path.contains("areaId=A1"));
        String payInfo = server.ordersOf(PHONE).stream().filter(o -> orderNo.equals(o.optString("orderNo"))).findFirst().get().getString("payInfo");
        assertTrue(req.path, java.util.Arrays.asList(req.path.split("[?&]")).contains("payInfo=" + payInfo));
        // Resuming the detail after the WeChat launch starts the pay result screen, which shows
        // the backend's unpaid state. A second resume without a new launch starts nothing.
        detailController.pause().resume();
        Intent result = nextStarted();
        assertEquals("com.zenbevia.module_pay.PayResultFragment", result.getStringExtra(ContainerActivity.FRAGMENT));
        ContainerActivity resultPage = open(result);
        idleUntil(() -> text(decor(resultPage), "订单 " + orderNo + "\n支付结果：待支付") != null);
        detailController.pause().resume();
        assertEquals(null, org.robolectric.Shadows.shadowOf(MyApplication.Companion.getInstance()).getNextStartedActivity());

        // paid by WeChat: the pay result learns it from the backend and the detail closes
        click(text(detail, "去支付"));
        idleUntil(() -> text(popup(detail), "微信") != null);
        click(text(popup(detail), "微信"));
        // The order is marked paid on the server before the detail resumes. The detail is stopped
        // while the result page loads and finishes once it is started and resumed again.
        server.markPaid(orderNo, "微信");
        detailController.pause().resume();
        Intent resultAgain = nextStarted();
        detailController.pause().stop();
        ContainerActivity paidPage = open(resultAgain);
        idleUntil(() -> text(decor(paidPage), "订单 " + orderNo + "\n支付结果：已支付") != null);
        detailController.start().resume();
        idleUntil(detailController.get()::isFinishing);
        detailController.pause().stop().destroy();

        // paid by Alipay: another unpaid order's detail closes at once
        PayTask.answerPaid(true);
        android.os.Bundle unpaid = new android.os.Bundle();
        unpaid.putString("order_no_key", server.ordersOf(PHONE).stream().filter(o -> "待支付".equals(o.optString("payResult"))).findFirst().get().getString("orderNo"));
        ActivityController<ContainerActivity> other = Robolectric.buildActivity(ContainerActivity.class, new Intent(detailIntent).putExtra(ContainerActivity.BUNDLE, unpaid)).setup();
        idleUntil(() -> text(decor(other.get()), "去支付") != null && text(decor(other.get()), "去支付").isShown());
        click(text(decor(other.get()), "去支付"));
        idleUntil(() -> text(popup(decor(other.get())), "支付宝") != null);
        click(text(popup(decor(other.get())), "支付宝"));
        idleUntil(other.get()::isFinishing);
    }

    @Test
    public void parkDetailShowsTheParkedCarAndPaysItsFee() throws Exception {
        // With no car parked, the page shows "暂无在场车辆", and "返回" closes it.
        Activity empty = Robolectric.buildActivity(ParkDetailActivity.class, fromMain(R.id.btn_park_detail)).setup().get();
        idleUntil(() -> text(decor(empty), "暂无在场车辆").isShown());
        click(text(decor(empty), "返回"));
        idleUntil(empty::isFinishing);

        // A stay of 150 is shown as "2小时30分", that is 2 × 60 + 30, with a fee of 15.00.
        server.park(PHONE, "粤BD12345", 150, "15.00");
        // Built without an intent, this second page loads the parked car afresh.
        Activity parked = Robolectric.buildActivity(ParkDetailActivity.class).setup().get();
        View screen = decor(parked);
        idleUntil(() -> "粤BD12345".equals(shown(screen, "车牌号")));
        assertEquals("2小时30分", shown(screen, "停车时长"));
        assertTrue(text(screen, "新能源").isShown());
        assertTrue(text(screen, "需补缴金额：15.00元").isShown());
        // Paying creates a "临停缴费" order for the shown fee.
        click(text(screen, "立即缴费"));
        nextStarted();
        JSONObject order = server.ordersOf(PHONE).get(0);
        assertEquals("临停缴费", order.getString("bizType"));
        assertEquals("15.00", order.getString("amount"));
    }
}
