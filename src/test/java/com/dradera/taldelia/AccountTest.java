package com.dradera.taldelia;

import android.app.Activity;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.taldelia.stub.BackendServer;
import com.dradera.taldelia.ui.ui.index.MainActivity;
import com.dradera.taldelia.ui.ui.login.FindPassWordActivity;
import com.dradera.taldelia.ui.ui.login.LoginActivity;
import com.dradera.taldelia.ui.ui.login.RegistActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldelia.zgs.mylibrary.utils.SharedpfTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static int serial;
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
    }

    @Test
    public void loginStoresUserAndMyTabShowsName() {
        LoginActivity login = AppHost.launch(LoginActivity.class);
        EditText password = login.findViewById(R.id.et_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.iv_yan);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.iv_yan);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(login, R.id.et_phone, "13900000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_ok);
        Activity main = AppHost.awaitNext(15000);
        assertTrue(main instanceof MainActivity);
        assertEquals("1", pref("user_id"));
        click(main, R.id.ll_personal);
        AppHost.run(300);
        assertTrue(AppHost.texts(main).contains("游戏达人"));
    }

    @Test
    public void refusals() {
        LoginActivity login = AppHost.launch(LoginActivity.class);
        type(login, R.id.et_phone, "1390000000");
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_ok);
        assertEquals("请先填写正确手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13900000001");
        type(login, R.id.et_password, "12345");
        click(login, R.id.tv_ok);
        assertEquals("请先填写大于6位数密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "654321");
        click(login, R.id.tv_ok);
        AppHost.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertNull(AppHost.next());
        assertEquals("", pref("user_id"));

        RegistActivity regist = AppHost.launch(RegistActivity.class);
        TextView getCode = regist.findViewById(R.id.tv_get_code);
        String idle = getCode.getText().toString();
        type(regist, R.id.ev_phone, "137000000");
        click(regist, R.id.tv_get_code);
        assertEquals("请先填写正确手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(idle, getCode.getText().toString());
        String phone = newPhone();
        type(regist, R.id.ev_phone, phone);
        type(regist, R.id.et_password, "abc123");
        click(regist, R.id.tv_ok);
        assertEquals("请先填写昵称", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_name, "无码");
        type(regist, R.id.et_code, "000000");
        click(regist, R.id.tv_ok);
        AppHost.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertNull(AppHost.next());
    }

    @Test
    public void registerCountsDownSignsUpAndOpensMain() {
        RegistActivity regist = AppHost.launch(RegistActivity.class);
        String phone = newPhone();
        type(regist, R.id.ev_phone, phone);
        TextView getCode = regist.findViewById(R.id.tv_get_code);
        click(regist, R.id.tv_get_code);
        assertEquals("60s", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        AppHost.until(() -> server.lastSmsCode(phone) != null, 15000);
        AppHost.until(() -> "59s".equals(getCode.getText().toString()), 3000);

        type(regist, R.id.et_code, server.lastSmsCode(phone));
        type(regist, R.id.et_password, "abc123");
        type(regist, R.id.et_name, "新玩家" + serial);
        click(regist, R.id.tv_ok);
        assertTrue(AppHost.awaitNext(15000) instanceof MainActivity);
        assertEquals("新玩家" + serial, pref("user_name"));
        assertEquals(pref("user_id"), post("/api/passport_login", "mobile", phone, "passwd", "abc123").get("user_id").getAsString());
    }

    @Test
    public void findPasswordResetsClearsUserAndOpensLogin() {
        String phone = newPhone();
        post("/api/sms", "val", phone);
        post("/api/passport_signup", "mobile", phone, "mcode", server.lastSmsCode(phone), "passwd", "old123", "nickname", "忘记");
        SharedpfTools.getInstance(RuntimeEnvironment.getApplication()).put("user_id", "99");

        FindPassWordActivity find = AppHost.launch(FindPassWordActivity.class);
        type(find, R.id.et_phone, phone);
        click(find, R.id.tv_get_code);
        AppHost.until(() -> server.lastSmsCode(phone) != null, 15000);
        type(find, R.id.et_code, server.lastSmsCode(phone));
        type(find, R.id.et_password, "new456");
        type(find, R.id.et_password_again, "new456");
        click(find, R.id.tv_ok);
        Activity login = AppHost.awaitNext(15000);
        assertTrue(login instanceof LoginActivity);
        assertEquals("", pref("user_id"));

        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "new456");
        click(login, R.id.tv_ok);
        assertTrue(AppHost.awaitNext(15000) instanceof MainActivity);
        assertEquals("忘记", pref("user_name"));
    }

    private static String newPhone() {
        return String.format("137%08d", (System.currentTimeMillis() / 10 + ++serial) % 100000000);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String pref(String key) {
        return (String) SharedpfTools.getInstance(RuntimeEnvironment.getApplication()).get(key, "");
    }

    private JsonObject post(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).post(body.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            assertEquals(path + ": " + answer, "0000", answer.get("code").getAsString());
            return answer;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
