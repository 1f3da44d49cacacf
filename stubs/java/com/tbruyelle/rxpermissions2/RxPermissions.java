// Stand-in for RxPermissions (not served): asks for runtime permissions and tells
// the answer through an io.reactivex.Observable<Boolean>.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    /** Tag of the headless fragment that asks, and the request code it asks with. */
    public static final String TAG = "RxPermissions";
    public static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits true when every permission is granted: at once when they already are, else once the
     * person has answered the request.
     */
    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String p : permissions) {
            // Always calls Activity.checkSelfPermission, which exists only from API 23. The
            // library reports everything granted below Android 6.0 without asking.
            granted &= activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) return Observable.just(true);
        // Each subscription adds its own AskFragment; the library asks through one fragment kept
        // per activity.
        return Observable.create(emitter -> {
            AskFragment fragment = new AskFragment();
            fragment.permissions = permissions;
            fragment.emitter = emitter;
            activity.getFragmentManager().beginTransaction().add(fragment, TAG).commit();
        });
    }

    /** Asks through its activity once added, and hears the answer. */
    public static class AskFragment extends Fragment {
        String[] permissions;
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
