/*
 * Runs the registration screen: the phone, password and nickname are checked locally, then the
 * form is posted to /api/passport_signup. A successful signup immediately logs in with the same
 * phone and password through login. Login stores the returned user_id, nickname and face in
 * SharedpfTools, posts a MessageEvent on the default EventBus and opens MainActivity. The code
 * button starts a 60-second countdown on itself and posts the phone to /api/sms. ButterKnife fills
 * the view fields in initView, and every click handler depends on those fields.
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

public class RegistActivity extends BaseTitleBarActivity {

    /**
     * The annotated view fields are filled by RegistActivity_ViewBinding when ButterKnife.bind
     * runs. They stay null before initView and must be non-private so that class can assign them.
     */
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ev_phone)
    EditText evPhone;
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
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.et_invitation)
    EditText etInvitation;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Starts false. Each tap on iv_yan flips it first and then picks the transformation, so true
     * leaves the password masked and false shows it as plain text.
     */
    private boolean isShowPassWord = false;

    @Override
    protected void initView() {
        // Binds against this activity's window, so the layout from bindLayout must already be in
        // place; the click handling below dereferences the bound fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void httpRequest() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void iniLogic() {

    }

    @Override
    public int bindLayout() {
        return R.layout.regist;
    }

    @Override
    public String setTitle() {
        return "注册";
    }

    /**
     * One handler serves the code button, the visibility icon and the submit button, dispatching
     * on the view id.
     */
    @OnClick({R.id.tv_get_code, R.id.iv_yan, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Only the length is checked: any 11-character entry passes, while a 10-character
                // entry stops here with a toast and no request.
                if (StringUtils.isEmpty(evPhone.getText().toString()) || evPhone.getText().toString().length() != 11) {
                    ToastUtils.showToast("请先填写正确手机号");
                    return;
                }
                // The 60000 ms countdown, ticking every 1000 ms, is started before the request and
                // runs whether or not the SMS call succeeds.
                new CountDownTimerUtils(this, tvGetCode, 60000, 1000).start();
                getCode(evPhone.getText().toString());
                break;
            case R.id.iv_yan:
                if (isShowPassWord) {
                    isShowPassWord = false;
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    isShowPassWord = true;
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                break;
            case R.id.tv_ok:
                // Submission repeats the phone check. The SMS code and invitation fields are never
                // checked and are sent as typed, even when empty.
                if (StringUtils.isEmpty(evPhone.getText().toString()) || evPhone.getText().toString().length() != 11) {
                    ToastUtils.showToast("请先填写正确手机号");
                    return;
                }
                // Lengths below 6 are rejected, so a 6-character password such as abcdef passes.
                if (StringUtils.isEmpty(etPassword.getText().toString()) || etPassword.getText().toString().length() < 6) {
                    ToastUtils.showToast("请先填写大于6位数密码");
                    return;
                }
                if (StringUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showToast("请先填写昵称");
                    return;
                }
                // The password is read from the field text regardless of which transformation is
                // active.
                regist(evPhone.getText().toString(),etCode.getText().toString(),etPassword.getText().toString(),etName.getText().toString(),etInvitation.getText().toString());

                break;
        }
    }

    /**
     * Posts the signup form; the map keys are the field names the endpoint receives. Phone and
     * password are final because the success callback reuses them to log in straight away.
     */
    private void regist(final String phone, String code, final String password, String name, String invitation) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("mcode", code);
        map.put("passwd", password);
        map.put("nickname", name);
        map.put("icode", invitation);
        RtHttp.with(this)
                .setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap("/api/passport_signup", map))
                .subscriber(new ApiSubscriber() {

                    // The signup response body is not read; only reaching onMyNext matters.
                    @Override
                    public void onMyNext(String t) {
                        login(phone,password);
                    }
                });
    }

    /**
     * Logs in with a waiting dialog, then saves user_id, nickname and face into SharedpfTools,
     * where the other screens read user_id from, before notifying the bus and opening
     * MainActivity.
     */
    private void  login(final String phone, final String password) {
        HashMap<String, String> map  = new HashMap<>();
        map.put("mobile",phone);
        map.put("passwd",password);
        RtHttp.with(this)
                .setShowWaitingDialog(true)
                .setObservable(MobileApi.postMap("/api/passport_login", map))
                .subscriber(new ApiSubscriber() {

                    @Override
                    public void onMyNext(String t) {
                        LoginBean loginBean = GsonUtil.GsonToBean(t, LoginBean.class);
                        SharedpfTools.getInstance(RegistActivity.this).put("user_id", loginBean.getUser_id());
                        SharedpfTools.getInstance(RegistActivity.this).put("user_name", loginBean.getNickname());
                        SharedpfTools.getInstance(RegistActivity.this).put("user_img", loginBean.getFace());
                        // Posted before MainActivity is started, so subscribers on the default bus
                        // receive it first.
                        EventBus.getDefault().post(new MessageEvent("tab4刷新界面"));
                        GoUtils.GoActivity(RegistActivity.this, MainActivity.class);
                    }
                });
    }

    /**
     * Sends the phone under the key val; the response body is ignored.
     */
    private void getCode(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("val", phone);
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
