/*
 * Runs the phone-and-password login screen. initView binds the views with ButterKnife and turns
 * the title bar's tv_right view into a visible link to RegistActivity. onViewClicked either
 * toggles password visibility together with the eye icon, opens FindPassWordActivity, or validates
 * the input and calls login. login posts the credentials through RtHttp with a waiting dialog. On
 * a "0000" code in the parsed LoginBean it stores the user's id, nickname and face in
 * SharedpfTools, posts a refresh MessageEvent and opens MainActivity; any other code shows the
 * server's message.
 */
package com.dradera.taldelia.ui.ui.login;

import android.support.v4.content.ContextCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldelia.zgs.mylibrary.base.BaseTitleBarActivity;
import com.taldelia.zgs.mylibrary.http.RtHttp;
import com.taldelia.zgs.mylibrary.http.api.ApiSubscriber;
import com.taldelia.zgs.mylibrary.http.api.MobileApi;
import com.taldelia.zgs.mylibrary.utils.GoUtils;
import com.taldelia.zgs.mylibrary.utils.GsonUtil;
import com.taldelia.zgs.mylibrary.utils.SharedpfTools;
import com.taldelia.zgs.mylibrary.utils.StringUtils;
import com.taldelia.zgs.mylibrary.utils.ToastUtils;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.bean.LoginBean;
import com.dradera.taldelia.ui.bean.MessageEvent;
import com.dradera.taldelia.ui.ui.index.MainActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseTitleBarActivity {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_find_password)
    TextView tvFindPassword;
    @BindView(R.id.iv_yan)
    ImageView ivYan;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_wx_login)
    LinearLayout llWxLogin;
    @BindView(R.id.ll_qq_login)
    LinearLayout llQqLogin;
    /**
     * True while masked. It starts true, so the first eye click shows the text with the yan icon,
     * and the next click masks it again with biyan.
     */
    private boolean isBiYan = true;
    private TextView tv_right;


    @Override
    public String setTitle() {
        return "登录";
    }

    @Override
    public int bindLayout() {
        return R.layout.login;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Not a bound field, so it is looked up directly. If the id is absent, findViewById
        // returns null and setText throws.
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("注册");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoUtils.GoActivity(LoginActivity.this,RegistActivity.class);
            }
        });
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

    @OnClick({R.id.iv_yan, R.id.tv_find_password, R.id.tv_ok, R.id.ll_wx_login, R.id.ll_qq_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_yan:
                if (isBiYan) {
                    isBiYan = false;
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // The background drawable is swapped together with the transformation, so the
                    // icon always matches isBiYan.
                    ivYan.setBackground(ContextCompat.getDrawable(this, R.mipmap.yan));
                } else {
                    isBiYan = true;
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivYan.setBackground(ContextCompat.getDrawable(this, R.mipmap.biyan));
                }
                break;
            case R.id.tv_find_password:
                GoUtils.GoActivity(this,FindPassWordActivity.class);
                break;
            case R.id.tv_ok:
                // Same checks as the recovery screen: exactly 11 characters for the phone and at
                // least 6 for the password. Each failure shows a toast and returns before any
                // request is sent.
                if(StringUtils.isEmpty(etPhone.getText().toString())|| etPhone.getText().toString().length()!=11){
                    ToastUtils.showToast("请先填写正确手机号");
                    return;
                }
                if(StringUtils.isEmpty(etPassword.getText().toString())|| etPassword.getText().toString().length()<6){
                    ToastUtils.showToast("请先填写大于6位数密码");
                    return;
                }
                login(etPhone.getText().toString(),etPassword.getText().toString());

                break;
            case R.id.ll_wx_login:
                break;
            case R.id.ll_qq_login:
                break;
        }
    }

    /**
     * Unlike the recovery requests, this one shows a waiting dialog while the call runs.
     */
    private void login(String mobile, String passwd) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("passwd", passwd);
        RtHttp.with(this).setShowWaitingDialog(true)
                .setObservable(MobileApi.postMap("/api/passport_login", map))
                .subscriber(new ApiSubscriber() {
                    @Override
                    public void onMyNext(String json) {
                        // The JSON is parsed into LoginBean and equals is called on getCode(), so
                        // every response is expected to carry a code.
                        LoginBean loginBean = GsonUtil.GsonToBean(json, LoginBean.class);
                        if(loginBean.getCode().equals("0000")) {
                            // Three keys are written with separate puts. FindPassWordActivity
                            // later calls clear() on this same store after a reset.
                            SharedpfTools.getInstance(LoginActivity.this).put("user_id", loginBean.getUser_id());
                            SharedpfTools.getInstance(LoginActivity.this).put("user_name", loginBean.getNickname());
                            SharedpfTools.getInstance(LoginActivity.this).put("user_img", loginBean.getFace());
                            // The same MessageEvent string is posted after a password reset, so
                            // both flows signal listeners the same way.
                            EventBus.getDefault().post(new MessageEvent("tab4刷新界面"));
                            GoUtils.GoActivity(LoginActivity.this, MainActivity.class);
                        }else{
                            // Any code other than "0000" leaves the user on this screen and shows
                            // the server's message as a toast.
                            ToastUtils.showToast(loginBean.getMessage());
                        }
                    }
                });


    }
}
