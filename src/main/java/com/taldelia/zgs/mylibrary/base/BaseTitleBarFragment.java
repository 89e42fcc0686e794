/*
 * Fragment counterpart of the title-bar wrapper: the toolbar layout is the root, and the
 * subclass's bindLayout() content is inflated into top_layout at full size.
 * addViewLayout(rootView) finds the bar views, sets the title from setTitle() or hides the bar
 * when it is null, and wires the back text. Pressing it hides the keyboard and finishes the host
 * activity, not just this fragment. tvBack and tv_back are the same view. getActivity() is used
 * throughout, so these steps need the fragment to be attached.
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

public abstract class BaseTitleBarFragment extends BaseFragment {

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
    protected void addViewLayout(View rootView) {
        tv_back = rootView.findViewById(R.id.tv_back);
        tvBack = rootView.findViewById(R.id.tv_back);
        llLeft = rootView.findViewById(R.id.ll_left);
        tvTitle = rootView.findViewById(R.id.tv_title);
        rlBar = rootView.findViewById(R.id.rl_bar);
        topLayout = rootView.findViewById(R.id.top_layout);
        // Inflated without a parent, so full-size layout params are given when adding it to
        // top_layout.
        View view = LayoutInflater.from(getActivity()).inflate(bindLayout(), null);
        topLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // A null title hides the whole bar; setTitle() is evaluated twice, so it should be stable.
        if (setTitle() != null) {
            tvTitle.setText(setTitle());
        } else {
            rlBar.setVisibility(View.GONE);
        }

        // Unlike the activity version, the listener is on the back text itself, so hiding it with
        // setShowBack(false) also removes the way back.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Needs a focused view with a window token before the keyboard can be hidden.
                if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Closes the whole host activity, taking every fragment in it along.
                getActivity().finish();
            }
        });

    }

    public abstract int bindLayout();

    public abstract String setTitle();

    public void setShowBack(boolean isShow) {
        if (isShow) {
            tv_back.setVisibility(View.VISIBLE);
        } else {
            tv_back.setVisibility(View.GONE);
        }
    }
}
