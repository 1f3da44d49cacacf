/*
 * Fills the NHK detail screen from one stored OrdinaryNews. It marks the entity read and saves it
 * first, then sets the title, the date, an optional image and the body. The image view is hidden
 * when the entity has no image path; otherwise ImageLoader fills it.
 */
package cn.syrovik.ryzc.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.data.OrdinaryNewsRepository;
import cn.syrovik.ryzc.models.objectbox.OrdinaryNews;
import cn.syrovik.ryzc.network.NewsBodyLoader;
import cn.syrovik.ryzc.setting.controllers.ImageLoader;

/**
 * NHK news detail, opened with the entity's indexId in the "newsId" extra. The body comes from
 * the store when kept there, else from the article page through NewsBodyLoader, which keeps it.
 */
public class OrdinaryNewsContent extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordinary_news_content);
        OrdinaryNewsRepository repository = new OrdinaryNewsRepository();
        // Looked up by the store key indexId, not by the feed's string id; a missing extra gives
        // 0.
        OrdinaryNews news = repository.findById(getIntent().getLongExtra("newsId", 0));
        news.alreadyReadBefore = true;
        repository.update(news);
        ((TextView) findViewById(R.id.ordinary_news_title)).setText(news.getTitle());
        ((TextView) findViewById(R.id.ordinary_news_date)).setText(news.getPubDate());
        ImageView imageView = (ImageView) findViewById(R.id.ordinary_news_img);
        if (TextUtils.isEmpty(news.getImgPath())) {
            imageView.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImage(news.getImgPath(), imageView);
        }
        TextView bodyView = (TextView) findViewById(R.id.ordinary_news_body);
        if (!TextUtils.isEmpty(news.newsBody)) {
            bodyView.setText(news.newsBody);
        } else {
            // Both the view and the repository go to NewsBodyLoader, so this activity does no
            // network or store work of its own for the body.
            NewsBodyLoader.loadNewsBody(bodyView, news, bodyView, repository);
        }
    }
}
