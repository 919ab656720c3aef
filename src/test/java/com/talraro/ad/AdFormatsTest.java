/*
 * Runs each ad class in this package against a LocalServer started from the SLOTS config. The ads
 * are hosted in a plain AppCompatActivity whose content is a vertical LinearLayout. Tests create
 * ads for chosen slot keys and poll with await until a view with the text "AD" appears. They then
 * click the "×" view and assert what is left in containers, list data, banner pages or dialogs.
 * Slots "3" and "9" check that an off or missing slot adds nothing and clears placeholders. One
 * test calls ADUtil.isShowAD directly for channel and VIP switches.
 */
package com.talraro.ad;

import static com.talraro.ad.AdTestServer.await;
import static com.talraro.ad.AdTestServer.find;
import static com.talraro.ad.AdTestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.talraro.normal.ad.ADUtil;
import com.talraro.normal.entity.ADEntity;
import com.talraro.normal.util.GsonUtil;
import com.talraro.normal.util.MainUtil;
import com.taldatra.noise.base.MyApp;
import com.taldatra.noise.server.LocalServer;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Each ad format run from an activity against the local server's switches: "" is the app's own
 * slot (CSJ first), "1" puts GDT first, "3" is switched off and "9" is no slot.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFormatsTest {
    /**
     * Slot "1" carries a GDT id plus CSJ ids under other. Slot "3" has status 1. Slot "4" has a
     * GDT id but empty ids under other, which the reward video test uses for GDT with no fallback.
     */
    private static final String SLOTS = "{"
            + "'1': {oid: 1, zt: 1, appid: 'g', gid: 'g1', other: {appid: 'c', gid: 'c1'}},"
            + "'3': {oid: 3, status: 1},"
            + "'4': {oid: 4, zt: 1, appid: 'g', gid: 'g4', other: {appid: '', gid: ''}}}";

    /**
     * A fresh folder per test, handed to the server and deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalServer server;
    private AppCompatActivity activity;
    private LinearLayout root;

    @Before
    public void setUp() throws Exception {
        // The server is started before any ad object exists, so every ad created in a test loads
        // from it.
        server = AdTestServer.start(folder.getRoot(), SLOTS);
        // Called on the app instance before the activity and ads are built.
        MyApp.getInstances().initUmeng();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Boxes added to root are attached to the activity's window.
        activity.setContentView(root);
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next setUp starts a new server.
        server.stop();
    }

    @Test
    public void bannersShowInTheirContainerAndClose() throws Exception {
        // The loop runs the CSJ-first slot and then the GDT-first slot through the same checks.
        for (String slot : new String[]{"", "1"}) {
            FrameLayout banner = box();
            FrameLayout info = box();
            BannerAD bannerAD = new BannerAD(activity, slot, banner);
            new BannerInfoAD(activity, slot, info);
            await(() -> find(banner, "AD") != null && find(info, "AD") != null);
            bannerAD.initAD(); // a refresh shows the banner again
            settle(300);
            assertNotNull(find(banner, "AD"));
            find(banner, "×").performClick();
            find(info, "×").performClick();
            assertNull(find(banner, "AD"));
            assertNull(find(info, "AD"));
        }
        FrameLayout off = box();
        FrameLayout unknown = box();
        // Placeholder children show that slots "3" and "9" empty the container rather than just
        // adding nothing.
        off.addView(new View(activity));
        unknown.addView(new View(activity));
        new BannerAD(activity, "3", off);
        new BannerInfoAD(activity, "9", unknown);
        await(() -> off.getChildCount() == 0 && unknown.getChildCount() == 0);
    }

    @Test
    public void listAdsShowAsRowsAndClose() throws Exception {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        root.addView(rv, new LinearLayout.LayoutParams(-1, -1));
        // In both runs the ad goes in at position 6, so the await looks at the row bound there.
        for (String slot : new String[]{"1", ""}) {
            List<Object> data = items(20);
            rv.setAdapter(new ListAdapter(data, rows()));
            new InfoListAD(activity, slot, 20, data, rv);
            await(() -> rv.findViewHolderForAdapterPosition(6) != null
                    && find(rv.findViewHolderForAdapterPosition(6).itemView, "AD") != null);
            find(rv.findViewHolderForAdapterPosition(6).itemView, "×").performClick();
            if (slot.isEmpty()) { // CSJ's "×" opens the app's dislike dialog: pick the reason
                ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dislike_custom);
                // Clicking the first reason finishes the dislike flow.
                reasons.performItemClick(reasons.getChildAt(0), 0, 0);
            }
            // Closing removes the ad item, bringing the list back to its 20 rows.
            await(() -> data.size() == 20 && find(rv, "AD") == null);
        }
        List<Object> off = items(20);
        // The off and unknown slots must leave the list at 20 items, which is checked after the
        // settle below.
        new InfoListAD(activity, "3", 20, off, rv);
        new InfoListAD(activity, "9", 20, off, rv);

        // The banner is placed first in root, 300 px tall.
        Banner<Object, AdBannerAdapter> banner = new Banner<>(activity);
        root.addView(banner, 0, new LinearLayout.LayoutParams(-1, 300));
        for (String slot : new String[]{"1", "", "3"}) {
            List<Object> pictures = new ArrayList<>();
            pictures.add(R.mipmap.ic_ad_close);
            pictures.add(R.mipmap.ic_ad_close);
            new InfoListBannerAD(activity, slot, 2, pictures, banner);
            if (!slot.equals("3")) { // the ad is the second page, between the two pictures
                await(() -> banner.getRealCount() == 3);
                // The assertion shows that a CSJ ad page has view type 2 and a GDT page has view
                // type 1.
                assertEquals(slot.isEmpty() ? 2 : 1, banner.getAdapter().getItemViewType(2));
            }
        }
        settle(300);
        assertEquals(20, off.size());
        // The final slot "3" run, given a fresh two-picture list, leaves only those two pages.
        assertEquals(2, banner.getRealCount());
    }

    /** A list ad closes where it is now and shows in the row it is bound to. */
    @Test
    public void listAdsCloseWhereTheyAreNowAndMoveWithTheirRows() throws Exception {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        List<Object> data = items(20);
        rv.setAdapter(new ListAdapter(data, rows()));
        new InfoListAD(activity, "1", 20, data, rv);
        // 20 rows plus one ad make 21. The next page adds 10 rows and its own ad, making 32.
        await(() -> data.size() == 21);
        data.addAll(items(10)); // the next page, with its own ad
        new InfoListAD(activity, "1", 10, data, rv);
        await(() -> data.size() == 32);
        // The first ad is at 6. The second page starts at index 21, so its ad is six rows in, at
        // 27.
        View first = (View) data.get(6);
        View second = (View) data.get(27);
        find(first, "×").performClick();
        find(second, "×").performClick();
        // 32 - 2 = 30. The second ad is found by identity even though removing the first shifted
        // it.
        assertEquals(30, data.size());
        assertFalse(data.contains(second));

        // After a refresh a CSJ ad bound to another row shows there, not that row's old ad.
        List<Object> csj = items(20);
        ListAdapter adapter = new ListAdapter(csj, rows());
        rv.setAdapter(adapter);
        new InfoListAD(activity, "", 20, csj, rv);
        // Two CSJ loads on the same 20-item list insert two ads, making 22.
        new InfoListAD(activity, "", 20, csj, rv);
        await(() -> csj.size() == 22);
        // View type 2 is used here for the ad rows. Holder b is bound to row 7 and then row 6, and
        // must end up holding row 6's express view.
        BaseViewHolder a = adapter.createViewHolder(rv, 2);
        BaseViewHolder b = adapter.createViewHolder(rv, 2);
        adapter.bindViewHolder(a, 6);
        adapter.bindViewHolder(b, 7);
        adapter.bindViewHolder(b, 6);
        assertEquals(((TTNativeExpressAd) csj.get(6)).getExpressAdView(), b.<FrameLayout>getView(R.id.container).getChildAt(0));
    }

    @Test
    public void interstitialsOpenInADialogAndClose() throws Exception {
        for (String slot : new String[]{"", "1"}) {
            // A one-element array lets the listener lambdas count closes.
            int[] closed = {0};
            new InsertAD(activity, slot).setOnAdListener(() -> closed[0]++);
            closeShownAd();
            new InsertAD2(activity, slot).setOnAdListener(() -> closed[0]++);
            closeShownAd();
            // Each loop waits for both the InsertAD and the InsertAD2 close before moving on.
            await(() -> closed[0] == 2);
        }
        new InsertAD(activity, "3");
        new InsertAD2(activity, "9");
        settle(300);
        // The off and missing slots open no dialog, even after 300 ms.
        assertNull(shownDialog());
    }

    @Test
    public void videosShowFullScreenAndReportClosingOrHiding() throws Exception {
        Events events = new Events();
        for (String slot : new String[]{"", "1"}) {
            new VideoAD(activity, slot).setOnAdListener(events);
            closeShownAd();
            new RewardVideoAD(activity, slot).setOnAdListener(events);
            closeShownAd();
        }
        // GDT first, with no CSJ slot to fall back on: the GDT video shows.
        new RewardVideoAD(activity, "4").setOnAdListener(events);
        closeShownAd();
        for (String slot : new String[]{"3", "9"}) {
            new VideoAD(activity, slot).setOnAdListener(events);
            new RewardVideoAD(activity, slot).setOnAdListener(events);
        }
        // Nine events: four closes from the loop, one from slot "4", and four hides from slots "3"
        // and "9".
        await(() -> events.size() == 9);
        assertEquals("[closed, closed, closed, closed, closed, off, off, off, off]", events.toString());
        assertNull(shownDialog());
    }

    /** What video ads tell their listener. */
    private static class Events extends ArrayList<String> implements VideoAD.OnAdListener, RewardVideoAD.OnAdListener {
        public void onCloseAD() {
            add("closed");
        }

        public void onNoAD() {
            add("none");
        }

        public void onHide() {
            add("off");
        }
    }

    @Test
    public void adsFollowTheChannelSwitchesAndStayOffForVip() throws Exception {
        // A channel list where 5002 has checked 0 and 5003 has checked 1.
        List<ADEntity.QudaoBean> qudao = GsonUtil.getInstance().fromJson(
                "{qudao: [{classid: '5002', checked: 0}, {classid: '5003', checked: 1}]}", ADEntity.class).getQudao();
        assertTrue(ADUtil.isShowAD("hua_wei", qudao)); // huawei is 5002, switched on
        assertFalse(ADUtil.isShowAD("oppo", qudao)); // 5003 is switched off
        assertFalse(ADUtil.isShowAD("vivo", qudao)); // 5004 is not listed
        assertTrue(ADUtil.isShowAD("local", qudao)); // a channel of no list shows ads
        // A null list shows ads.
        assertTrue(ADUtil.isShowAD("oppo", null));

        // Once is_vip is stored, the two-argument check refuses even the local channel. The
        // three-argument form with false keeps the channel switch alone.
        MainUtil.getInstance().putBoolean("is_vip", true);
        assertFalse(ADUtil.isShowAD("local", qudao));
        assertTrue(ADUtil.isShowAD(false, "hua_wei", qudao)); // a switch that VIP doesn't close
        FrameLayout banner = box();
        banner.addView(new View(activity));
        // Under VIP a banner clears its placeholder instead of loading.
        new BannerAD(activity, "", banner);
        await(() -> banner.getChildCount() == 0);
    }

    @Test
    public void listAdsGoSixItemsIntoTheNewBatch() throws Exception {
        // There is no layout manager or adapter here: only the data lists are checked.
        RecyclerView rv = new RecyclerView(activity);
        List<Object> first = items(20);
        List<Object> secondPage = items(30);
        List<Object> shortGdt = items(3);
        List<Object> shortCsj = items(3);
        new InfoListAD(activity, "1", 20, first, rv);
        // secondPage has 30 items with a batch of 10, so the batch starts at 20 and its ad lands
        // at 26.
        new InfoListAD(activity, "", 10, secondPage, rv);
        new InfoListAD(activity, "1", 3, shortGdt, rv);
        new InfoListAD(activity, "", 3, shortCsj, rv);
        // shortGdt is left out of the wait because it stays at 3 items.
        await(() -> first.size() == 21 && secondPage.size() == 31 && shortCsj.size() == 4);
        // The extra 200 ms gives any late insert into shortGdt time to happen before its size is
        // checked.
        settle(200);
        assertTrue(first.get(6) instanceof NativeExpressADView);
        assertTrue(secondPage.get(26) instanceof TTNativeExpressAd);
        assertTrue(shortCsj.get(3) instanceof TTNativeExpressAd); // past the end: CSJ appends
        assertEquals(3, shortGdt.size()); // past the end: GDT leaves it out
    }

    private void closeShownAd() throws InterruptedException {
        // Waits until a dialog is showing and its window contains an ad view.
        await(() -> shownDialog() != null && find(shownDialog().getWindow().getDecorView(), "AD") != null);
        Dialog dialog = shownDialog();
        find(dialog.getWindow().getDecorView(), "×").performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Returns the latest dialog only while it is showing, else null.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Provides item view type 0: a plain text row showing the item's toString.
     */
    private static BaseItemProvider<Object> rows() {
        return new BaseItemProvider<Object>() {
            public int getItemViewType() {
                return 0;
            }

            public int getLayoutId() {
                return android.R.layout.simple_list_item_1;
            }

            public void convert(BaseViewHolder helper, Object item) {
                helper.setText(android.R.id.text1, item.toString());
            }
        };
    }

    /**
     * The box is added to root so it is attached to the activity's window.
     */
    private FrameLayout box() {
        FrameLayout box = new FrameLayout(activity);
        root.addView(box);
        return box;
    }

    /**
     * Returns n distinct strings, each ending in its index.
     */
    private static List<Object> items(int n) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add("条目 " + i);
        }
        return list;
    }
}
