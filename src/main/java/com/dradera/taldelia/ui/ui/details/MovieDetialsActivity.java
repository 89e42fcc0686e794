/*
 * Shows a movie entry passed in the launching intent. It sets up the video player with the entry's
 * app URL and title and uses the thumbnail as both the player cover and a backdrop. It also shows
 * a label and score line, the HTML description and a tappable link text. setTitle reads the "bean"
 * extra and stores it, so it must run before initView dereferences bean. Back presses and pauses
 * go to JCVideoPlayer first, so the player handles its own state before the activity does.
 */
package com.dradera.taldelia.ui.ui.details;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldelia.zgs.mylibrary.base.BaseTitleBarActivity;
import com.taldelia.zgs.mylibrary.utils.ToastUtils;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.bean.IndexListBean;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class MovieDetialsActivity extends BaseTitleBarActivity {
    IndexListBean.DataBean.AppIndexDianyingtuijianBean bean;
    private ImageView dybj;
    private TextView wpdz, tv_title, tv_tag, tv_content;

    @Override
    public String setTitle() {
        // The "bean" extra must be an AppIndexDianyingtuijianBean. Any other type throws
        // ClassCastException, and a missing one throws NullPointerException on the next line.
        bean = (IndexListBean.DataBean.AppIndexDianyingtuijianBean) getIntent().getSerializableExtra("bean");
        return bean.getName();
    }

    @Override
    public int bindLayout() {
        return R.layout.movie_detials;
    }

    @Override
    protected void initView() {
        JCVideoPlayerStandard jcVideoPlayerStandard = findViewById(R.id.videoplayer);
        // Starts the player in its normal embedded layout, with the title as its caption.
        jcVideoPlayerStandard.setUp(bean.getApp(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, bean.getTitle());
        Glide.with(MovieDetialsActivity.this).load(bean.getThumb()).into(jcVideoPlayerStandard.thumbImageView);
        dybj = findViewById(R.id.dybj);
        wpdz = findViewById(R.id.wpdz);
        tv_title = findViewById(R.id.tv_title);
        tv_tag = findViewById(R.id.tv_tag);
        tv_content = findViewById(R.id.tv_content);
        Glide.with(MovieDetialsActivity.this).load(bean.getThumb()).into(dybj);
        // Joins label and score; a label "Drama" with score "8.5" reads "Drama | 评分8.5分".
        tv_tag.setText(bean.getLabel() + " | 评分" + bean.getScore() + "分");
        wpdz.setText(bean.getWangpandizhi());
        tv_title.setText(bean.getTitle());
        tv_content.setText(Html.fromHtml(bean.getContent()));
        wpdz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the link text with whatever app handles ACTION_VIEW for that URI, if any.
                Uri uri = Uri.parse(bean.getWangpandizhi());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast("没有可以打开此链接的应用");
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void httpRequest() {

    }

    @Override
    protected void iniLogic() {

    }

    @Override
    public void onBackPressed() {
        // If the player consumes the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every video on pause stops playback when the activity leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
