/*
 * Lists an app's comments from the "bean" argument and lets a logged-in user reply to a comment,
 * write a new one or open a report dialog. initView creates the adapter over an empty list,
 * initData attaches it to the RecyclerView, and iniLogic copies the bean's comments into that same
 * list and notifies the adapter. The click handlers read bean, so they rely on iniLogic having
 * stored it. Login is judged by a non-empty "user_id" in shared preferences; without it, the user
 * is sent to LoginActivity. Both publish screens are started with request code 100.
 */
package com.dradera.taldelia.ui.ui.details;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.zgs.mylibrary.base.BaseFragment;
import com.taldelia.zgs.mylibrary.utils.GoUtils;
import com.taldelia.zgs.mylibrary.utils.SharedpfTools;
import com.taldelia.zgs.mylibrary.utils.ToastUtils;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.FileUtil;
import com.dradera.taldelia.ui.adapter.CommentAdapter;
import com.dradera.taldelia.ui.bean.DetailsBean;
import com.dradera.taldelia.ui.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评论
 */
public class AllCommentFragment extends BaseFragment {


    private RecyclerView rv;
    private CommentAdapter commentAdapter;
    private List<DetailsBean.DataBean.CommentBean> list;
    private int status;
    private ImageView iv_comment;
    private String packageName;
    private DetailsBean.DataBean bean;
    private final String FILEPATH = FileUtil.getRootPath().getAbsolutePath() + "/LiQi_nohttp_utils/DownloadFile";

    private String appName;
    private boolean downStatus = true;
    private String appDownPath = "";

    @Override
    protected int getLayoutId() {
        return R.layout.all_comment_fg;
    }

    @Override
    protected void httpRequest() {

    }

    @Override
    protected void initView(View view) {
        rv = view.findViewById(R.id.rv);
        iv_comment = view.findViewById(R.id.iv_comment);
        // The adapter holds this list instance, so iniLogic adds to it instead of replacing it.
        list = new ArrayList<>();
        commentAdapter = new CommentAdapter(list);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (SharedpfTools.getInstance(getActivity()).get("user_id", "").equals("")) {
                    ToastUtils.showToast("请先登录");
                    GoUtils.GoActivity(getActivity(), LoginActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), PublishChildCommentActivity.class);
                    // The list was filled from bean.getComment(), so the same position picks the
                    // tapped comment from either one.
                    intent.putExtra("bean", bean.getComment().get(position));
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 100);
                }
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is shown before its window is configured, because the custom view is
                // set on the window that show() creates.
                AlertDialog reportDialog = new AlertDialog.Builder(getActivity()).create();
                reportDialog.show();
                Window window = reportDialog.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);//透明
                // Clearing these flags lets the dialog's window take focus and keyboard input. The
                // soft input mode keeps the keyboard hidden at first and resizes the dialog when
                // it appears.
                reportDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                reportDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.report_dialog, null);
                // Replaces the AlertDialog's default layout with the report view. The transparent
                // background set above lets that view's own shape show.
                window.setContentView(inflate);
            }

        });

    }

    @Override
    protected void initData() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(commentAdapter);
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    protected void iniLogic() {
        // Throws if the fragment was created without arguments. CommentFragment supplies them
        // under the key "bean".
        bean = getArguments().getParcelable("bean");
        appName = bean.getTitle();
        appDownPath = bean.getApp();
        // Appends to whatever is already in the list, so calling this twice would list each
        // comment twice.
        list.addAll(bean.getComment());
        commentAdapter.notifyDataSetChanged();

        iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedpfTools.getInstance(getActivity()).get("user_id", "").equals("")) {
                    ToastUtils.showToast("请先登录");
                    GoUtils.GoActivity(getActivity(), LoginActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), PublishCommentActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivityForResult(intent, 100);
                }

            }
        });
    }

    @Override
    protected void addViewLayout(View view) {

    }
}
