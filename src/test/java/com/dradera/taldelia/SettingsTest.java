/*
 * Robolectric tests of the settings and About screens, run against the in-memory backend that
 * AppHost.server() returns. The cache test puts a file in the app's cache directory and reads the
 * size label. It then confirms the clear through the alert dialog and checks that a second click
 * on the now empty cache only shows a toast. The other test checks the no-update toast and opens
 * AboutActivity. It waits for the About contact fields to be filled, then checks the feedback
 * address again with a direct GET to /api/supply.
 */
package com.dradera.taldelia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.dradera.taldelia.stub.BackendServer;
import com.dradera.taldelia.ui.ui.setting.AboutActivity;
import com.dradera.taldelia.ui.ui.setting.SettingActivity;
import com.taldelia.zgs.mylibrary.http.RtHttp;
import com.taldelia.zgs.mylibrary.http.api.ApiSubscriber;
import com.taldelia.zgs.mylibrary.http.api.MobileApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
    }

    @Test
    public void clearCacheAfterConfirm() throws IOException {
        // 2048 zero bytes make the expected label exact: 2048 / 1024 gives "2.0KB".
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = AppHost.launch(SettingActivity.class);
        TextView size = settings.findViewById(R.id.tvCacheNum);
        assertEquals("2.0KB", size.getText().toString());

        settings.findViewById(R.id.ll_cahe).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The label changes only after the click has returned, so the test waits for "0.0Byte",
        // with 10000 as the limit, before it checks the toast and the deleted file.
        AppHost.until(() -> size.getText().toString().equals("0.0Byte"), 10000);
        assertEquals("缓存清除完毕", ShadowToast.getTextOfLatestToast());
        assertFalse(junk.exists());
        // Kept so the test can show that the second click opens no new dialog: assertSame compares
        // it with the latest dialog after that click.
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();

        settings.findViewById(R.id.ll_cahe).performClick();
        assertEquals("暂无缓存", ShadowToast.getTextOfLatestToast());
        assertSame("no second confirm", latest, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void checkUpdateAndAbout() {
        SettingActivity settings = AppHost.launch(SettingActivity.class);
        settings.findViewById(R.id.ll_check_upada).performClick();
        assertEquals("暂无更新", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.ll_about).performClick();
        AboutActivity about = (AboutActivity) AppHost.next();
        TextView feedback = about.findViewById(R.id.tv_fk);
        // The About fields are filled after the activity starts, so the test waits on the feedback
        // field before it reads the other five.
        AppHost.until(() -> feedback.getText().toString().equals("feedback@example.com"), 10000);
        int[] ids = {R.id.tv_gw, R.id.tv_xl, R.id.tv_gzh, R.id.tv_qq, R.id.tv_yx};
        // baseUrl() + "/" matches BackendServer.setting, which puts the server's base URL in front
        // of any string setting that begins with "/".
        String[] values = {server.baseUrl() + "/", "@塔德利亚游戏", "taldelia_games", "800012345", "service@example.com"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], ((TextView) about.findViewById(ids[i])).getText().toString());
        }

        HashMap<String, String> ask = new HashMap<>();
        // BackendServer.supply reads the val key as a list of names and answers each name that is
        // not a section-page spec with the setting of that name.
        ask.put("val", "fankui_email");
        String[] got = new String[1];
        RtHttp.with(about).setObservable(MobileApi.get("/api/supply", ask)).subscriber(new ApiSubscriber() {
            @Override
            public void onMyNext(String t) {
                got[0] = t;
            }
        });
        AppHost.until(() -> got[0] != null, 10000);
        assertTrue("the same values by GET", got[0].contains("feedback@example.com"));
    }
}
