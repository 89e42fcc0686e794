/*
 * Base activity that wraps each subclass layout under a shared title bar. getLayoutId supplies the
 * toolbar layout. addViewLayout then finds the bar views and inflates bindLayout() into top_layout
 * at full size. It shows setTitle() or hides the bar when that is null, and makes the left area
 * hide the keyboard and close the screen. tvBack and tv_back refer to the same view, and
 * setShowBack toggles it.
 */
package com.taldelia.zgs.mylibrary.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myresume.zgs.mylibrary.R;

public abstract class BaseTitleBarActivity extends BaseActivity {

    LinearLayout topLayout;
    TextView tvBack;
    RelativeLayout rlBar;
    TextView tvTitle;
    public LinearLayout llLeft;
    public TextView tv_back;


    @Override
    protected int getLayoutId() {
        return R.layout.lib_toolbar;
    }

    @Override
    protected void addViewLayout() {
        tvBack = findViewById(R.id.tv_back);
        llLeft = findViewById(R.id.ll_left);
        tvTitle = findViewById(R.id.tv_title);
        rlBar = findViewById(R.id.rl_bar);
        tv_back = findViewById(R.id.tv_back);
        topLayout = findViewById(R.id.top_layout);
        // Inflated with no parent, so match-parent layout params are supplied explicitly when
        // adding it to top_layout.
        View view = LayoutInflater.from(this).inflate(bindLayout(), null);
        topLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // setTitle() is called twice, so it should return the same value each time; null hides the
        // whole bar rather than just the text.
        if (setTitle() != null) {
            tvTitle.setText(setTitle());
        } else {
            rlBar.setVisibility(View.GONE);
        }

        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when a view has focus and is attached to a window,
                // since the focused view's window token is needed.
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
            }
        });

    }

    public abstract int bindLayout();

    public abstract String setTitle();

    /**
     * Only changes the back text's visibility; the click listener sits on llLeft, so that area
     * still closes the screen.
     */
    public void setShowBack(boolean isShow) {
        if (isShow) {
            tv_back.setVisibility(View.VISIBLE);
        } else {
            tv_back.setVisibility(View.GONE);
        }
    }
}
