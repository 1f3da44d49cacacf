package cn.syrovik.ryzc;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.container = a_2.a(source, R.id.splash_container, "field 'container'", ViewGroup.class);
    target.skipView = a_2.a(source, R.id.skip_view, "field 'skipView'", TextView.class);
    target.splashHolder = a_2.a(source, R.id.splash_holder, "field 'splashHolder'", ImageView.class);
    target.completeHook = a_2.a(source, R.id.ad_progress_complete, "field 'completeHook'", ImageView.class);
    target.mProgressBar = a_2.a(source, R.id.ad_progress_bar, "field 'mProgressBar'", ProgressBar.class);

    Context context = source.getContext();
    // Read once at bind time; onADTick uses it as a format string with one integer.
    target.SKIP_TEXT = context.getResources().getString(R.string.click_to_skip);
  }
}
