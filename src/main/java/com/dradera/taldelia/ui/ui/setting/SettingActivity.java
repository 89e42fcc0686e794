/*
 * Runs the settings screen. initView finds five views, starts the switch unchecked and shows the
 * current cache size. initData wires the clicks: the about row opens AboutActivity, the update row
 * only shows a toast, and the cache row asks for confirmation before clearing. The cache label's
 * text doubles as state, because the click handler reads it to decide whether there is anything to
 * clear. After a clear, that same label is refreshed with the newly measured size.
 */
package com.dradera.taldelia.ui.ui.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelia.zgs.mylibrary.base.BaseTitleBarActivity;
import com.taldelia.zgs.mylibrary.utils.CacheDataManager;
import com.taldelia.zgs.mylibrary.utils.GoUtils;
import com.taldelia.zgs.mylibrary.utils.NullConvertToUtils;
import com.taldelia.zgs.mylibrary.utils.ToastUtils;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.widget.UISwitchButton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SettingActivity extends BaseTitleBarActivity {


    private UISwitchButton gesture_switch_btn;
    private LinearLayout ll_about;
    private LinearLayout ll_cahe;
    private TextView tvCacheNum;
    private LinearLayout ll_check_upada;

    @Override
    public int bindLayout() {
        return R.layout.setting_ac;
    }

    @Override
    protected void initView() {

        gesture_switch_btn = findViewById(R.id.gesture_switch_btn);
        ll_about = findViewById(R.id.ll_about);
        ll_cahe = findViewById(R.id.ll_cahe);
        tvCacheNum = findViewById(R.id.tvCacheNum);
        ll_check_upada = findViewById(R.id.ll_check_upada);

        gesture_switch_btn.setChecked(false);
        // A failure while measuring the cache is only printed, which leaves the label with
        // whatever text the layout gave it.
        try {

            tvCacheNum.setText(CacheDataManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        gesture_switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        ll_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoUtils.GoActivity(SettingActivity.this,AboutActivity.class);
            }
        });
        ll_check_upada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("暂无更新");
            }
        });
        ll_cahe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is compared with the exact text 0.0Byte, so the no-cache toast depends
                // on that formatting. Any other text leads to the confirmation dialog, including
                // the layout default left by a failed measurement.
                if (tvCacheNum.getText().toString().equals("0.0Byte")){
                    ToastUtils.showToast("暂无缓存");
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                    builder.setMessage("是否确认清空缓存");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declared final so the consumer that runs later on the main thread
                            // can dismiss it.
                            final ProgressDialog progressDialog = new ProgressDialog(SettingActivity.this);
                            progressDialog.setMessage("正在清空缓存...");
                            progressDialog.show();
                            // The clear runs on a new thread because of subscribeOn, and the
                            // result is handled on the main thread because of observeOn. This
                            // keeps the UI responsive while files are deleted.
                            Observable.create(new ObservableOnSubscribe() {
                                @Override
                                public void subscribe(ObservableEmitter e) throws Exception {
                                    // The one-second sleep keeps the progress dialog on screen at
                                    // least that long, even when clearing finishes at once.
                                    Thread.sleep(1000);
                                    CacheDataManager.clearAllCache(SettingActivity.this);
                                    // Emitting a single item is what triggers the consumer below;
                                    // its value is ignored and no completion is signalled.
                                    e.onNext(1);
                                }
                            })
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            progressDialog.dismiss();
                                            ToastUtils.showToast("缓存清除完毕");
                                            // The size is measured again after clearing, and 0 is
                                            // the fallback argument given to convertToString for
                                            // the label.
                                            tvCacheNum.setText(NullConvertToUtils.convertToString(CacheDataManager.getTotalCacheSize(SettingActivity.this), "0"));
                                        }
                                    });
                        }
                    });
                    // Cancel only closes the dialog and leaves the cache untouched.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }

            }
        });
    }

    @Override
    protected void iniLogic() {

    }

    @Override
    protected void httpRequest() {

    }

    @Override
    public String setTitle() {
        return "设置";
    }
}
