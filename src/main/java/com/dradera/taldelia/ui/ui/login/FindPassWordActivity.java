/*
 * Drives the password-recovery screen. After ButterKnife binds the views in initView, one click
 * handler does one of three things: it toggles the display of the two password fields, requests an
 * SMS code for the typed phone number, or submits the phone, code and both passwords. Both network
 * calls go through RtHttp, posting a map of form fields to a MobileApi path without a waiting
 * dialog. A successful reset calls clear() on SharedpfTools, posts a refresh MessageEvent on
 * EventBus and opens LoginActivity. The click handler needs initView to have run first, because
 * every field it reads is bound there.
 */
package com.dradera.taldelia.ui.ui.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldelia.zgs.mylibrary.base.BaseTitleBarActivity;
import com.taldelia.zgs.mylibrary.http.RtHttp;
import com.taldelia.zgs.mylibrary.http.api.ApiSubscriber;
import com.taldelia.zgs.mylibrary.http.api.MobileApi;
import com.taldelia.zgs.mylibrary.utils.CountDownTimerUtils;
import com.taldelia.zgs.mylibrary.utils.GoUtils;
import com.taldelia.zgs.mylibrary.utils.SharedpfTools;
import com.taldelia.zgs.mylibrary.utils.StringUtils;
import com.taldelia.zgs.mylibrary.utils.ToastUtils;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.bean.MessageEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class FindPassWordActivity extends BaseTitleBarActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv_yan)
    ImageView ivYan;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv_yan2)
    ImageView ivYan2;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Display flags for the first and second password fields, flipped by each click on the
     * matching eye icon. True applies PasswordTransformationMethod (masked) and false applies
     * HideReturnsTransformationMethod (plain text). Both start false, so the first click on either
     * icon masks its field.
     */
    private boolean isShowPassWord1 = false;
    private boolean isShowPassWord2 = false;

    @Override
    public String setTitle() {
        return "找回密码";
    }

    @Override
    public int bindLayout() {
        return R.layout.find_password;
    }

    @Override
    protected void initView() {
        // Fills every @BindView field and wires onViewClicked to the four ids in its @OnClick
        // list, so it must run before any click can be handled.
        ButterKnife.bind(this);
    }

    @Override
    protected void iniLogic() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void httpRequest() {

    }
    /**
     * Single entry point for all four clickable views, chosen by view id. The eye icons only
     * change how text is shown, while the two text buttons validate input before sending any
     * request.
     */
    @OnClick({R.id.iv_yan, R.id.iv_yan2, R.id.tv_get_code, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_yan:
                if (isShowPassWord1) {
                    isShowPassWord1 = false;
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    isShowPassWord1 = true;
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_yan2:
                if (isShowPassWord2) {
                    isShowPassWord2 = false;
                    etPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    isShowPassWord2 = true;
                    etPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_get_code:
                // The phone is accepted only when it is non-empty and exactly 11 characters long,
                // and its content is not checked. A 10-character entry shows a toast and returns
                // before any countdown or request.
                if(StringUtils.isEmpty(etPhone.getText().toString())|| etPhone.getText().toString().length()!=11){
                    ToastUtils.showToast("请先填写正确手机号");
                    return;
                }
                // The countdown starts before the SMS request and runs whatever the result: 60000
                // ms in 1000 ms ticks, which is 60 one-second steps shown on tvGetCode.
                new CountDownTimerUtils(this, tvGetCode, 60000, 1000).start();
                getCode(etPhone.getText().toString());

                break;
            case R.id.tv_ok:
                if(StringUtils.isEmpty(etPhone.getText().toString())|| etPhone.getText().toString().length()!=11){
                    ToastUtils.showToast("请先填写正确手机号");
                    return;
                }
                // The password needs at least 6 characters, so "abcde" (5) is rejected and
                // "abcdef" (6) passes. The code and the repeated password are passed on exactly as
                // typed.
                if(StringUtils.isEmpty(etPassword.getText().toString())|| etPassword.getText().toString().length()<6){
                    ToastUtils.showToast("请先填写大于6位数密码");
                    return;
                }
                findPassWord(etPhone.getText().toString(),etCode.getText().toString(),etPassword.getText().toString(),etPasswordAgain.getText().toString());
                break;
        }
    }

    /**
     * Posts the four fields under the server's key names. The json body given to onMyNext is not
     * read.
     */
    private void findPassWord(String mobile, String code, String new_passwd, String new_passwd2) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("mcode", code);
        map.put("new_passwd", new_passwd);
        map.put("new_passwd2", new_passwd2);
        RtHttp.with(this).setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap("/api/passport_find_password", map))
                .subscriber(new ApiSubscriber() {
                    @Override
                    public void onMyNext(String json) {
                        // clear() is called on the same SharedpfTools store that LoginActivity
                        // writes user_id, user_name and user_img into.
                        SharedpfTools.getInstance(FindPassWordActivity.this).clear();
                        // LoginActivity posts the same MessageEvent string after a successful
                        // login, so receivers on the default EventBus get one signal from both
                        // flows.
                        EventBus.getDefault().post(new MessageEvent("tab4刷新界面"));
                        GoUtils.GoActivity(FindPassWordActivity.this,LoginActivity.class);
                    }
                });
    }

    /**
     * Sends the phone number under the key "val". The response handler is empty, so a successful
     * reply changes nothing on screen beyond the countdown that has already started.
     */
    private void getCode(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("val", mobile);
        RtHttp.with(this)
                .setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap("/api/sms", map))
                .subscriber(new ApiSubscriber() {

                    @Override
                    public void onMyNext(String t) {

                    }
                });
    }
}
