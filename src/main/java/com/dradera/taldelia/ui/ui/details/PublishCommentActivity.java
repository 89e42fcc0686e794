/*
 * Lets the user rate with the star bar and enter text, then posts the entry. The "status" extra
 * picks the target. With 0, or no extra, it posts a top-level comment to /api/app_comment and
 * returns a CommentBean with result 300. Any other value posts a reply to /api/app_comment_reply
 * and returns a SubBean with result 100, the code PublishChildCommentActivity acts on. Leaving by
 * the title-bar back or the hardware back returns 200 with an empty intent.
 */
package com.dradera.taldelia.ui.ui.details;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldelia.zgs.mylibrary.base.BaseTitleBarActivity;
import com.taldelia.zgs.mylibrary.http.RtHttp;
import com.taldelia.zgs.mylibrary.http.api.ApiSubscriber;
import com.taldelia.zgs.mylibrary.http.api.MobileApi;
import com.taldelia.zgs.mylibrary.utils.SharedpfTools;
import com.taldelia.zgs.mylibrary.utils.StringUtils;
import com.taldelia.zgs.mylibrary.utils.ToastUtils;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.bean.DetailsBean;
import com.dradera.taldelia.ui.widget.StarBar;

import java.util.Date;
import java.util.HashMap;

public class PublishCommentActivity extends BaseTitleBarActivity {
    private StarBar starBar;
    private EditText et_content;
    private TextView tv_right;

    @Override
    public String setTitle() {
        return "发表评论";
    }

    @Override
    public int bindLayout() {
        return R.layout.publish_comment_ac;
    }

    @Override
    protected void initView() {
        tv_right = findViewById(R.id.tv_right);
        starBar = findViewById(R.id.starBar);
        et_content = findViewById(R.id.et_content);
        tv_right.setText("发表");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A star mark of 0 means no rating was chosen, so nothing is sent until both
                // checks pass.
                if (starBar.getStarMark() == 0) {
                    ToastUtils.showToast("请先评分");
                    return;
                }
                if (StringUtils.isEmpty(et_content.getText().toString())) {
                    ToastUtils.showToast("请先输入内容");
                    return;
                }
                sendPl();
            }
        });
    }

    private void sendPl() {
        // A missing "status" extra reads as 0 and selects the top-level comment path.
        if (getIntent().getIntExtra("status", 0) == 0) {
            HashMap<String, String> map = new HashMap<>();
            // The same "id" key serves both paths; in reply mode PublishChildCommentActivity puts
            // the comment's id there.
            map.put("id", getIntent().getStringExtra("id"));
            // The float rating is sent as text, so a mark of 4 becomes "4.0".
            map.put("num", starBar.getStarMark() + "");
            map.put("txt", et_content.getText().toString());
            RtHttp.with(PublishCommentActivity.this)
                    .setShowWaitingDialog(false)
                    .setObservable(MobileApi.postMap("/api/app_comment", map))
                    .subscriber(new ApiSubscriber() {
                        @Override
                        public void onMyNext(String result) {
                            ToastUtils.showToast("发表成功");
                            DetailsBean.DataBean.CommentBean bean = new DetailsBean.DataBean.CommentBean();
                            bean.setUser_nickname((String) SharedpfTools.getInstance(PublishCommentActivity.this).get("user_name", ""));
                            bean.setUser_face((String) SharedpfTools.getInstance(PublishCommentActivity.this).get("user_img", ""));
                            // The dateline is the current time in milliseconds since the epoch, as
                            // a string.
                            bean.setDateline(new Date().getTime() + "");
                            bean.setNum("0");
                            bean.setTxt(et_content.getText().toString());
                            // On this path the rating goes into comment_cnt, while num is fixed to
                            // "0".
                            bean.setComment_cnt(starBar.getStarMark() + "");
                            Intent intent = new Intent();
                            intent.putExtra("bean", bean);
                            // Result 300 sets a new top-level comment apart from a reply (100) and
                            // a cancel (200).
                            setResult(300, intent);
                            finish();
                        }
                    });
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", getIntent().getStringExtra("id"));
            map.put("num", starBar.getStarMark() + "");
            map.put("txt", et_content.getText().toString());
            RtHttp.with(PublishCommentActivity.this)
                    .setShowWaitingDialog(false)
                    .setObservable(MobileApi.postMap("/api/app_comment_reply", map))
                    .subscriber(new ApiSubscriber() {
                        @Override
                        public void onMyNext(String result) {
                            ToastUtils.showToast("发表成功");
                            // Built the same way as the comment above, but without the rating
                            // field.
                            DetailsBean.DataBean.CommentBean.SubBean bean = new DetailsBean.DataBean.CommentBean.SubBean();
                            bean.setUser_nickname((String) SharedpfTools.getInstance(PublishCommentActivity.this).get("user_name", ""));
                            bean.setUser_face((String) SharedpfTools.getInstance(PublishCommentActivity.this).get("user_img", ""));
                            bean.setDateline(new Date().getTime() + "");
                            bean.setNum("0");
                            bean.setTxt(et_content.getText().toString());
                            Intent intent = new Intent();
                            intent.putExtra("bean", bean);
                            // PublishChildCommentActivity appends the returned SubBean when it
                            // sees this code.
                            setResult(100, intent);
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void initData() {
        // Overrides the title-bar back button so that leaving without posting reports 200.
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(200, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(200, intent);
            finish();
            // Returning true consumes the key, so the base class does not finish the activity a
            // second time.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
    @Override
    protected void httpRequest() {

    }

    @Override
    protected void iniLogic() {

    }
}
