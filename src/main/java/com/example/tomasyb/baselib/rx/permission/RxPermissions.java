/*
 * Checks each requested permission and emits true at once when all are already granted. Otherwise
 * it adds a fragment with no UI that asks the system, emits the combined result through a subject,
 * and then removes itself.
 */
package com.example.tomasyb.baselib.rx.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 申请权限：全部授予时发出true，否则false
 */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            // &= still checks every permission, and one denial makes the whole result false.
            granted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        activity.getFragmentManager().beginTransaction().add(fragment, RequestFragment.class.getName()).commit();
        // A PublishSubject does not replay, so the caller should subscribe right away, before the
        // system answers.
        return fragment.result;
    }

    /**
     * 接收系统的权限申请结果
     */
    public static class RequestFragment extends Fragment {
        final PublishSubject<Boolean> result = PublishSubject.create();
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                requestPermissions(permissions, 42);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result array, as when the request is cancelled, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(granted);
            result.onComplete();
            // The fragment removes itself after one answer, so each request uses a new fragment.
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
