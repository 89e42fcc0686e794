// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2.RxPermissions), written for this app's
// callers. Permissions already granted are answered at once; the others are asked for through a
// headless support Fragment added to the activity (which must be a FragmentActivity), so the
// answer comes back to it. Subscribe on the main thread.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(@NonNull Activity activity) {
        this.activity = activity;
    }

    /** Emits one Permission per name, in the order given, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final List<String> missing = new ArrayList<>();
                for (String name : permissions) {
                    if (!isGranted(name)) {
                        missing.add(name);
                    }
                }
                if (missing.isEmpty()) {
                    emitAll(emitter, permissions, new String[0], new int[0]);
                    return;
                }
                getFragment().request(missing.toArray(new String[0]), new Callback() {
                    @Override
                    public void onResult(String[] names, int[] results) {
                        emitAll(emitter, permissions, names, results);
                    }
                });
            }
        });
    }

    /** Emits one Permission for all names: granted when every one is granted. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Permission>() {
            @Override
            public Permission apply(List<Permission> list) {
                boolean granted = true;
                boolean rationale = false;
                for (Permission p : list) {
                    granted &= p.granted;
                    rationale |= p.shouldShowRequestPermissionRationale;
                }
                return new Permission(TextUtils.join(", ", permissions), granted, rationale);
            }
        }).toObservable();
    }

    private boolean isGranted(String name) {
        return ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }

    private void emitAll(ObservableEmitter<Permission> emitter, String[] permissions, String[] asked, int[] results) {
        List<String> askedList = Arrays.asList(asked);
        for (String name : permissions) {
            int i = askedList.indexOf(name);
            boolean granted = i >= 0 && i < results.length
                    ? results[i] == PackageManager.PERMISSION_GRANTED : isGranted(name);
            boolean rationale = !granted && activity.shouldShowRequestPermissionRationale(name);
            emitter.onNext(new Permission(name, granted, rationale));
        }
        emitter.onComplete();
    }

    private PermissionsFragment getFragment() {
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    interface Callback {
        void onResult(String[] names, int[] results);
    }

    /** Headless fragment that asks and hears the answers. */
    public static class PermissionsFragment extends Fragment {

        /**
         * Unlike RxPermissions, whose headless fragment calls setRetainInstance(true), this
         * fragment is not retained. Callbacks pending here therefore last only as long as this
         * fragment instance.
         */
        private final SparseArray<Callback> pending = new SparseArray<>();
        private int nextCode = 1;

        void request(String[] names, Callback callback) {
            int code = nextCode;
            nextCode = nextCode % 0xff + 1;
            pending.put(code, callback);
            requestPermissions(names, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Callback callback = pending.get(requestCode);
            pending.remove(requestCode);
            if (callback != null) {
                callback.onResult(permissions, grantResults);
            }
        }
    }
}
