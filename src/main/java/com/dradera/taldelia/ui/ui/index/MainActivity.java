/*
 * Hosts four tab fragments in one FrameLayout and switches between them from a bottom row of four
 * clickable tab layouts. Each click goes through setDefaultFg, which hides every fragment created
 * so far, resets all tab icons and labels, highlights the chosen tab, and creates and adds that
 * tab's fragment on first use before showing it. On start iniLogic opens tab 0 and, when Gg.Enable
 * is "True", posts a delayed message to popupHandler that shows a dimmed, centred notice popup.
 * The back key is offered to JCVideoPlayer first; otherwise two presses within two seconds close
 * every activity through ViewManager and exit the process.
 */
package com.dradera.taldelia.ui.ui.index;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.taldelia.zgs.mylibrary.base.BaseActivity;
import com.taldelia.zgs.mylibrary.base.ViewManager;
import com.umeng.analytics.MobclickAgent;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.ComUtils;
import com.dradera.taldelia.ui.Gg;
import com.dradera.taldelia.ui.ui.index.fragment.Tab01Fragment;
import com.dradera.taldelia.ui.ui.index.fragment.Tab02Fragment;
import com.dradera.taldelia.ui.ui.index.fragment.Tab03Fragment;
import com.dradera.taldelia.ui.ui.index.fragment.Tab04Fragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes for the public handler; only SHOW_ERROR has a case in handleMessage, so any
     * other what value is received and ignored.
     */
    public static final int SHOW_UPDATE_DIALOG = 0;
    public static final int SHOW_ERROR = 1;
    private ImageView ivIndex, ivInvestment, ivPersonal;
    private TextView tvIndex, tvInvestment, tvPersonal;
    private LinearLayout llIndex, llInvestment, llPersonal;
    private LinearLayout ll_tab_03;
    private ImageView iv_tab_02;
    private TextView tv_tab_02;
    private FrameLayout fl;
    private Tab01Fragment tab01Fragment;
    private Tab02Fragment tab02Fragment;
    private Tab03Fragment tab03Fragment;
    private Tab04Fragment tab04Fragment;

    /**
     * Time of the last back press that showed the exit prompt; starting at 0 makes the first press
     * always fall outside the two-second window.
     */
    private long firstTime = 0;
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_ERROR:
                    // The empty-string concatenation turns msg.obj into text, so a null obj is
                    // shown as "null" rather than throwing.
                    Toast.makeText(MainActivity.this, "" + msg.obj, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    private PopupWindow popupWindow;
    private View contentView;


    @Override
    public void onBackPressed() {
        // When the video player consumes the press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all video playback whenever the activity leaves the foreground; the MobclickAgent
        // onResume/onPause calls are kept as a pair around the visible period.
        JCVideoPlayer.releaseAllVideos();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void addViewLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // initData dereferences these view fields when it registers click listeners, so it relies
        // on initView having run first.
        fl = findViewById(R.id.fl);


        llIndex = findViewById(R.id.ll_index);
        llInvestment = findViewById(R.id.ll_investment);
        llPersonal = findViewById(R.id.ll_personal);
        ll_tab_03 = findViewById(R.id.ll_tab_03);

        ivIndex = findViewById(R.id.iv_index);
        tvIndex = findViewById(R.id.tv_index);
        ivInvestment = findViewById(R.id.iv_investment);
        tvInvestment = findViewById(R.id.tv_investment);
        ivPersonal = findViewById(R.id.iv_personal);
        tvPersonal = findViewById(R.id.tv_personal);
        iv_tab_02 = findViewById(R.id.iv_tab_02);
        tv_tab_02 = findViewById(R.id.tv_tab_02);


    }

    @Override
    protected void initData() {
        llIndex.setOnClickListener(this);
        llInvestment.setOnClickListener(this);
        llPersonal.setOnClickListener(this);
        ll_tab_03.setOnClickListener(this);
        ComUtils.requestEachPermission(MainActivity.this);
    }

    @Override
    protected void httpRequest() {

    }

    @Override
    protected void iniLogic() {
        setDefaultFg(0);
        // The comparison is case-sensitive, so only the exact string "True" schedules the notice.
        if (Gg.Enable.equals("True")) {
            // The delay is 1 * 1000 = 1000 ms after the first tab is shown.
            popupHandler.sendEmptyMessageDelayed(0, 1 * 1000L);
        }
    }


    public String ApkUrl;


    public String getApkUrl() {
        return ApkUrl;
    }

    public void setApkUrl(String apkUrl) {
        ApkUrl = apkUrl;
    }

    /**
     * Builds or reuses the popup for message 0, then calls update() so that the outside-touch and
     * focus flags, which PopGg sets after showAtLocation, take effect on the popup already on
     * screen.
     */
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                PopGg();
                popupWindow.update();
            }
        }
    };

    /**
     * Inflates the notice layout once and reuses it on later calls. Each call sets a transparent
     * background, dims the activity window to alpha 0.4 and shows the popup centred. The dismiss
     * listener puts the alpha back to 1, and the quit button dismisses the popup.
     */
    public void PopGg() {
        if (popupWindow == null) {
            contentView = LayoutInflater.from(this).inflate(R.layout.ggpop, null);
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f; //0.0-1.0
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复100%透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);

            }
        });

        // The text is set on every call, so the popup always shows the current Gg.noticeStr.
        TextView notice = contentView.findViewById(R.id.notice);
        notice.setText(Gg.noticeStr);
        contentView.findViewById(R.id.pop_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Accepts 0 to 3; any other index matches no case and leaves the current tab unchanged. The
     * tab rows map as follows: ll_index gives 0, ll_investment gives 1 (iv_tab_02 and
     * Tab02Fragment), ll_tab_03 gives 2 (ivInvestment and Tab03Fragment), and ll_personal gives 3.
     */
    private void setDefaultFg(int index) {
        switch (index) {
            case 0: //主页

                hideFg();
                resetToDefaultIcon();

                ivIndex.setBackground(ContextCompat.getDrawable(this, R.mipmap.sysyic));
                tvIndex.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                // Fragment加载逻辑
                if (tab01Fragment == null) {
                    // Only tab 0 is created through getInstance with this activity. The other tabs
                    // use plain constructors.
                    tab01Fragment = Tab01Fragment.getInstance(this);
                    // A fragment is added only the first time its tab is chosen. After that it is
                    // only hidden or shown, so its views and state survive tab switches.
                    addFragment(tab01Fragment, R.id.fl);
                }
                showFragment(tab01Fragment);
                break;
            case 1:
                hideFg();
                resetToDefaultIcon();
                iv_tab_02.setBackground(ContextCompat.getDrawable(this, R.mipmap.zdwyxic));
                tv_tab_02.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                // Fragment加载逻辑
                if (tab02Fragment == null) {
                    tab02Fragment = new Tab02Fragment();
                    addFragment(tab02Fragment, R.id.fl);
                }
                showFragment(tab02Fragment);
                break;
            case 2://破解下载
                hideFg();
                resetToDefaultIcon();
                ivInvestment.setBackground(ContextCompat.getDrawable(this, R.mipmap.phxz));
                tvInvestment.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                // Fragment加载逻辑
                if (tab03Fragment == null) {
                    tab03Fragment = new Tab03Fragment();
                    addFragment(tab03Fragment, R.id.fl);
                }
                showFragment(tab03Fragment);
                break;

            case 3://我的
                hideFg();
                resetToDefaultIcon();
                ivPersonal.setBackground(ContextCompat.getDrawable(this, R.mipmap.lansexiaoren));
                tvPersonal.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                // Fragment加载逻辑
                if (tab04Fragment == null) {
                    tab04Fragment = new Tab04Fragment();
                    addFragment(tab04Fragment, R.id.fl);
                }
                showFragment(tab04Fragment);
                break;
        }
    }

    /**
     * Only fragments that exist are hidden, so hideFragment is never passed null for a tab not yet
     * opened.
     */
    private void hideFg() {
        if (tab01Fragment != null) {
            hideFragment(tab01Fragment);
        }
        if (tab02Fragment != null) {
            hideFragment(tab02Fragment);
        }
        if (tab03Fragment != null) {
            hideFragment(tab03Fragment);
        }
        if (tab04Fragment != null) {
            hideFragment(tab04Fragment);
        }
    }

    /**
     * Puts all four tabs back to their unselected icon and text_999 colour, so that setDefaultFg
     * can then highlight exactly one.
     */
    private void resetToDefaultIcon() {
        ivIndex.setBackground(ContextCompat.getDrawable(this, R.mipmap.shouye));
        ivInvestment.setBackground(ContextCompat.getDrawable(this, R.mipmap.ph));
        ivPersonal.setBackground(ContextCompat.getDrawable(this, R.mipmap.wode));
        iv_tab_02.setBackground(ContextCompat.getDrawable(this, R.mipmap.game));

        tvIndex.setTextColor(ContextCompat.getColor(this, R.color.text_999));
        tvInvestment.setTextColor(ContextCompat.getColor(this, R.color.text_999));
        tvPersonal.setTextColor(ContextCompat.getColor(this, R.color.text_999));
        tv_tab_02.setTextColor(ContextCompat.getColor(this, R.color.text_999));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        if (KeyEvent.KEYCODE_BACK == keyCode) {//按两次退出
            // A full-screen video takes the press to leave full screen first.
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            // For example, a press at 10000 ms stores firstTime. A second press at 11500 ms gives
            // 1500 < 2000 and exits. A second press at 12500 ms gives 2500, so the prompt shows
            // again and the window restarts.
            if (secondTime - firstTime < 2000) {
                ViewManager.getInstance().finishAllActivity();
                System.exit(0);
            } else {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            }
            // The back key is consumed here in every branch, so the default back handling in
            // super.onKeyDown is not reached.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 自定义 {@link View.OnClickListener#onClick(View)} 回调方法
     */
    @Override
    public void onClick(View v) {
        // The ids are distinct, so at most one of these independent checks matches a given view.
        if (v.getId() == R.id.ll_index) {
            setDefaultFg(0);
        }
        if (v.getId() == R.id.ll_investment) {
            setDefaultFg(1);
        }
        if (v.getId() == R.id.ll_tab_03) {
            setDefaultFg(2);
        }
        if (v.getId() == R.id.ll_personal) {
            setDefaultFg(3);
        }

    }


    /**
     * Lets code outside this class switch tabs with the same 0 to 3 index that setDefaultFg uses.
     */
    public void setLayout(int position) {
        setDefaultFg(position);
    }

    @Override
    protected void onDestroy() {
        // A notice not yet shown is dropped with the activity.
        popupHandler.removeCallbacksAndMessages(null);
        // Dismissing the popup here keeps its window from outliving the activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
    /**
     * Each timeout is 5 * 1000 = 5000 ms; this class does not read them itself.
     */
    public static final int CONNECT_TIMEOUT = 5 * 1000;
    public static final int READ_TIMEOUT = 5 * 1000;
    public static final int WRITE_TIMEOUT = 5 * 1000;
}
