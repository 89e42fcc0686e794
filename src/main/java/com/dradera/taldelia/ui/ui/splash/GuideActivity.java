/*
 * Runs the first-launch guide: three full-screen images are paged in a ViewPager. Leaving the
 * guide stores first_login as false and opens MainActivity. There are two ways out: the tv_go
 * button, shown once paging reaches the third page, and a left swipe longer than a quarter of the
 * screen width on the last page. currentItem is set by onPageSelected and read by the touch
 * listener to tell whether the last page is showing. The back key is consumed, so it cannot end
 * the guide.
 */
package com.dradera.taldelia.ui.ui.splash;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taldelia.zgs.mylibrary.base.BaseActivity;
import com.taldelia.zgs.mylibrary.utils.GoUtils;
import com.taldelia.zgs.mylibrary.utils.SharedpfTools;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.adapter.GuideVpAdapter;
import com.dradera.taldelia.ui.ui.index.MainActivity;

import java.util.ArrayList;

/**
 * The route path lets other code open this activity by path through ARouter.
 */
@Route(path = "/splash/splash/GuideActivity")
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewpage;
    private LinearLayout dotLayout;
    private ImageView[] dotViews;
    private GuideVpAdapter adapter;
    /**
     * Array order is page order. The last entry is the page where the swipe exit works, and
     * onPageScrolled refers to it by the index 2.
     */
    private static int[] imgs = {R.mipmap.guide1, R.mipmap.guide2, R.mipmap.cbc1};
    private ArrayList<ImageView> imageViews;
    private ImageView tv_go;
    /**
     * Selected page index. It stays 0 until onPageSelected first fires, which matches the first
     * page.
     */
    private int currentItem;

    @Override
    protected int getLayoutId() {
        // Setting the window flags while supplying the layout id makes the guide fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.splash_ac_guide;
    }

    @Override
    protected void addViewLayout() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so the system does not finish the guide.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView() {
        viewpage = findViewById(R.id.page);
        dotLayout = findViewById(R.id.dot_Layout);
        tv_go = findViewById(R.id.tv_go);
    }

    @Override
    protected void initData() {
        initImages();
        // The adapter is created here but attached in iniLogic, so initImages must already have
        // filled imageViews.
        adapter = new GuideVpAdapter(imageViews);
        viewpage.setOnTouchListener(new View.OnTouchListener() {
            // These fields belong to the listener object, so values from ACTION_DOWN are still
            // there when ACTION_UP arrives.
            float startX;
            float startY;
            float endX;
            float endY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //当手指按下的时候
                        startX = event.getX();
                        startY = event.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        //当手指移动的时候
                        break;

                    case MotionEvent.ACTION_UP:
                        //当手指离开的时候
                        endX = event.getX();
                        endY = event.getY();

                        //在最后一页向左滑动超过屏幕宽度的四分之一时进入主页
                        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Point outSize = new Point();
                        wm.getDefaultDisplay().getSize(outSize);
                        // Example: on a display 1080 pixels wide, width/4 is 270. On the last
                        // page, lifting the finger 270 or more pixels left of where it went down
                        // exits the guide. Integer division drops any remainder.
                        int width = outSize.x;
                        if (currentItem==imageViews.size() - 1){
                            if (startX-endX>=width/4){
                                SharedpfTools.getInstance(GuideActivity.this).put("first_login",false);
                                GoUtils.GoActivity(GuideActivity.this,MainActivity.class);
                            }
                        }

                        break;
                }
                // Returning false leaves the touch to the ViewPager, so normal paging still works
                // alongside this check.
                return false;
            }
        });
    }

    @Override
    protected void iniLogic() {
        viewpage.setAdapter(adapter);
        viewpage.setOnPageChangeListener(this);

        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing false under first_login makes SplashActivity choose MainActivity instead
                // of the guide on later launches.
                SharedpfTools.getInstance(GuideActivity.this).put("first_login",false);
                GoUtils.GoActivity(GuideActivity.this,MainActivity.class);
            }
        });

    }

    @Override
    protected void httpRequest() {

    }


    private void initImages() {
        // A single LayoutParams instance is shared by every page's image view.
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        imageViews = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setImageResource(imgs[i]);
            // FIT_XY stretches each image to fill the page without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position 2 is the third and last page. The button is shown once scrolling reaches it and
        // nothing here hides it again.
        if (position == 2) {
            tv_go.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
