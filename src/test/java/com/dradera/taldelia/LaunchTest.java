/*
 * Robolectric tests of the start-up path: the splash countdown, the guide pager, the main screen's
 * tabs, the notice popup and the back key. setUp points the app at the stub backend with the
 * notice setting on and resets the static Gg notice state, and tearDown resets Gg again so one
 * test's values do not reach the next. Tests drive activities, then read the app's
 * started-activity queue through shadowOf(app) to learn which screen a step opened. They read
 * SharedpfTools preferences to check first-launch and token state. Some tests drain that queue
 * first so a leftover intent is not taken for the next screen.
 */
package com.dradera.taldelia;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradera.taldelia.stub.BackendServer;
import com.dradera.taldelia.ui.Gg;
import com.dradera.taldelia.ui.ui.index.MainActivity;
import com.dradera.taldelia.ui.ui.index.fragment.Tab01Fragment;
import com.dradera.taldelia.ui.ui.index.fragment.Tab02Fragment;
import com.dradera.taldelia.ui.ui.index.fragment.Tab03Fragment;
import com.dradera.taldelia.ui.ui.index.fragment.Tab04Fragment;
import com.dradera.taldelia.ui.ui.splash.GuideActivity;
import com.dradera.taldelia.ui.ui.splash.SplashActivity;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.taldelia.zgs.mylibrary.utils.SharedpfTools;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCResizeTextureView;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Stub backend from AppHost; tests change its settings before the splash reads them.
     */
    private BackendServer server;
    private Application app;
    /**
     * Set by countDown so a test can check afterwards that the splash finished itself.
     */
    private SplashActivity splash;

    @Before
    public void setUp() {
        server = AppHost.server();
        // With the notice enabled on the server, a splash that fetches settings turns Gg.Enable to
        // "True", which the first test checks.
        server.setSetting("notice_enabled", "True");
        // Gg's fields are static and outlive each activity, so they start each test as an empty
        // notice that is off; a test can then see whether the splash changed them.
        Gg.initGg("", "False");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Gg.initGg("", "False");
    }

    /**
     * The same preference store the app reads, so tests can seed or inspect first_login, token and
     * the like.
     */
    private SharedpfTools prefs() {
        return SharedpfTools.getInstance(app);
    }

    /** Launches the splash and runs it until it starts the next screen; returns the labels it showed. */
    private List<String> countDown() {
        // Only create runs here: the watcher is attached before start and resume, so labels set
        // after create are recorded.
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).create();
        splash = c.get();
        List<String> seen = new ArrayList<>();
        ((TextView) c.get().findViewById(R.id.tag)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // A change is recorded only if it differs from the last one, so repeated writes of
                // the same label count once; "4s","4s","3s" records ["4s","3s"].
                if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(s.toString())) {
                    seen.add(s.toString());
                }
            }
        });
        c.start().postCreate(null).resume().visible();
        // Waits up to 12000 ms for any started activity; peek leaves the intent queued, so later
        // checks of the next screen still find it.
        AppHost.until(() -> shadowOf(app).peekNextStartedActivity() != null, 12000);
        return seen;
    }

    @Test
    public void firstLaunchShowsGuideThenMainAndLaterLaunchesGoStraightToMain() {
        // The label must run from 4s down to 0s, one step each, before the next screen starts.
        assertEquals(Arrays.asList("4s", "3s", "2s", "1s", "0s"), countDown());
        assertTrue("the splash is left behind", splash.isFinishing());
        String token = (String) prefs().get("token", "");
        // The fetched token must be exactly 32 lowercase hex characters.
        assertTrue(token, token.matches("[0-9a-f]{32}"));
        assertEquals("True", Gg.Enable);
        assertEquals("欢迎使用！新游戏每周更新，有问题请联系客服。", Gg.noticeStr);

        Activity guide = AppHost.next();
        assertTrue(guide instanceof GuideActivity);
        ((ViewPager) guide.findViewById(R.id.page)).setCurrentItem(2);
        AppHost.run(300);
        guide.findViewById(R.id.tv_go).performClick();
        // Finishing the guide clears first_login, which makes the second launch below skip the
        // guide.
        assertEquals(false, prefs().get("first_login", true));
        Activity main = AppHost.next();
        assertTrue(main instanceof MainActivity);
        AppHost.run(300);
        assertTrue(shown((MainActivity) main) instanceof Tab01Fragment);

        // getNextStartedActivity removes each intent it returns, so the loop empties the queue;
        // otherwise the next countDown's wait would end at once on a stale intent.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop Main's permission request
        }
        // Second launch: with first_login now false the splash must open Main directly and keep
        // the stored token.
        countDown();
        assertTrue(AppHost.next() instanceof MainActivity);
        assertEquals("token is not fetched again", token, prefs().get("token", ""));
    }

    @Test
    public void skipOpensMainAtOnceAndTidiesFinishedDownloads() {
        // Seeds a returning user, so the splash has no reason to show the guide or fetch a token.
        prefs().put("first_login", false);
        prefs().put("token", "stored-token");
        // Two finished download records: one whose file name is a package not installed, and one
        // named after this app's package.
        store("gone", "com.example.not.installed");
        store("kept", app.getPackageName());
        Activity splash = AppHost.launch(SplashActivity.class);
        // The skip button must finish the splash and start Main at once.
        splash.findViewById(R.id.ljtybtn).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The record for the missing package is expected to be removed and the other kept.
        assertNull(DownloadManager.getInstance().get("gone"));
        assertNotNull(DownloadManager.getInstance().get("kept"));
        // 5500 ms outlasts the countdown; nothing else may start after a skip.
        AppHost.run(5500);
        assertNull("the countdown opens nothing more", shadowOf(app).getNextStartedActivity());
        assertEquals("stored-token", prefs().get("token", ""));
    }

    @Test
    public void aBadNoticeFileKeepsTheDefaultsAndAClosedSplashOpensNothing() {
        // The notice request now gets a missing-file response from the stub server.
        SplashActivity.noticeUrl = server.baseUrl() + "/no-such-file";
        AppHost.withoutCrash(() -> {
            // setup runs the splash to resumed; it is destroyed 1500 ms in, before the countdown
            // ends, and 5000 ms more lets any pending step run.
            ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
            AppHost.run(1500);
            c.pause().stop().destroy();
            AppHost.run(5000);
        });
        assertNull(shadowOf(app).getNextStartedActivity());
        // "False" is the value setUp gave Gg, so the failed fetch left it unchanged.
        assertEquals("False", Gg.Enable);
    }

    /**
     * Saves a finished download record through DownloadManager.update; fileName carries the
     * package name the tidy-up step checks.
     */
    private void store(String tag, String fileName) {
        Progress p = new Progress();
        p.tag = tag;
        p.url = server.baseUrl() + "/files/apk/" + tag + ".apk";
        p.fileName = fileName;
        p.status = Progress.FINISH;
        p.date = System.currentTimeMillis();
        DownloadManager.getInstance().update(p);
    }

    @Test
    public void swipePastLastGuidePageOpensMain() {
        GuideActivity guide = AppHost.launch(GuideActivity.class);
        ViewPager page = guide.findViewById(R.id.page);
        // The guide has three pages, indexes 0 to 2.
        assertEquals(3, page.getAdapter().getCount());
        Point size = new Point();
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        // A long leftward swipe on the first page must not open Main.
        swipe(page, size.x - 1, 1);
        assertNull("not on the last page", shadowOf(app).getNextStartedActivity());
        // Jumps to the last page without animation before the short and long swipes.
        page.setCurrentItem(2, false);
        AppHost.run(100);
        // On a 1080 px wide screen this moves from 540 to 405, 135 px, and must open nothing.
        swipe(page, size.x / 2, size.x / 2 - size.x / 8);
        assertNull("too short", shadowOf(app).getNextStartedActivity());
        // On a 1080 px wide screen this moves from 1079 to 809, 270 px; that swipe must clear
        // first_login and start Main.
        swipe(page, size.x - 1, size.x - 1 - size.x / 4);
        assertEquals(false, prefs().get("first_login", true));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sends only a down and an up event 50 ms apart, with no move events between, then lets 50 ms
     * of posted work run.
     */
    private void swipe(ViewPager page, float fromX, float toX) {
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, toX, 100, 0));
        AppHost.run(50);
    }

    @Test
    public void mainTabsSwitchFragmentsAndPermissionsAreAsked() {
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.run(300);
        // Kept to check later that returning to the home tab shows this same instance.
        Fragment home = shown(main);
        assertTrue(home instanceof Tab01Fragment);
        // by their icons: the home tab's layout has its own ll_tab_03
        int[] tabs = {R.id.iv_tab_02, R.id.iv_investment, R.id.iv_personal};
        // kinds[i] is the fragment expected after tapping the parent of tabs[i].
        Class<?>[] kinds = {Tab02Fragment.class, Tab03Fragment.class, Tab04Fragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((View) main.findViewById(tabs[i]).getParent()).performClick();
            AppHost.run(300);
            assertTrue(kinds[i].isInstance(shown(main)));
        }
        ((View) main.findViewById(R.id.iv_index).getParent()).performClick();
        AppHost.run(300);
        // Identity comparison: the home fragment must be reused, not recreated.
        assertTrue("kept, not made anew", shown(main) == home);

        // Main asks for permissions on launch, including CAMERA; denying every one must show the
        // expected toast.
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        AppHost.run(100);
        assertEquals("请打开权限", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Finds the fragment in the R.id.fl container that is not hidden; fails if two are visible,
     * returns null if none is.
     */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl && !f.isHidden()) {
                assertNull("one tab at a time", visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void noticePopupFollowsBackendSetting() {
        server.setSetting("notice_enabled", "False");
        // Gg starts as "True" here so the wait below passes only after the splash has applied the
        // server's "False".
        Gg.initGg("", "True");
        AppHost.launch(SplashActivity.class);
        AppHost.until(() -> Gg.Enable.equals("False"), 10000);
        AppHost.launch(MainActivity.class);
        // Two seconds of main-looper time; with the notice off no popup may appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).getLatestPopupWindow());

        server.setSetting("notice_enabled", "True");
        AppHost.launch(SplashActivity.class);
        AppHost.until(() -> Gg.Enable.equals("True"), 10000);
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.until(() -> shadowOf(app).getLatestPopupWindow() != null, 5000);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // A non-null window token shows the popup is attached to the activity's window.
        assertNotNull("on the activity's window", ((WindowManager.LayoutParams) pop.getContentView().getRootView().getLayoutParams()).token);
        TextView notice = pop.getContentView().findViewById(R.id.notice);
        assertEquals(Gg.noticeStr, notice.getText().toString());
        assertTrue(Gg.noticeStr.length() > 0);
        pop.getContentView().findViewById(R.id.pop_quit).performClick();
        assertFalse(pop.isShowing());
        // After closing the popup the activity window's alpha must be back at 1.
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);

        // A second Main is destroyed right after setup; two seconds later the latest popup must
        // still be the earlier one.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("no notice for a closed screen", shadowOf(app).getLatestPopupWindow() == pop);
    }

    @Test
    public void backLeavesAFullScreenVideoAndTwiceWithinTwoSecondsQuits() {
        MainActivity main = AppHost.launch(MainActivity.class);
        main.findViewById(R.id.ll_investment).performClick();
        AppHost.run(300);
        JCVideoPlayerStandard player = main.findViewById(R.id.videoplayer);
        // as when the video plays: the player has the media texture and is the first floor
        JCMediaManager.textureView = new JCResizeTextureView(main);
        JCVideoPlayerManager.setFirstFloor(player);
        // Going full screen sets the second floor, which the first back press must clear without a
        // toast.
        player.startWindowFullscreen();
        assertNotNull(JCVideoPlayerManager.getSecondFloor());
        AppHost.run(400);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertNull("full screen left", JCVideoPlayerManager.getSecondFloor());
        assertEquals(0, ShadowToast.shownToastCount());
        AppHost.run(400);
        // checkPermission allows everything so the test can run, while checkExit throws, turning
        // System.exit into a catchable SecurityException instead of ending the JVM.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            // 2100 ms is over two seconds, so the next press counts as a first press again and
            // only toasts.
            AppHost.run(2100);
            assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals(2, ShadowToast.shownToastCount());
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse("presses over 2 s apart only toast", main.isFinishing());
            // This press follows the previous one at once, so the app calls System.exit(0), caught
            // here as "exit 0".
            SecurityException exit = assertThrows(SecurityException.class, () -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("exit 0", exit.getMessage());
            assertTrue(main.isFinishing());
        } finally {
            // Restored in finally so a failed assertion cannot leave exits blocked for later
            // tests.
            System.setSecurityManager(old);
        }
    }
}
