/*
 * Robolectric tests of the home tabs, category and movie lists, detail screens and update dialog,
 * run against the BackendServer stub. Each test launches a screen, waits through AppHost for
 * adapters to fill, and then checks row counts, texts and the intents that clicks start.
 * Pull-to-refresh is simulated by calling the layout's private listener directly. Paging is
 * triggered by scrolling past the end. Network failure is produced by pointing Urls at port 1 on
 * localhost, which is restored to the stub in finally. Started intents are drained before clicks
 * so the next one read belongs to that click.
 */
package com.dradera.taldelia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradera.taldelia.stub.BackendServer;
import com.dradera.taldelia.ui.bean.ApkModel;
import com.dradera.taldelia.ui.ui.details.DetailsActivity;
import com.dradera.taldelia.ui.ui.details.MovieDetialsActivity;
import com.dradera.taldelia.ui.ui.index.BlackScienceActivity;
import com.dradera.taldelia.ui.ui.index.BtGameActivity;
import com.dradera.taldelia.ui.ui.index.GameHelperActivity;
import com.dradera.taldelia.ui.ui.index.MainActivity;
import com.dradera.taldelia.ui.ui.index.MovieActivity;
import com.dradera.taldelia.ui.ui.index.PjGameActivity;
import com.dradera.taldelia.ui.ui.index.SerachActivity;
import com.dradera.taldelia.ui.ui.index.fragment.Tab01Fragment;
import com.dradera.taldelia.ui.ui.index.fragment.Tab02Fragment;
import com.dradera.taldelia.ui.ui.my.MyDownActivity;
import com.taldelia.zgs.mylibrary.http.Urls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The five home sections; sectionsFilled requires six rows in each of them and three banners.
     */
    private static final int[] LISTS = {R.id.rv_hkj, R.id.rv_bt_yx, R.id.rv_pj_yx, R.id.rv_yx_fz, R.id.rv_dytj};
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
    }

    @Test
    public void homeShowsBannerAndSectionsAndRefreshKeepsThemOnce() {
        MainActivity main = AppHost.launch(MainActivity.class);
        View root = fragment(main, Tab01Fragment.class).getView();
        AppHost.until(() -> sectionsFilled(root), 20000);
        List<String> texts = AppHost.texts(root);
        for (String name : new String[]{"加速器·1号", "BT传奇1", "赛车无限金币1", "王者助手1", "星际迷航1", "江湖夜雨5"}) {
            assertTrue(name + " in " + texts, texts.contains(name));
        }
        SwipeRefreshLayout sw = root.findViewById(R.id.sw_refresh);
        // After the refresh ends, the test waits another second and still requires exactly six
        // rows per section, so a refresh that appended rows instead of replacing them fails.
        pull(sw);
        AppHost.until(() -> !sw.isRefreshing() && sectionsFilled(root), 20000);
        AppHost.run(1000);
        assertTrue(sectionsFilled(root));
    }

    @Test
    public void refreshWithTheServerDownTakesOldRowsOffAndStopsTheSpinners() {
        MainActivity main = AppHost.launch(MainActivity.class);
        View home = fragment(main, Tab01Fragment.class).getView();
        AppHost.until(() -> sectionsFilled(home), 20000);
        RecyclerView first = home.findViewById(LISTS[0]);
        SwipeRefreshLayout homeSw = home.findViewById(R.id.sw_refresh);
        // Port 1 on localhost is expected to refuse connections, so requests fail quickly. Every
        // path restores the stub URL in finally.
        Urls.initBaseUrl("http://127.0.0.1:1");
        try {
            pull(homeSw);
            // Checked without waiting: the old rows must already be gone once the refresh starts,
            // before the failing request returns.
            assertNull("no old row left to tap", first.findViewHolderForAdapterPosition(0));
            AppHost.until(() -> !homeSw.isRefreshing(), 10000);
            // Opening the worth-playing tab while the URL is still broken makes its first load
            // fail too, so its spinner must also stop.
            main.findViewById(R.id.ll_investment).performClick();
            View worth = fragment(main, Tab02Fragment.class).getView();
            SwipeRefreshLayout worthSw = worth.findViewById(R.id.sw_refresh);
            AppHost.until(() -> !worthSw.isRefreshing(), 10000);
            // The stub is restored to load the two previews, then broken again to show that this
            // tab also clears its rows on refresh.
            Urls.initBaseUrl(server.baseUrl());
            pull(worthSw);
            RecyclerView previews = worth.findViewById(R.id.rv);
            AppHost.until(() -> !worthSw.isRefreshing() && previews.getChildCount() == 2, 20000);
            Urls.initBaseUrl("http://127.0.0.1:1");
            pull(worthSw);
            assertNull("no old row left to tap", previews.findViewHolderForAdapterPosition(0));
            AppHost.until(() -> !worthSw.isRefreshing(), 10000);
        } finally {
            Urls.initBaseUrl(server.baseUrl());
        }
    }

    @Test
    public void homeComesBackAfterTheSystemRecreatesIt() {
        AppHost.withoutCrash(() -> {
            // recreate destroys and rebuilds the activity as the system does. c.get() then returns
            // the new instance, which must load its apk URL again by itself.
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
            c.recreate();
            AppHost.until(() -> c.get().getApkUrl() != null, 20000);
            AppHost.run(1000);
        });
    }

    @Test
    public void homeButtonsOpenTheirScreensAndRowsOpenDetails() {
        MainActivity main = AppHost.launch(MainActivity.class);
        View root = fragment(main, Tab01Fragment.class).getView();
        // Each pair is a home view id and the activity its click must start. A section's list
        // header and its tab button open the same screen.
        Object[][] buttons = {
                {R.id.ll_list_tab1, BlackScienceActivity.class}, {R.id.ll_tab_01, BlackScienceActivity.class},
                {R.id.ll_list_tab2, BtGameActivity.class}, {R.id.ll_tab_02, BtGameActivity.class},
                {R.id.ll_list_tab3, PjGameActivity.class}, {R.id.ll_tab_03, PjGameActivity.class},
                {R.id.ll_list_tab4, GameHelperActivity.class}, {R.id.ll_tab_04, GameHelperActivity.class},
                {R.id.ll_list_tab5, MovieActivity.class}, {R.id.ll_tab_05, MovieActivity.class},
                {R.id.iv_down, MyDownActivity.class}, {R.id.ll_serach, SerachActivity.class}};
        for (Object[] b : buttons) {
            drain();
            AppHost.run(50);
            root.findViewById((Integer) b[0]).performClick();
            assertEquals(((Class<?>) b[1]).getName(), nextStarted().getComponent().getClassName());
        }
        AppHost.until(() -> sectionsFilled(root), 20000);
        // Row 2 of section i opens details for id 103 + 100i, so 103, 203, 303 and 403.
        for (int i = 0; i < 4; i++) {
            tap(root.findViewById(LISTS[i]), 2);
            assertEquals(String.valueOf(103 + 100 * i), details().getStringExtra("id"));
        }
        // The movie section starts MovieDetialsActivity rather than DetailsActivity, so the test
        // waits for that activity and checks its text instead of the intent extras.
        tap(root.findViewById(R.id.rv_dytj), 1);
        Activity movie = AppHost.awaitNext(5000);
        assertTrue(movie instanceof MovieDetialsActivity);
        assertTrue(AppHost.texts(movie).contains("深海奇遇2"));
    }

    @Test
    public void categoryScreensPageTenAtATimeStopAtLastPageAndOpenDetails() {
        // Each screen with the id of its first row; row 12 must open base + 12, for example 101 +
        // 12 = 113.
        Object[][] screens = {{BlackScienceActivity.class, 101}, {BtGameActivity.class, 201},
                {PjGameActivity.class, 301}, {GameHelperActivity.class, 401}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity a = AppHost.launch((Class<? extends Activity>) s[0]);
            RecyclerView rv = a.findViewById(R.id.rv);
            // Pages hold ten rows: 10, then 20, then the last page adds 3 for 23. A further scroll
            // must load nothing, and pageIndex stays at 3.
            AppHost.until(() -> count(rv) == 10, 20000);
            toEnd(rv);
            AppHost.until(() -> count(rv) == 20, 20000);
            tap(rv, 12);
            assertEquals(String.valueOf((Integer) s[1] + 12), details().getStringExtra("id"));
            toEnd(rv);
            AppHost.until(() -> count(rv) == 23, 20000);
            toEnd(rv);
            AppHost.run(3000);
            assertEquals(23, count(rv));
            assertEquals(3, pageIndexOf(a));
        }
    }

    @Test
    public void moviesPageRefreshAndOpenDetailsWithLink() {
        MovieActivity a = AppHost.launch(MovieActivity.class);
        // rv, pageIndex and swRefresh are read straight from the activity's fields.
        RecyclerView rv = a.rv;
        AppHost.until(() -> count(rv) == 10, 20000);
        toEnd(rv);
        AppHost.until(() -> count(rv) == 20, 20000);
        toEnd(rv);
        AppHost.until(() -> count(rv) == 23, 20000);
        toEnd(rv);
        AppHost.run(3000);
        assertEquals(23, count(rv));
        assertEquals(3, a.pageIndex);
        tap(rv, 12);
        MovieDetialsActivity d = (MovieDetialsActivity) AppHost.awaitNext(5000);
        List<String> texts = AppHost.texts(d);
        assertTrue(texts.toString(), texts.contains("山城往事13"));
        assertTrue(texts.contains("电影 | 评分9.3分"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("《山城往事13》高清版。") && t.contains("剧情：一段关于山城往事的故事。")));
        // The link view's text is the URL, and the VIEW intent must carry that same string as its
        // data.
        View link = d.findViewById(R.id.wpdz);
        link.performClick();
        Intent view = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(((android.widget.TextView) link).getText().toString(), view.getDataString());
        assertTrue(view.getDataString().startsWith(server.baseUrl()));
        // With checkActivities(true), Robolectric throws when no activity resolves the intent. The
        // app must catch this and show the 没有可以打开此链接的应用 toast instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            link.performClick();
            assertEquals("没有可以打开此链接的应用", ShadowToast.getTextOfLatestToast());
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }

        // A refresh goes back to the first page, with ten rows and pageIndex 1.
        pull(a.swRefresh);
        AppHost.until(() -> count(rv) == 10, 20000);
        AppHost.run(1000);
        assertEquals(10, count(rv));
        assertEquals(1, a.pageIndex);
    }

    @Test
    public void updateDialogOnlyForNewerVersionAndItInstallsTheDownload() {
        MainActivity same = AppHost.launch(MainActivity.class);
        View root = fragment(same, Tab01Fragment.class).getView();
        // The wait runs until the banners are loaded and MainActivity holds an apk URL. The extra
        // half second gives time for a dialog that must not appear while the server version is
        // still 1.
        AppHost.until(() -> bannerCount(root) == 3 && same.getApkUrl() != null, 20000);
        AppHost.run(500);
        assertNull(updateDialog());
        // Version 2 counts as newer, so a new MainActivity must show the dialog. finally restores
        // version 1 for other tests.
        server.setSetting("app_version", "2");
        try {
            MainActivity main = AppHost.launch(MainActivity.class);
            AppHost.until(() -> updateDialog() != null, 20000);
            Dialog dialog = updateDialog();
            assertTrue(dialog.isShowing());
            drain();
            ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
            // peek leaves the intent queued, so the read right after returns the same install
            // intent.
            AppHost.until(() -> {
                Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return i != null && Intent.ACTION_VIEW.equals(i.getAction());
            }, 20000);
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertNotNull(main.getApkUrl());
        } finally {
            server.setSetting("app_version", "1");
        }
    }

    @Test
    public void worthPlayingTabShowsEntryAndPreviewsOpenDetailsAsPreview() {
        MainActivity main = AppHost.launch(MainActivity.class);
        main.findViewById(R.id.ll_investment).performClick();
        AppHost.run(300);
        View root = fragment(main, Tab02Fragment.class).getView();
        RecyclerView rv = root.findViewById(R.id.rv);
        // Waits for both previews and the entry's video text, since these arrive separately.
        AppHost.until(() -> count(rv) == 2 && AppHost.texts(root).contains("仙侠奇缘试玩视频"), 20000);
        List<String> texts = AppHost.texts(root);
        assertTrue(texts.toString(), texts.contains("本周值得玩：仙侠奇缘"));
        assertTrue(texts.contains("星海战记") && texts.contains("幻想农场"));
        SwipeRefreshLayout sw = root.findViewById(R.id.sw_refresh);
        pull(sw);
        // A refresh must still show two previews, replacing them rather than adding to them.
        AppHost.until(() -> !sw.isRefreshing(), 20000);
        AppHost.run(500);
        assertEquals(2, count(rv));
        // Row 1 opens details for id 702 with yugao set to 1, and an ApkModel whose url points at
        // the stub.
        tap(rv, 1);
        Intent intent = details();
        assertEquals("702", intent.getStringExtra("id"));
        assertEquals(1, intent.getIntExtra("yugao", 0));
        assertTrue(((ApkModel) intent.getSerializableExtra("apk")).url.startsWith(server.baseUrl()));
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        AppHost.run(300);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * True only when every section has six rows and the banner has three pages.
     */
    private static boolean sectionsFilled(View root) {
        for (int id : LISTS) {
            if (count(root.findViewById(id)) != 6) {
                return false;
            }
        }
        return bannerCount(root) == 3;
    }

    private static int bannerCount(View root) {
        // The banner view's first child is its ViewPager, so the adapter's page count is the
        // number of banners.
        ViewPager pager = (ViewPager) ((ViewGroup) root.findViewById(R.id.roll_viewpager)).getChildAt(0);
        return pager.getAdapter().getCount();
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /**
     * Drains first, then scrolls and runs the looper so the holder is bound before the whole row
     * is clicked.
     */
    private static void tap(RecyclerView rv, int position) {
        drain();
        rv.scrollToPosition(position);
        AppHost.run(100);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Reads the next intent and requires a DetailsActivity with an apk extra, returning it for the
     * id checks.
     */
    private static Intent details() {
        Intent intent = nextStarted();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(intent.getSerializableExtra("apk"));
        return intent;
    }

    /**
     * Scrolls to the last row and then by a large distance, so the list reaches its end and the
     * screen can request the next page.
     */
    private static void toEnd(RecyclerView rv) {
        AppHost.run(300);
        rv.scrollToPosition(count(rv) - 1);
        AppHost.run(100);
        rv.scrollBy(0, 100000);
        AppHost.run(100);
    }

    /**
     * setRefreshing(true) only shows the spinner and does not call the listener, so the private
     * mListener is called directly, the same way a user swipe would.
     */
    private static void pull(SwipeRefreshLayout layout) {
        try {
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int pageIndexOf(Activity a) {
        try {
            // getField finds only public fields, so the screen must expose pageIndex as public.
            return a.getClass().getField("pageIndex").getInt(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first showing dialog whose views contain the 发现新版本 text, or null when none does.
     */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppHost.texts(d.getWindow().getDecorView()).contains("发现新版本")) {
                return d;
            }
        }
        return null;
    }

    private static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /**
     * Fails with "nothing started" when the click started no activity.
     */
    private static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }
}
