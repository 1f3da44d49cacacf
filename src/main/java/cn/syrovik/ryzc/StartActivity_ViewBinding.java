/*
 * Fills StartActivity's @BindView fields with views found in the inflated layout, and fills its
 * @BindString field from resources; ButterKnife.bind(this) creates this class. unbind sets the
 * view fields back to null and may be called only once.
 */
package cn.syrovik.ryzc;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // error message names the field.
    target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", ViewGroup.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    target.splashHolder = Utils.findRequiredViewAsType(source, R.id.splash_holder, "field 'splashHolder'", ImageView.class);
    target.completeHook = Utils.findRequiredViewAsType(source, R.id.ad_progress_complete, "field 'completeHook'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.ad_progress_bar, "field 'mProgressBar'", ProgressBar.class);

    Context context = source.getContext();
    target.SKIP_TEXT = context.getResources().getString(R.string.click_to_skip);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.skipView = null;
    target.splashHolder = null;
    target.completeHook = null;
    target.mProgressBar = null;
  }
}
