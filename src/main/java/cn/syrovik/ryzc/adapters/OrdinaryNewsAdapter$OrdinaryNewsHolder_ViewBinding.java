/*
 * Connects the four view fields of an OrdinaryNewsAdapter holder to the widgets of its item layout
 * and nulls them again on unbind.
 */
package cn.syrovik.ryzc.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syrovik.ryzc.R;

public class OrdinaryNewsAdapter$OrdinaryNewsHolder_ViewBinding implements Unbinder {
  private OrdinaryNewsAdapter.OrdinaryNewsHolder target;

  @UiThread
  public OrdinaryNewsAdapter$OrdinaryNewsHolder_ViewBinding(
      OrdinaryNewsAdapter.OrdinaryNewsHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or the widget is of another
    // type, so layout edits that drop these views fail at bind time.
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_ordinary_item_title, "field 'mNewsTitle'", TextView.class);
    target.mNewsDate = Utils.findRequiredViewAsType(source, R.id.news_ordinary_item_date, "field 'mNewsDate'", TextView.class);
    target.mNewsImage = Utils.findRequiredViewAsType(source, R.id.news_ordinary_item_img, "field 'mNewsImage'", ImageView.class);
    target.mNewsAttrMovie = Utils.findRequiredViewAsType(source, R.id.news_item_has_video, "field 'mNewsAttrMovie'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrdinaryNewsAdapter.OrdinaryNewsHolder target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsTitle = null;
    target.mNewsDate = null;
    target.mNewsImage = null;
    target.mNewsAttrMovie = null;
  }
}
