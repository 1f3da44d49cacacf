/*
 * Connects the four view fields of an EasyNewsAdapter holder to the widgets in its item layout,
 * and clears them again when unbind is called.
 */
package cn.syrovik.ryzc.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syrovik.ryzc.R;

public class EasyNewsAdapter$EasyNewsHolder_ViewBinding implements Unbinder {
  private EasyNewsAdapter.EasyNewsHolder target;

  @UiThread
  public EasyNewsAdapter$EasyNewsHolder_ViewBinding(EasyNewsAdapter.EasyNewsHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks the id or holds a
    // different widget type, so a layout change that drops one of these views breaks here at bind
    // time.
    target.newsDate = Utils.findRequiredViewAsType(source, R.id.easypage_news_item_date, "field 'newsDate'", TextView.class);
    target.newsImage = Utils.findRequiredViewAsType(source, R.id.news_easy_item_img, "field 'newsImage'", ImageView.class);
    target.newsMovieAttr = Utils.findRequiredViewAsType(source, R.id.news_item_has_video, "field 'newsMovieAttr'", ImageView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_item_title, "field 'newsTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EasyNewsAdapter.EasyNewsHolder target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsDate = null;
    target.newsImage = null;
    target.newsMovieAttr = null;
    target.newsTitle = null;
  }
}
