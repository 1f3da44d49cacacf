/*
 * Shows the preferences from R.xml.pref_settings inside a custom layout and reacts to clicks and
 * theme changes, casting its host to SettingActivity each time. A new theme color goes to the
 * activity toolbar at once. Clicking night mode sets the activity's themeChanged flag and plays a
 * transition: a snapshot of the old screen shrinks away over a newly added fragment. Other keys
 * call the donation, cache-clearing and update-check helpers.
 */
package cn.syrovik.ryzc.setting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.e.AlipayUtil;
import cn.syrovik.ryzc.e.StorageUtils;
import cn.syrovik.ryzc.e.UpdateChecker;

public class SettingFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_settings);
        // Only the theme preference gets the change listener; onPreferenceChange still checks the
        // key.
        findPreference("mode_theme").setOnPreferenceChangeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The custom layout must contain a ListView with id android.R.id.list, which
        // PreferenceFragment needs and onResume looks up.
        return inflater.inflate(R.layout.setting_global_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only rows that are direct children right now and are AppCompatTextView instances get the
        // theme color; other rows keep theirs.
        ListView listView = (ListView) getActivity().findViewById(android.R.id.list);
        for (int i = 0; i < listView.getChildCount(); i++) {
            if (listView.getChildAt(i) instanceof AppCompatTextView) {
                ((AppCompatTextView) listView.getChildAt(i)).setTextColor(SettingPrefs.getThemeColor());
            }
        }
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Every clickable preference needs a key, because a switch on a null String throws
        // NullPointerException.
        switch (preference.getKey()) {
            // The flag is set before the transition, which can return early, so every night-mode
            // click records it.
            case "mode_night":
                ((SettingActivity) getActivity()).themeChanged = true;
                animateThemeChange();
                break;
            case "app_donate":
                if (!AlipayUtil.isAlipayInstalled(getActivity())) {
                    Toast.makeText(getActivity(), "Alipay not installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case "clean_cache":
                StorageUtils.clearCache();
                break;
            case "check_update":
                UpdateChecker.checkForUpdate(getActivity(), true);
                break;
            default:
                break;
        }
        // Returning the superclass result keeps the default click handling for every key,
        // including those handled above.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        // The new value arrives as the stored string. Color.parseColor throws
        // IllegalArgumentException when it is not a color, while SettingPrefs.getThemeColor falls
        // back to a default.
        if (preference.getKey().equals("mode_theme")) {
            ((SettingActivity) getActivity()).applyTheme(Color.parseColor((String) o));
        }
        // Returning true lets the preference store the new value.
        return true;
    }

    private void animateThemeChange() {

        final View decorView = getActivity().getWindow().getDecorView();
        // The snapshot is taken before the new fragment is added, so it shows the screen as it
        // looked before the switch.
        final Bitmap snapshot = captureView(decorView);

        // add a fresh settings fragment underneath the snapshot
        recreateSettingActivity();

        // With no snapshot, or a decor view that can't hold children, the new fragment is still
        // added but no transition plays.
        if (!(decorView instanceof ViewGroup) || snapshot == null) return;

        // 缩小效果

        final View veil = new View(getActivity());
        // The snapshot becomes the background of a full-window view laid over everything, which
        // hides the new fragment until it has shrunk away.
        veil.setBackground(new BitmapDrawable(getResources(), snapshot));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) decorView).addView(veil, layoutParams);
        // These shrink the overlay from full size to zero on both axes together over 1000 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(veil, "scaleX", 1.f, 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(veil, "scaleY", 1.f, 0);
        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.setDuration(1000);
        set.addListener(new AnimatorListenerAdapter() {
            // The overlay is removed and the bitmap recycled only at the end, because the overlay
            // draws that bitmap while it shrinks.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ViewGroup) decorView).removeView(veil);
                snapshot.recycle();
            }
        });
        set.start();
    }

    /**
     * Copies the view's drawing cache into a new bitmap, because the cache bitmap belongs to the
     * view and is dropped once caching is disabled; returns null when no cache is produced.
     */
    private Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = null;
        Bitmap drawingCache = view.getDrawingCache();
        if (drawingCache != null) {
            bitmap = Bitmap.createBitmap(drawingCache);
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    /**
     * Does not recreate the activity; it only asks SettingActivity to add another SettingFragment
     * to its container.
     */
    private void recreateSettingActivity() {
        ((SettingActivity) getActivity()).showSettingFragment();
    }

}
