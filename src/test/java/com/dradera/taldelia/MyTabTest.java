/*
 * Robolectric tests of the personal tab (Tab04Fragment) and the screens it opens: downloads,
 * history, collection, and changing the avatar from the album or the camera. Tests reach the stub
 * backend directly with OkHttp through call, which posts a form and asserts the answer code
 * "0000". They use it to create users, record downloads and views, and read back an uploaded
 * avatar. logIn registers a fresh phone number and writes the token and user fields into
 * preferences as the app keeps a session. openMyTab then launches Main and switches to the tab,
 * and my finds views inside it. Permission dialogs and picker or camera intents are taken from the
 * activity's started-for-result queue by started and answered with receiveResult.
 */
package com.dradera.taldelia;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dradera.taldelia.stub.BackendServer;
import com.dradera.taldelia.ui.bean.MessageEvent;
import com.dradera.taldelia.ui.ui.index.MainActivity;
import com.dradera.taldelia.ui.ui.index.fragment.Tab04Fragment;
import com.dradera.taldelia.ui.ui.login.LoginActivity;
import com.dradera.taldelia.ui.ui.my.BrowsingHistoryActivity;
import com.dradera.taldelia.ui.ui.my.MyCollectActivity;
import com.dradera.taldelia.ui.ui.my.MyDownActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldelia.zgs.mylibrary.utils.SharedpfTools;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * Static, so it keeps counting across all tests in the class; it keeps phone numbers and
     * nicknames distinct.
     */
    private static int serial;
    private BackendServer server;
    private Application app;
    /**
     * The last registered number; uploadedFace logs in with it again to read the face URL.
     */
    private String phone;

    @Before
    public void setUp() {
        server = AppHost.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void entriesAskToLogInWhenLoggedOut() {
        MainActivity main = openMyTab();
        // Each of the three entries must show the log-in toast and start LoginActivity while no
        // one is logged in.
        for (int id : new int[]{R.id.ll_xz, R.id.ll_wdsc, R.id.lsll}) {
            click(my(main, id));
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aRebuiltMyTabStillFollowsTheUser() {
        MainActivity main = openMyTab();
        Fragment my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last Tab04Fragment in the list.
            my = f instanceof Tab04Fragment ? f : my;
        }
        // Detach then attach rebuilds the fragment's view; commitNow applies each step at once, so
        // the log-in and refresh event below reach the rebuilt view.
        main.getSupportFragmentManager().beginTransaction().detach(my).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(my).commitNow();
        logIn();
        EventBus.getDefault().post(new MessageEvent("tab4刷新界面"));
        assertTrue(AppHost.texts(my.getView()).contains("我" + serial));
    }

    @Test
    public void myDownloadsListWhatServerRecorded() {
        String token = logIn();
        // Records two downloads for this user; containsAll below ignores order, and the count must
        // be exactly two.
        call("/api/apply_download", token, "val", "101");
        call("/api/apply_download", token, "val", "205");
        List<String> titles = Arrays.asList(title("205"), title("101"));
        click(my(openMyTab(), R.id.ll_xz));
        Activity down = AppHost.awaitNext(10000);
        assertTrue(down instanceof MyDownActivity);
        AppHost.until(() -> AppHost.texts(down).containsAll(titles), 15000);
        assertEquals(2, ((RecyclerView) down.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void historyListsWhatServerRecorded() {
        String token = logIn();
        // Viewing a detail with the user's token records history; the test expects one row, so the
        // token-less lookup in title is not counted for this user.
        call("/api/apply_detail", token, "id", "102");
        String title = title("102");
        click(my(openMyTab(), R.id.lsll));
        Activity history = AppHost.awaitNext(10000);
        assertTrue(history instanceof BrowsingHistoryActivity);
        AppHost.until(() -> AppHost.texts(history).contains(title), 15000);
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void myCollectionOpensTitledScreen() {
        logIn();
        click(my(openMyTab(), R.id.ll_wdsc));
        Activity collect = AppHost.awaitNext(10000);
        assertTrue(collect instanceof MyCollectActivity);
        assertTrue(AppHost.texts(collect).contains("我的收藏"));
    }

    @Test
    public void albumPictureBecomesAvatarAndIsUploaded() throws Exception {
        logIn();
        File picture = new File(app.getCacheDir(), "album.png");
        // The picked picture is a real PNG in the cache dir, and Gallery answers for the media
        // store authority, so the app's query and file open reach it.
        Files.write(picture.toPath(), png());
        Gallery.file = picture;
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Gallery ignores the Uri, so any media id resolves to the same file.
        Uri picked = Uri.parse("content://media/external/images/media/7");

        MainActivity main = openMyTab();
        // Denies the request Main makes on launch so that tapping the album button asks again.
        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        click(popup(main).getContentView().findViewById(R.id.tv_album));
        // The second request is granted and must ask only for WRITE_EXTERNAL_STORAGE.
        ShadowActivity.IntentForResult ask = answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        // The support library puts the fragment's index in the upper bits of a fragment-started
        // request code; the low 16 bits hold the fragment's own code.
        assertEquals(Tab04Fragment.GALLERY_REQUEST_CODE, ask.requestCode & 0xffff);
        List<ShadowActivity.IntentForResult> picks = started(main, Intent.ACTION_PICK);
        assertEquals(1, picks.size());
        assertEquals(Tab04Fragment.GALLERY_REQUEST_CODE, picks.get(0).requestCode & 0xffff);

        ImageView head = (ImageView) my(main, R.id.iv_head);
        Drawable before = head.getDrawable();
        // Returning the picked Uri must store it as user_img, upload the same bytes and change the
        // head image.
        shadowOf(main).receiveResult(picks.get(0).intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked.toString(), SharedpfTools.getInstance(app).get("user_img", ""));
        assertArrayEquals(png(), uploadedFace());
        AppHost.until(() -> head.getDrawable() != null && head.getDrawable() != before, 10000);
    }

    @Test
    public void cameraPhotoBecomesAvatarAndIsUploaded() throws Exception {
        logIn();
        // Granted ahead of time so the camera tap goes straight to the capture intent with no
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // As on a device, Pictures lies inside external storage; FileProvider forgets earlier tests' roots.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // sCache is a private static map, so it is read with get(null) and cleared to make
        // FileProvider rebuild its roots against the directory set above.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        MainActivity main = openMyTab();
        click(popup(main).getContentView().findViewById(R.id.tv_camera));
        List<ShadowActivity.IntentForResult> captures = started(main, MediaStore.ACTION_IMAGE_CAPTURE);
        assertEquals(1, captures.size());
        ShadowActivity.IntentForResult capture = captures.get(0);
        assertEquals(Tab04Fragment.CAMERA_REQUEST_CODE, capture.requestCode & 0xffff);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.dradera.cangbaocun.provider", output.getAuthority());
        // The part of the output path after the "/external/" prefix is resolved under external
        // storage, and the PNG is written there as a camera would.
        Files.write(new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length())).toPath(), png());

        ImageView head = (ImageView) my(main, R.id.iv_head);
        Drawable before = head.getDrawable();
        // No data intent, as a camera returns; the app must take the picture from the output file
        // it supplied.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertArrayEquals(png(), uploadedFace());
        AppHost.until(() -> head.getDrawable() != null && head.getDrawable() != before, 10000);
    }

    /** The album as the media store answers: the picked picture's file path and bytes. */
    public static class Gallery extends ContentProvider {
        /**
         * Set before the provider is registered; every query and open uses this one file.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns one row holding the file path in the DATA column, whatever projection or
            // selection was asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{file.getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The app only reads from the album, so writes do nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Launches Main and taps the personal tab, letting 300 ms of work run after each step.
     */
    private MainActivity openMyTab() {
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.run(300);
        click(main.findViewById(R.id.ll_personal));
        AppHost.run(300);
        return main;
    }

    /**
     * Looks in the view of the first Tab04Fragment found; fails with an AssertionError if none is
     * attached.
     */
    private static android.view.View my(MainActivity main, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Tab04Fragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    /**
     * Tapping the head image must show a popup on the activity's window; it is returned for its
     * album and camera buttons.
     */
    private PopupWindow popup(MainActivity main) {
        click(my(main, R.id.iv_head));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertNotNull("on the activity's window", ((WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams()).token);
        return popup;
    }

    /**
     * Drains the whole started-for-result queue; entries with other actions are dropped, so a
     * second call finds nothing already read.
     */
    private static List<ShadowActivity.IntentForResult> started(Activity activity, String action) {
        List<ShadowActivity.IntentForResult> found = new ArrayList<>();
        for (ShadowActivity.IntentForResult r; (r = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (action.equals(r.intent.getAction())) {
                found.add(r);
            }
        }
        return found;
    }

    /** Answers the activity's pending permission request as the system dialog would. */
    private static ShadowActivity.IntentForResult answerPermissions(Activity activity, int result) {
        // Exactly one permission request must be pending.
        List<ShadowActivity.IntentForResult> asks = started(activity, PackageManager.ACTION_REQUEST_PERMISSIONS);
        assertEquals(1, asks.size());
        String[] names = asks.get(0).intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        // Granting in the shadow application first makes later permission checks see the grant.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf((Application) activity.getApplicationContext()).grantPermissions(names);
        }
        // Delivers the answer as the system permission screen's result, carrying the names and one
        // result per name.
        shadowOf(activity).receiveResult(asks.get(0).intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // Returned so callers can check the requested names and request code.
        return asks.get(0);
    }

    private static void click(android.view.View view) {
        view.performClick();
        // Runs work posted to the main looper by the click, such as popups and fragment updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new user, logged in on a session token as the app keeps them. */
    private String logIn() {
        // "136" plus eight zero-padded digits: with millis/10 at 170000001234 and serial becoming
        // 1, (170000001235 % 100000000) gives 1235 and the phone "13600001235".
        phone = String.format("136%08d", (System.currentTimeMillis() / 10 + ++serial) % 100000000);
        call("/api/sms", "", "val", phone);
        // Signs up with the code the stub server recorded for this number and a nickname that
        // includes serial.
        call("/api/passport_signup", "", "mobile", phone, "mcode", server.lastSmsCode(phone), "passwd", "123456", "nickname", "我" + serial);
        // The access call gives a session token, and logging in with it binds the user to it.
        String token = call("/api/access", "").get("data").getAsString();
        JsonObject user = call("/api/passport_login", token, "mobile", phone, "passwd", "123456");
        SharedpfTools prefs = SharedpfTools.getInstance(app);
        prefs.put("token", token);
        prefs.put("user_id", user.get("user_id").getAsString());
        prefs.put("user_name", user.get("nickname").getAsString());
        prefs.put("user_img", user.get("face").getAsString());
        return token;
    }

    /**
     * Fetches a detail without a token and returns its data.title.
     */
    private String title(String id) {
        return call("/api/apply_detail", "", "id", id).getAsJsonObject("data").get("title").getAsString();
    }

    /** Waits for the user's face to change on the server and returns its bytes. */
    private byte[] uploadedFace() throws IOException {
        // A one-element array lets the lambda keep the last face URL; logging in is repeated until
        // it no longer ends with /default.png.
        String[] face = new String[1];
        AppHost.until(() -> !(face[0] = call("/api/passport_login", "", "mobile", phone, "passwd", "123456")
                .get("face").getAsString()).endsWith("/default.png"), 15000);
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(face[0]).build()).execute()) {
            return response.body().bytes();
        }
    }

    private static byte[] png() throws IOException {
        // An 8 by 8 RGB image with one red pixel at (3,3); each call encodes the same image, so
        // results are compared byte for byte.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 3, 0xff0000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private JsonObject call(String path, String token, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        // form holds name/value pairs in turn; an odd count makes form[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        // The token header is sent even when empty, as for sign-up and public lookups.
        Request request = new Request.Builder().url(server.baseUrl() + path).header("token", token).post(body.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // The failure message carries the path and the whole answer.
            assertEquals(path + ": " + answer, "0000", answer.get("code").getAsString());
            return answer;
        } catch (IOException e) {
            // I/O failures become assertion errors so callers need no throws clause.
            throw new AssertionError(e);
        }
    }
}
