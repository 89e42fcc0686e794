package com.dradera.taldelia;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradera.taldelia.ui.bean.ApkModel;
import com.dradera.taldelia.ui.ui.details.AllCommentFragment;
import com.dradera.taldelia.ui.ui.details.DetailsActivity;
import com.dradera.taldelia.ui.ui.details.DetailsFragment;
import com.dradera.taldelia.ui.ui.details.PublishChildCommentActivity;
import com.dradera.taldelia.ui.ui.details.PublishCommentActivity;
import com.dradera.taldelia.ui.ui.login.LoginActivity;
import com.dradera.taldelia.ui.widget.StarBar;
import com.google.gson.JsonParser;
import com.joe.imgscroll.MyImgScroll;
import com.taldelia.zgs.mylibrary.utils.SharedpfTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    private Application app;

    @Before
    public void setUp() {
        AppHost.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void detailsShowTextPicturesAndRelatedDownloads() {
        DetailsActivity a = open("102");
        View v = find(a.getSupportFragmentManager(), DetailsFragment.class).getView();
        assertTrue(((TextView) v.findViewById(R.id.tv_content)).getText().toString().startsWith("黑科技修改器2是一款好用的修改器"));
        RecyclerView pics = v.findViewById(R.id.rv_img);
        assertEquals(3, pics.getAdapter().getItemCount());

        row(pics, 1).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        MyImgScroll pager = popup.getContentView().findViewById(R.id.myvp);
        assertEquals(3, pager.getAdapter().getCount());
        AppHost.run(100);
        pager.getChildAt(0).performClick();
        assertFalse(popup.isShowing());

        RecyclerView related = v.findViewById(R.id.rv_down);
        AppHost.until(() -> related.getAdapter().getItemCount() == 6, 15000);
        row(related, 0).performClick();
        DetailsActivity other = (DetailsActivity) AppHost.awaitNext(5000);
        assertEquals("101", other.getIntent().getStringExtra("id"));
        AppHost.until(() -> find(other.getSupportFragmentManager(), AllCommentFragment.class) != null, 15000);
        View ov = find(other.getSupportFragmentManager(), DetailsFragment.class).getView();
        assertTrue(((TextView) ov.findViewById(R.id.tv_content)).getText().toString().startsWith("黑科技加速器1"));
    }

    @Test
    public void commentsTabListsCommentsAndReportOpensDialog() {
        RecyclerView rv = comments(open("101"));
        assertTrue(AppHost.texts(rv).containsAll(Arrays.asList("还行，偶尔闪退。", "很好用，速度明显变快了。", "游戏达人")));
        row(rv, 0).findViewById(R.id.tv_jubao).performClick();
        assertTrue(AppHost.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("举报"));
    }

    @Test
    public void loggedOutCommentAndReplyAskToLogIn() {
        DetailsActivity a = open("101");
        RecyclerView rv = comments(a);
        find(a.getSupportFragmentManager(), AllCommentFragment.class).getView().findViewById(R.id.iv_comment).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.next() instanceof LoginActivity);
        ShadowToast.reset();
        row(rv, 0).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.next() instanceof LoginActivity);
    }

    @Test
    public void commentWithStarsAndTextPostsAndShowsOnNextOpening() {
        logIn();
        DetailsActivity a = open("110");
        find(a.getSupportFragmentManager(), AllCommentFragment.class).getView().findViewById(R.id.iv_comment).performClick();
        PublishCommentActivity p = (PublishCommentActivity) AppHost.next();
        ((StarBar) p.findViewById(R.id.starBar)).setStarMark(4);
        ((EditText) p.findViewById(R.id.et_content)).setText("画面流畅，值得一试");
        p.findViewById(R.id.tv_right).performClick();
        AppHost.until(p::isFinishing, 15000);
        assertEquals(300, shadowOf(p).getResultCode());

        RecyclerView rv = comments(open("110"));
        assertTrue(AppHost.texts(row(rv, 0)).containsAll(Arrays.asList("游戏达人", "画面流畅，值得一试")));
    }

    @Test
    public void commentWithoutStarsOrTextIsRefusedAndBackReports200() {
        Intent intent = new Intent(app, PublishCommentActivity.class).putExtra("id", "110");
        PublishCommentActivity p = AppHost.launch(PublishCommentActivity.class, intent);
        ((EditText) p.findViewById(R.id.et_content)).setText("没有评分");
        p.findViewById(R.id.tv_right).performClick();
        assertEquals("请先评分", ShadowToast.getTextOfLatestToast());
        ((StarBar) p.findViewById(R.id.starBar)).setStarMark(3);
        ((EditText) p.findViewById(R.id.et_content)).setText("");
        p.findViewById(R.id.tv_right).performClick();
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());
        AppHost.run(500);
        assertFalse(p.isFinishing());

        p.llLeft.performClick();
        assertTrue(p.isFinishing());
        assertEquals(200, shadowOf(p).getResultCode());
    }

    @Test
    public void replyPostsIsAppendedAndCountComesBack() {
        logIn();
        row(comments(open("301")), 0).performClick();
        PublishChildCommentActivity c = (PublishChildCommentActivity) AppHost.next();
        RecyclerView replies = c.findViewById(R.id.rv);
        int before = replies.getAdapter().getItemCount();
        assertTrue(AppHost.texts(c).contains("金币无限，玩得很爽。"));

        c.findViewById(R.id.ll_hf).performClick();
        Intent request = shadowOf(c).getNextStartedActivityForResult().intent;
        PublishCommentActivity p = AppHost.launch(PublishCommentActivity.class, request);
        ((StarBar) p.findViewById(R.id.starBar)).setStarMark(5);
        ((EditText) p.findViewById(R.id.et_content)).setText("谢谢分享");
        p.findViewById(R.id.tv_right).performClick();
        AppHost.until(p::isFinishing, 15000);
        assertEquals(100, shadowOf(p).getResultCode());
        shadowOf(c).receiveResult(request, 100, shadowOf(p).getResultIntent());
        AppHost.run(100);
        assertEquals(before + 1, replies.getAdapter().getItemCount());
        assertTrue(AppHost.texts(replies).contains("谢谢分享"));
        c.findViewById(R.id.ll_hf).performClick();
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivityForResult().intent, 200, new Intent());

        c.llLeft.performClick();
        assertEquals(100, shadowOf(c).getResultCode());
        assertEquals(String.valueOf(before + 1), shadowOf(c).getResultIntent().getStringExtra("count"));
    }

    private DetailsActivity open(String id) {
        ApkModel apk = new ApkModel();
        apk.url = AppHost.server().baseUrl() + "/files/apk/app" + id + ".apk";
        Intent intent = new Intent(app, DetailsActivity.class).putExtra("id", id).putExtra("apk", apk);
        DetailsActivity a = AppHost.launch(DetailsActivity.class, intent);
        AppHost.until(() -> find(a.getSupportFragmentManager(), AllCommentFragment.class) != null, 15000);
        AppHost.run(200);
        return a;
    }

    private RecyclerView comments(DetailsActivity a) {
        return find(a.getSupportFragmentManager(), AllCommentFragment.class).getView().findViewById(R.id.rv);
    }

    private static View row(RecyclerView rv, int i) {
        if (rv.findViewHolderForAdapterPosition(i) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
        }
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            T child = find(f.getChildFragmentManager(), cls);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Logs the seed user in on the server under a fresh token, then stores what the app stores. */
    private void logIn() {
        OkHttpClient http = new OkHttpClient();
        String base = AppHost.server().baseUrl();
        try {
            String token = JsonParser.parseString(http.newCall(new Request.Builder().url(base + "/api/access")
                    .post(new FormBody.Builder().build()).build()).execute().body().string())
                    .getAsJsonObject().get("data").getAsString();
            http.newCall(new Request.Builder().url(base + "/api/passport_login").header("token", token)
                    .post(new FormBody.Builder().add("mobile", "13900000001").add("passwd", "123456").build())
                    .build()).execute().close();
            SharedpfTools prefs = SharedpfTools.getInstance(app);
            prefs.put("token", token);
            prefs.put("user_id", "1");
            prefs.put("user_name", "游戏达人");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
