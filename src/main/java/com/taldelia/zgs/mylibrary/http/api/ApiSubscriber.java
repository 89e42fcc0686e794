/*
 * Base RxJava observer for network calls: it turns each emitted value into a string for
 * subclasses, shows an optional progress dialog, and maps failures to toasts. A caller sets the
 * context with setmCtx before setShowWaitDialog(true), because the dialog is built from mCtx and
 * shown at once. The error branches that load string resources also read mCtx. onError and
 * onComplete both close the dialog when the flag was set. ApiException failures go to the
 * overridable onResultError, while other failure types get fixed toast messages.
 */
package com.taldelia.zgs.mylibrary.http.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ParseException;

import com.taldelia.zgs.mylibrary.utils.StringUtils;
import com.taldelia.zgs.mylibrary.utils.ToastUtils;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.myresume.zgs.mylibrary.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * description：基础订阅者
 */
public abstract class ApiSubscriber implements Observer {
    private ProgressDialog waitingDialog; //对话框
    private boolean isShowWaitDialog;//是否显示加载框
    private Context mCtx;//上下文

    /**
     * 设置显示加载框
     */
    public void setShowWaitDialog(boolean isShowWaitDialog) {
        this.isShowWaitDialog = isShowWaitDialog;
        if (this.isShowWaitDialog) {
            showWaitDialog();
        }
    }

    /**
     * 初始化，显示对话框
     */
    private void showWaitDialog() {
        if (waitingDialog == null) {
            // Built lazily and then reused; hideProgress sets the field to null, so the next show
            // builds a fresh dialog.
            waitingDialog = new ProgressDialog(mCtx);
            waitingDialog.setMessage("加载中,请稍后...");
            waitingDialog.setCanceledOnTouchOutside(false);
        }
        waitingDialog.show();
    }

    /**
     * 隐藏加载中对话框
     */
    public void hideProgress() {
        if (null != waitingDialog) {
            if (waitingDialog.isShowing()) {
                // The dialog's context is unwrapped to reach the Activity. Dismissing is skipped
                // while that Activity is finishing or destroyed, and the reference is still
                // dropped below either way.
                Context context = ((ContextWrapper) waitingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()){
                        waitingDialog.dismiss();
                    }
                } else{
                    waitingDialog.dismiss();
                }
            }
            waitingDialog = null;
        }
    }

    /**
     * 销毁对话框
     */
    private void dismissDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            hideProgress();
        }
    }

    public void setmCtx(Context context) {
        this.mCtx = context;
    }

    /**
     * 请求错误，需要各自实现自己的错误行为
     */
    protected void onResultError(ApiException e) {
        ToastUtils.showToast(e.getMessage());
    }

    /**
     * 发射数据
     */
    public abstract void onMyNext(String t);

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull Object t) {
        // Each value is passed on as its toString; for a Gson JsonObject that is its JSON text.
        onMyNext(t.toString());
    }

    @Override
    public void onError(Throwable e) {
        if (isShowWaitDialog) {
            dismissDialog();
        }

        // Take a chain where A is caused by B and B is caused by C: the loop ends with e at C and
        // throwable at B, so B is the one classified. When A has no cause, A itself is used.
        Throwable throwable = e;
        //取异常链中最后一个带有 cause 的异常
        while (e.getCause() != null) {
            throwable = e;
            e = e.getCause();
        }

        //处理异常的逻辑
        if (throwable instanceof ConnectException) {
            ToastUtils.showToast("网络连接异常!");

        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            String message = httpException.getMessage();
            if (!StringUtils.isEmpty(message)) {
                ToastUtils.showToast(message);
            }
        } else if (throwable instanceof ApiException) {
            // The default onResultError only shows the message as a toast; subclasses may override
            // it.
            onResultError((ApiException) throwable);
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException
                || throwable instanceof MalformedJsonException) {
            ToastUtils.showToast(mCtx.getResources().getString(R.string.imi_toast_common_parse_error));

        } else if (throwable instanceof UnknownHostException) {
            ToastUtils.showToast(mCtx.getResources().getString(R.string.imi_toast_common_server_error));

        } else if (throwable instanceof SocketTimeoutException) {
            ToastUtils.showToast(mCtx.getResources().getString(R.string.imi_toast_common_net_timeout));

        } else {
            ToastUtils.showToast(mCtx.getResources().getString(R.string.imi_toast_common_server_error));
        }
    }

    @Override
    public void onComplete() {
        if (isShowWaitDialog) {
            dismissDialog();
        }
    }
}
