/*
 * Shows an information screen filled from the server. bindLayout supplies the about_ac layout and
 * initView binds six text views through ButterKnife. httpRequest posts one list of keys to
 * /api/supply and writes each returned value into its view in the success callback. onMyNext
 * writes to the bound fields, so the views must be bound before a response can arrive.
 */
package com.dradera.taldelia.ui.ui.setting;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldelia.zgs.mylibrary.base.BaseTitleBarActivity;
import com.taldelia.zgs.mylibrary.http.RtHttp;
import com.taldelia.zgs.mylibrary.http.api.ApiSubscriber;
import com.taldelia.zgs.mylibrary.http.api.MobileApi;
import com.taldelia.zgs.mylibrary.utils.GsonUtil;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.bean.AboutBean;

import java.util.HashMap;

public class AboutActivity extends BaseTitleBarActivity {


    /**
     * ButterKnife.bind in initView fills this field and the five below it through
     * AboutActivity_ViewBinding; they are null until that call.
     */
    @BindView(R.id.tv_gw)
    TextView tvGw;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.tv_gzh)
    TextView tvGzh;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_yx)
    TextView tvYx;
    @BindView(R.id.tv_fk)
    TextView tvFk;

    @Override
    public int bindLayout() {
        return R.layout.about_ac;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void iniLogic() {

    }

    @Override
    protected void httpRequest() {
        HashMap<String,String> map = new HashMap<>();
        // All seven keys travel as one comma-separated value under the single parameter name val.
        map.put("val","official_website,"+"sina,"+"wechat,"+"kefu_qq,"+"kefu_email,"+"kefu_phone,"+"fankui_email");
        RtHttp.with(this)
                .setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap("/api/supply",map))
                .subscriber(new ApiSubscriber() {
                    @Override
                    public void onMyNext(String json) {
                        // The raw JSON is parsed into AboutBean. Each getter on getData() feeds
                        // exactly one text view, so a new field needs its key added to the list
                        // above as well as a view here.
                        AboutBean bean = GsonUtil.GsonToBean(json, AboutBean.class);
                        tvGw.setText(bean.getData().getOfficial_website());
                        tvXl.setText(bean.getData().getSina());
                        tvGzh.setText(bean.getData().getWechat());
                        tvQq.setText(bean.getData().getKefu_qq());
                        tvYx.setText(bean.getData().getKefu_email());
                        tvFk.setText(bean.getData().getFankui_email());
                    }
                });
    }

    @Override
    public String setTitle() {
        return "关于藏宝村";
    }
}
