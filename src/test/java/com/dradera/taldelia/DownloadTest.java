/*
 * Robolectric tests drive the app's download buttons end to end against the BackendServer stub. A
 * click on a list row or on a details button starts an OkDownload task keyed by the APK URL. The
 * label then moves from 下载 through a percentage to 安装, and after a fake package is registered with
 * the shadow package manager it shows 打开. url() and pkg() derive the task key, the stored Progress
 * record and the expected launch package from one numeric id, so these always agree. Shared state
 * lives in the global OkDownload task map and the static FileProvider cache, and both are cleared
 * around every test.
 */
package com.dradera.taldelia;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradera.taldelia.stub.BackendServer;
import com.dradera.taldelia.ui.DownUtils;
import com.dradera.taldelia.ui.bean.ApkModel;
import com.dradera.taldelia.ui.down.LogDownloadListener;
import com.dradera.taldelia.ui.ui.details.DetailsActivity;
import com.dradera.taldelia.ui.ui.index.BlackScienceActivity;
import com.dradera.taldelia.ui.ui.index.BtGameActivity;
import com.dradera.taldelia.ui.ui.index.MainActivity;
import com.dradera.taldelia.ui.ui.index.PjGameActivity;
import com.dradera.taldelia.ui.ui.index.SerachResultActivity;
import com.dradera.taldelia.ui.ui.index.Tab03ChildFragemnt;
import com.dradera.taldelia.ui.ui.index.Tab03ChildFragemnt2;
import com.dradera.taldelia.ui.ui.index.fragment.Tab01Fragment;
import com.dradera.taldelia.ui.ui.index.fragment.Tab03Fragment;
import com.dradera.taldelia.ui.ui.login.LoginActivity;
import com.dradera.taldelia.ui.ui.my.BrowsingHistoryActivity;
import com.dradera.taldelia.ui.ui.my.MyDownActivity;
import com.dradera.taldelia.ui.ui.splash.SplashActivity;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.taldelia.zgs.mylibrary.utils.SharedpfTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.IntFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Stub backend shared through AppHost. url() reads its base URL, and the failure test changes
     * its update settings and puts them back in finally.
     */
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Clearing the static maps here as well as in @After means each test starts with an empty
        // task map, whatever an earlier test left behind.
        server = AppHost.server();
        app = RuntimeEnvironment.getApplication();
        forgetDownloads();
    }

    // Each test's app is a new process: no tasks, and FileProvider roots of that test's storage.
    @After
    public void forgetDownloads() throws Exception {
        OkDownload.getInstance().getTaskMap().clear();
        // The field is read with a null receiver, so it is a static map. Emptying it drops content
        // roots that were cached for an earlier test's storage directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void everySurfaceDownloadsInstallsOpensAndStillOpensAfterTheSplashTidyUp() throws Exception {
        // The splash screen needs a token before it may be left, so the test waits for a non-empty
        // token in shared preferences before pressing its button.
        Activity splash = AppHost.launch(SplashActivity.class);
        AppHost.until(() -> !"".equals(SharedpfTools.getInstance(app).get("token", "")), 20000);
        splash.findViewById(R.id.ljtybtn).performClick();
        // Login is done through the real form. Success is observed as user_id "1" in preferences
        // rather than through any screen change.
        Activity login = AppHost.launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_phone)).setText("13900000001");
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_ok).performClick();
        AppHost.until(() -> "1".equals(SharedpfTools.getInstance(app).get("user_id", "")), 20000);
        MainActivity main = AppHost.launch(MainActivity.class);
        // Clicking the parent of the ranking tab icon attaches Tab03Fragment, so its child
        // fragments can be found through its child manager.
        View home = fragment(main.getSupportFragmentManager(), Tab01Fragment.class).getView();
        ((View) main.findViewById(R.id.iv_investment).getParent()).performClick();
        FragmentManager ranks = fragment(main.getSupportFragmentManager(), Tab03Fragment.class).getChildFragmentManager();
        // Six list surfaces. positions[i] is the row in lists[i] whose app id is ids[i]; for
        // example, row 4 of rv_hkj is app 105 and row 0 of the search results is app 407.
        RecyclerView[] lists = {home.findViewById(R.id.rv_hkj), home.findViewById(R.id.rv_yx_fz),
                AppHost.launch(BtGameActivity.class).findViewById(R.id.rv),
                fragment(ranks, Tab03ChildFragemnt.class).getView().findViewById(R.id.rv),
                fragment(ranks, Tab03ChildFragemnt2.class).getView().findViewById(R.id.rv),
                AppHost.launch(SerachResultActivity.class, new Intent(app, SerachResultActivity.class)
                        .putExtra("value", "吃鸡辅助7")).findViewById(R.id.rv)};
        int[] positions = {4, 4, 8, 9, 5, 0};
        int[] ids = {105, 405, 209, 304, 211, 407, 113};
        // For i from 0 to 5 the button comes from a list row. ids has one more entry than lists,
        // so i = 6 reaches app 113 through its DetailsActivity button. Calling row again later
        // re-fetches a freshly bound view.
        IntFunction<TextView> row = i -> i < lists.length ? rowDown(lists[i], positions[i]) : detailsButton(ids[i]);
        File[] apks = new File[ids.length];
        for (int i = 0; i < ids.length; i++) {
            TextView down = row.apply(i);
            assertEquals("下载", down.getText().toString());
            down.performClick();
            AppHost.until(() -> "安装".equals(down.getText().toString()), 20000);
            // The finished file path is kept here because the later splash tidy-up clears
            // filePath, and the last loop checks that this file is gone.
            apks[i] = new File(task(ids[i]).progress.filePath);
            // Empties intents queued by earlier steps, so the next read returns the one started by
            // the following click.
            drain();
            down.performClick();
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The install intent must carry the FileProvider content URI of this exact file under
            // that authority, not a plain file URI.
            assertEquals(FileProvider.getUriForFile(app, "com.dradera.cangbaocun.provider", apks[i]), install.getData());
            // Registering the package is what turns the label from install to open.
            install(ids[i]);
            assertOpens(row.apply(i), ids[i]);
        }
        RecyclerView[] mine = {AppHost.launch(MyDownActivity.class).findViewById(R.id.rv),
                AppHost.launch(BrowsingHistoryActivity.class).findViewById(R.id.rv)};
        // Pass 0 checks that the top entry of both lists is app 113, the last one handled, and
        // then presses through a fresh splash so its tidy-up runs. Pass 1 checks that the same
        // rows still open afterwards.
        for (int pass = 0; pass < 2; pass++) {
            assertOpens(rowDown(mine[0], 0), 113);
            assertOpens(rowDown(mine[1], 0), 113);
            if (pass == 0) {
                AppHost.launch(SplashActivity.class).findViewById(R.id.ljtybtn).performClick();
            }
        }
        // After the tidy-up, each stored Progress keeps the package name in fileName but has no
        // filePath, and the APK is deleted. Every surface must still show open, because the
        // packages stay installed.
        for (int i = 0; i < ids.length; i++) {
            Progress stored = DownloadManager.getInstance().get(url(ids[i]));
            assertEquals(pkg(ids[i]), stored.fileName);
            assertNull(stored.filePath);
            assertFalse(apks[i].exists());
            assertOpens(row.apply(i), ids[i]);
        }
    }

    @Test
    public void loadingShowsThePercentATapPausesAndAnotherResumesWhereItStopped() {
        // Row 7 of this list is app 108, the task read on the next lines.
        RecyclerView rv = AppHost.launch(BlackScienceActivity.class).findViewById(R.id.rv);
        TextView down = rowDown(rv, 7);
        DownloadTask task = task(108);
        // Slows the stub's chunks so the download can be caught mid-flight. Resetting it in
        // finally keeps later tests at full speed.
        BackendServer.chunkPauseMs = 40;
        try {
            down.performClick();
            AppHost.until(() -> task.progress.fraction > 0.2f, 20000);
            // While running, the label is a percentage with exactly two decimals, for example
            // 23.45%.
            assertTrue(rowDown(rv, 7).getText().toString().matches("\\d+\\.\\d\\d%"));
            rowDown(rv, 7).performClick();
            assertEquals("继续", rowDown(rv, 7).getText().toString());
            // Lets in-flight writes settle after the pause, so the partial file length is stable
            // before it is measured.
            AppHost.run(500);
            long kept = new File(task.progress.filePath).length();
            // The partial file survives the pause: its length is strictly between 0 and the total
            // and equals currentSize, which is the offset a resume must continue from.
            assertTrue(kept > 0 && kept < task.progress.totalSize);
            assertEquals(kept, task.progress.currentSize);
            // A one-element array, so the anonymous listener can update it. If the resume
            // restarted from zero, some onProgress would report less than kept.
            long[] lowest = {Long.MAX_VALUE};
            task.register(new LogDownloadListener() {
                @Override
                public void onProgress(Progress progress) {
                    lowest[0] = Math.min(lowest[0], progress.currentSize);
                }
            });
            rowDown(rv, 7).performClick();
            AppHost.until(() -> "安装".equals(rowDown(rv, 7).getText().toString()), 20000);
            assertTrue(lowest[0] >= kept);
        } finally {
            BackendServer.chunkPauseMs = 0;
        }
        // The package name is read from the finished file itself, so the resumed bytes must join
        // into a readable APK of app 108.
        assertEquals(pkg(108), DownUtils.getApkPackageName(app, task.progress.filePath));
    }

    @Test
    public void aFailedDownloadShowsErrorAndRetriesAndAFailedUpdateSaysSo() throws Exception {
        // A regular file placed at the folder path the download writes into blocks it.
        // createNewFile returning true shows the path was free before.
        File folder = new File(Environment.getExternalStorageDirectory(), "LiQi_nohttp_utils/DownloadFile");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        TextView down = rowDown(AppHost.launch(PjGameActivity.class).findViewById(R.id.rv), 8);
        down.performClick();
        AppHost.until(() -> "出错".equals(down.getText().toString()), 20000);
        // Removing the blocking file lets the second click retry and complete.
        assertTrue(folder.delete());
        down.performClick();
        AppHost.until(() -> "安装".equals(down.getText().toString()), 20000);
        assertEquals(pkg(309), DownUtils.getApkPackageName(app, task(309).progress.filePath));

        // Points the update at a path other than the restored /files/apk/update.apk and raises the
        // version to 2. Accepting the dialog must then end in the 下载失败 toast, and finally restores
        // both settings for other tests.
        server.setSetting("app_url", "/files/none/update.apk");
        server.setSetting("app_version", "2");
        try {
            AppHost.launch(MainActivity.class);
            AppHost.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20000);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
            AppHost.until(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()), 20000);
        } finally {
            server.setSetting("app_url", "/files/apk/update.apk");
            server.setSetting("app_version", "1");
        }
    }

    /**
     * Expects the 打开 label, drains stale intents, and then requires the click to start a component
     * in pkg(id).
     */
    private void assertOpens(TextView down, int id) {
        assertEquals("打开", down.getText().toString());
        drain();
        down.performClick();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started for " + id, launch);
        assertEquals(pkg(id), launch.getComponent().getPackageName());
    }

    /**
     * Installs a fake package whose activity <pkg>.Main has a MAIN/LAUNCHER filter, so a launch
     * intent for the package resolves. For example, id 105 gives
     * com.example.catalogue.app105.Main.
     */
    private void install(int id) throws Exception {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg(id);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg(id);
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg(id), pkg(id) + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /**
     * Opens DetailsActivity with the id as a string and an ApkModel holding only url(id), the same
     * key that task() looks up.
     */
    private TextView detailsButton(int id) {
        ApkModel apk = new ApkModel();
        apk.url = url(id);
        return AppHost.launch(DetailsActivity.class, new Intent(app, DetailsActivity.class)
                .putExtra("id", String.valueOf(id)).putExtra("apk", apk)).findViewById(R.id.tv_down);
    }

    /**
     * Waits until the adapter has the position, then rebinds so the label reflects the current
     * task state, and scrolls to it. If no holder exists because the list was never laid out, it
     * forces a 1080x1920 measure and layout and looks again.
     */
    private static TextView rowDown(RecyclerView rv, int position) {
        AppHost.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position, 20000);
        rv.getAdapter().notifyDataSetChanged();
        rv.scrollToPosition(position);
        AppHost.run(100);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            holder = rv.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView.findViewById(R.id.tv_down);
    }

    /**
     * Runs the looper so pending fragment transactions commit, then returns the first fragment of
     * that class or fails the test.
     */
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        AppHost.run(300);
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private DownloadTask task(int id) {
        return OkDownload.getInstance().getTask(url(id));
    }

    /**
     * For example, id 105 gives <baseUrl>/files/apk/app105.apk, the key OkDownload stores the task
     * under.
     */
    private String url(int id) {
        return server.baseUrl() + "/files/apk/app" + id + ".apk";
    }

    private static String pkg(int id) {
        return "com.example.catalogue.app" + id;
    }

    /**
     * getNextStartedActivity removes one intent per call, so the empty loop body is enough to
     * empty the queue.
     */
    private void drain() {
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }
}
