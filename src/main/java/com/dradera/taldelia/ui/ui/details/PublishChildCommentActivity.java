/*
 * Shows one comment, with avatar, name, score, date, text and star rating, above its replies, and
 * lets the user add replies. Tapping ll_hf opens PublishCommentActivity in reply mode with the
 * comment id. Each reply it returns with result 100 is appended to the list and kept as lastReply.
 * On leaving by either the title-bar back or the hardware back, if a reply was added, result 100
 * carries the new count, the last reply and the caller's position.
 */
package com.dradera.taldelia.ui.ui.details;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelia.zgs.mylibrary.base.BaseTitleBarActivity;
import com.taldelia.zgs.mylibrary.utils.ImageUtils;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.adapter.HuiFuPingLunAdapter;
import com.dradera.taldelia.ui.bean.DetailsBean;
import com.dradera.taldelia.ui.widget.StarBar;

import java.util.ArrayList;
import java.util.List;

public class PublishChildCommentActivity extends BaseTitleBarActivity {
    private DetailsBean.DataBean.CommentBean bean;
    private ImageView iv_head;
    private TextView tv_name, tv_num, tv_date, tv_content;
    private HuiFuPingLunAdapter adapter;
    private List<DetailsBean.DataBean.CommentBean.SubBean> list;
    private LinearLayout ll_hf;
    private StarBar starBar;
    private RecyclerView rv;
    /**
     * Only the most recent reply goes back to the caller; earlier replies from the same visit show
     * up only in the count.
     */
    private DetailsBean.DataBean.CommentBean.SubBean lastReply;

    @Override
    public String setTitle() {
        return "评论回复";
    }

    @Override
    public int bindLayout() {
        return R.layout.publish_child_ac;
    }

    @Override
    protected void initView() {
        ll_hf = findViewById(R.id.ll_hf);
        tv_name = findViewById(R.id.tv_name);
        iv_head = findViewById(R.id.iv_head);
        rv = findViewById(R.id.rv);
        tv_num = findViewById(R.id.tv_num);
        tv_date = findViewById(R.id.tv_date);
        tv_content = findViewById(R.id.tv_content);
        starBar = findViewById(R.id.starBar);
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        // The intent must carry the comment under "bean"; without it the next line throws a
        // NullPointerException.
        bean = getIntent().getParcelableExtra("bean");
        ImageUtils.loadImageCircleView(bean.getUser_face(), iv_head);
        tv_date.setText(bean.getAddtime_format());
        tv_num.setText(bean.getNum());
        tv_name.setText(bean.getUser_nickname());
        tv_content.setText(bean.getTxt());
        // The score text must parse as a float, so "4" gives 4.0 stars; a non-numeric value throws
        // NumberFormatException.
        starBar.setStarMark(Float.parseFloat(bean.getNum()));
        // Copies the existing replies, so the adapter's list can grow without changing the bean.
        list.addAll(bean.getSub());
        adapter = new HuiFuPingLunAdapter(list, this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        ll_hf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PublishChildCommentActivity.this, PublishCommentActivity.class);
                intent.putExtra("id", bean.getId());
                // Status 1 makes PublishCommentActivity post to the reply endpoint and answer with
                // result 100.
                intent.putExtra("status", 1);
                startActivityForResult(intent, 100);
            }
        });
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 1) {
                    Intent intent = new Intent();
                    // The count is sent as a string; two existing replies plus one new one give
                    // "3".
                    intent.putExtra("count", list.size() + "");
                    intent.putExtra("bean", lastReply);
                    tv_num.setText(list.size() + "");
                    // Echoes the position the caller passed in, defaulting to 0, so the caller
                    // knows which row to update.
                    intent.putExtra("position", getIntent().getIntExtra("position", 0));
                    setResult(100, intent);
                }
                finish();
            }
        });
    }

    /**
     * Set to 1 by onActivityResult when a reply comes back; a later cancel keeps it.
     */
    private int status = 0;

    /**
     * Repeats the title-bar back handler, so both ways out report the same result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (status == 1) {
                Intent intent = new Intent();
                intent.putExtra("count", list.size() + "");
                intent.putExtra("bean", lastReply);
                tv_num.setText(list.size() + "");
                intent.putExtra("position", getIntent().getIntExtra("position", 0));
                setResult(100, intent);
            }
            finish();
            // Returning true consumes the key, so the base class does not handle the back press a
            // second time.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the code PublishCommentActivity sets after a posted reply. Any other code, such
        // as 200 on cancel, leaves status as it was, so replies already added are still reported.
        if (resultCode == 100) {
            // PublishCommentActivity always attaches an intent when it sets result 100, so data is
            // present here.
            lastReply = data.getParcelableExtra("bean");
            list.add(lastReply);
            adapter.notifyDataSetChanged();
            status = 1;
        }
    }

    @Override
    protected void httpRequest() {

    }

    @Override
    protected void iniLogic() {

    }
}
