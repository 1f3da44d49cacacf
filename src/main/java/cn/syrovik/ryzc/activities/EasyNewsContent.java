/*
 * Shows one easy-news entity. It loads the entity from EasyNewsRepository by the passed id, marks
 * it read and saves it, then draws the ruby title at 22 sp and the body at 18 sp in FuriganaViews.
 * When the stored body is empty, it creates a NewsBodyPresenter with itself as the view and asks
 * it to fetch the body from the entity's URL. The callback saves the fetched text into the entity,
 * so the next opening reads it from the store.
 */
package cn.syrovik.ryzc.activities;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.contract.NewsBodyContract;
import cn.syrovik.ryzc.data.EasyNewsRepository;
import cn.syrovik.ryzc.libs.japanese.FuriganaView;
import cn.syrovik.ryzc.models.objectbox.EasyNews;
import cn.syrovik.ryzc.presenter.NewsBodyPresenter;

/**
 * Easy news detail, opened with the entity id in the "newsId" extra. The body comes from the
 * store when kept there, else from the easy page through the presenter.
 */
public class EasyNewsContent extends BaseActivity implements NewsBodyContract.NewsBodyView {

    /**
     * Hears the body once the presenter has loaded it.
     */
    public interface NewsBodyCallback {
        void onBodyLoaded(String body);
    }

    private NewsBodyContract.NewsBodyPresenterContract presenter;
    private FuriganaView bodyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_news_content);
        bodyView = (FuriganaView) findViewById(R.id.easy_news_body);
        final EasyNewsRepository repository = new EasyNewsRepository();
        // A missing extra gives id 0.
        final EasyNews news = repository.findById(getIntent().getLongExtra("newsId", 0));
        news.alreadyReadBefore = true;
        repository.update(news);
        ((FuriganaView) findViewById(R.id.easy_news_title)).setText(textPaint(22), news.newsTitleWithRuby, 0, 0);
        if (!TextUtils.isEmpty(news.newsBody)) {
            showNewsBody(news.newsBody);
        } else {
            // presenter is only assigned in setPresenter, so the call below relies on this
            // constructor handing the presenter back through it.
            new NewsBodyPresenter(this);
            presenter.loadNewsBody(news.newsUrl, body -> {
                news.newsBody = body;
                repository.update(news);
            });
        }
    }

    /**
     * A paint of the given size in sp, in the theme's primary text colour.
     */
    private TextPaint textPaint(float sp) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        // Reads textColorPrimary from the current theme, falling back to black when it is unset;
        // the TypedArray is recycled once the colour has been read.
        TypedArray colors = obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        paint.setColor(colors.getColor(0, Color.BLACK));
        colors.recycle();
        return paint;
    }

    @Override
    public void setPresenter(NewsBodyContract.NewsBodyPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showNewsBody(String body) {
        bodyView.setText(textPaint(18), body, 0, 0);
    }
}
