/*
 * Walks the VIP purchase flow through VipInfoActivity, PayModeActivity and PayActivity with the
 * local server, and checks that each pay page reports unpaid and the account's level stays 0. Each
 * screen is built from the intent the one before it started, captured with shadowOf, and pay pages
 * are fetched with page to check their text. offered rebuilds the VIP screen after server.setVip
 * changes the level and returns the listed plan ids and the buy label. waitForPop finds the result
 * popup that appears when the pay screen resumes.
 */
package com.taldatra.noise.ui.ad;

import static com.talraro.ad.AdTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talraro.normal.entity.VipGroupEntity;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.MainUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.ui.ad.pay.PayActivity;
import com.taldatra.noise.ui.ad.pay.PayModeActivity;
import com.taldatra.noise.ui.ad.vip.VipBuyAdapter;
import com.taldatra.noise.ui.ad.vip.VipInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/** Plans, pay mode, pay page and result, against the local server; billing stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipPayTest extends ServerTestBase {

    @Test
    public void buyVipThroughWeChatPayComesBackUnpaid() throws Exception {
        String uid = logIn();
        ActivityController<VipInfoActivity> vip = Robolectric.buildActivity(VipInfoActivity.class).setup();
        RecyclerView list = vip.get().findViewById(R.id.recycler_view);
        TextView buy = vip.get().findViewById(R.id.tv_buy);
        // The adapter is set once the plans arrive.
        await(() -> list.getAdapter() != null);
        assertEquals("tester", ((TextView) vip.get().findViewById(R.id.tv_name)).getText().toString());
        // The first plan is selected at start, so the label shows its 12.
        assertEquals("立即开通12元", buy.getText().toString());
        // The list must be measured and laid out before findViewHolderForAdapterPosition can
        // return a holder.
        layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 is the 68 plan, which is gid 5 in the list [4, 5, 6].
        assertEquals("即刻订阅68元", buy.getText().toString());

        buy.performClick();
        Intent toMode = shadowOf(vip.get()).getNextStartedActivity();
        // The VIP screen is paused and stopped so it can later be restarted as if returning to it.
        vip.pause().stop();
        PayModeActivity mode = Robolectric.buildActivity(PayModeActivity.class, toMode).setup().get();
        assertEquals("¥68", ((TextView) mode.findViewById(R.id.tv_price)).getText().toString());
        mode.findViewById(R.id.tv_wx).performClick();
        mode.findViewById(R.id.tv_buy).performClick();
        Intent toPay = shadowOf(mode).getNextStartedActivity();
        // Choosing the WeChat option sends type 1 to the pay screen.
        assertEquals(1, toPay.getIntExtra("type", 0));

        ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class, toPay).setup();
        String page = shadowOf((WebView) pay.get().findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(RetrofitUtil.BASE_URL + "api/app/user/group/pay/weixin/pay/?gid=5&uid=" + uid + "&qudao=local", page);
        assertTrue(page(page).contains("订单未支付"));

        // Back from the pay page: the result pop asks; "finished" only closes the pay screens.
        pay.pause().resume();
        // No earlier popup exists, so null is passed.
        PopupWindow pop = waitForPop(null);
        pop.getContentView().findViewById(R.id.tv_finish).performClick();
        // "Finished" closes both the pay screen and the mode screen.
        assertTrue(pay.get().isFinishing());
        assertTrue(mode.isFinishing());

        // Restarting reloads the plans and sets a new adapter; the old one is kept so the change
        // can be awaited.
        RecyclerView.Adapter<?> before = list.getAdapter();
        vip.restart().resume();
        await(() -> list.getAdapter() != before);
        assertEquals("立即开通12元", buy.getText().toString());
        // Level 0 on the server and no local is_vip flag.
        assertEquals(0, vipLevel(uid));
        assertFalse(MainUtil.getInstance().getBoolean("is_vip"));
    }

    @Test
    public void plansOfferedAreAboveTheLevelOrItsRenewal() throws Exception {
        String uid = logIn();
        // Levels 0 and 3 both get plans 4 to 6; level 5 gets only 5 and 6, with the renewal label.
        assertEquals("[4, 5, 6] 立即开通12元", offered());
        server.setVip(uid, "3");
        assertEquals("[4, 5, 6] 立即开通12元", offered());
        server.setVip(uid, "5");
        assertEquals("[5, 6] 立即续费68元", offered());
        server.setVip(uid, "6"); // a lifetime plan is not sold again
        // With nothing offered the buy label is hidden, so only the empty list and a space remain.
        assertEquals("[] ", offered());
    }

    @Test
    public void bothPayPagesAnswerUnpaidAndUnfinishedKeepsTheModeScreen() throws Exception {
        String uid = logIn();
        // The plan is built from JSON with just gid, price and level.
        VipGroupEntity.VipBean plan = new Gson().fromJson(
                "{\"gid\":\"4\",\"jiage\":12,\"dengji\":4}", VipGroupEntity.VipBean.class);
        PayModeActivity mode = Robolectric.buildActivity(PayModeActivity.class,
                new Intent().putExtra("data", plan)).setup().get();
        PopupWindow pop = null;
        // Both methods are tried on the same mode screen, one after the other.
        for (int view : new int[]{R.id.tv_wx, R.id.tv_ali}) {
            mode.findViewById(view).performClick();
            mode.findViewById(R.id.tv_buy).performClick();
            ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class,
                    shadowOf(mode).getNextStartedActivity()).setup();
            String page = shadowOf((WebView) pay.get().findViewById(R.id.web_view)).getLastLoadedUrl();
            String way = view == R.id.tv_wx ? "weixin/pay" : "alipay/wappay";
            // The address prefix depends on the method chosen; page is shown as the failure
            // message.
            assertTrue(page, page.startsWith(RetrofitUtil.BASE_URL + "api/app/user/group/pay/" + way + "/?gid=4&uid=" + uid));
            assertTrue(page(page).contains("订单未支付"));
            pay.pause().resume();
            // The previous popup is passed so the second pass waits for a new one.
            pop = waitForPop(pop);
            // "Unfinished" closes only the pay screen and keeps the mode screen open.
            pop.getContentView().findViewById(R.id.tv_unfinish).performClick();
            assertTrue(pay.get().isFinishing());
            assertFalse(mode.isFinishing());
        }
        // Alipay, the last method chosen, keeps a right-hand drawable.
        assertTrue(((TextView) mode.findViewById(R.id.tv_ali)).getCompoundDrawables()[2] != null);
        assertEquals(0, vipLevel(uid));
    }

    /** The plan ids the VIP screen lists, then its buy label ("" when hidden). */
    private String offered() throws Exception {
        VipInfoActivity vip = Robolectric.buildActivity(VipInfoActivity.class).setup().get();
        RecyclerView list = vip.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null);
        List<String> gids = new ArrayList<>();
        for (VipGroupEntity.VipBean plan : ((VipBuyAdapter) list.getAdapter()).getData()) {
            gids.add(plan.getGid());
        }
        TextView buy = vip.findViewById(R.id.tv_buy);
        // The id list prints as "[4, 5, 6]"; the label is added only while it is visible.
        return gids + " " + (buy.getVisibility() == View.VISIBLE ? buy.getText() : "");
    }

    /** The popup shown after previous. */
    private static PopupWindow waitForPop(PopupWindow previous) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The latest popup must be a new one, not previous, and showing.
        await(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow() != previous
                && app.getLatestPopupWindow().isShowing());
        return app.getLatestPopupWindow();
    }

    private static void layOut(View view) {
        // Width exactly 1080, height at most 600.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}
