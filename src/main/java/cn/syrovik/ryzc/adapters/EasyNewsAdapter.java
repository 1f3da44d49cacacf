/*
 * Fills a RecyclerView with EasyNews items, each shown by an EasyNewsHolder whose views are wired
 * by ButterKnife. View type 1 marks a header row at position 0 and type 2 a footer row at the last
 * position. Type 0 rows inflate item_news_easy and are bound from newsList. replaceNews swaps the
 * whole list and addNews appends to the current one, and both are followed by a full refresh.
 * Tapping a row opens EasyNewsContent with that item's id.
 */
package cn.syrovik.ryzc.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.util.Preconditions;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.activities.EasyNewsContent;
import cn.syrovik.ryzc.contract.EasyNewsContract;
import cn.syrovik.ryzc.models.objectbox.EasyNews;
import cn.syrovik.ryzc.setting.controllers.ImageLoader;

import java.util.List;

public class EasyNewsAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    private View headerView;
    private View footerView;
    private EasyNewsContract.EasyNewsView listener;
    private List<EasyNews> newsList;

    public EasyNewsAdapter(List<EasyNews> news, LayoutInflater inflater, Context context, EasyNewsContract.EasyNewsView listener) {
        assignNews(news);
        this.inflater = inflater;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Header is checked first, so if a single row is both first and last with header and
        // footer set, it is treated as the header.
        if (headerView != null && position == 0) {
            return 1;
        }
        if (footerView != null && position == getItemCount() - 1)
            return 2;
        return 0;
    }

    @Override
    public EasyNewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders reuse the one stored view rather than inflating a new one.
        if (headerView != null && viewType == 1) {
            return new EasyNewsHolder(headerView, context, listener);
        }
        if (footerView != null && viewType == 2) {
            return new EasyNewsHolder(footerView, context, listener);
        }
        View view = inflater.inflate(R.layout.item_news_easy, parent, false);
        return new EasyNewsHolder(view, context, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows carry no news and are left untouched.
        if (getItemViewType(position) == 1 || getItemViewType(position) == 2)
            return;
        // Example: with a header, adapter position 1 reads newsList index 0, position 2 reads
        // index 1.
        if (getHeaderView() != null)
            position = position - 1;
        //解决headerView占去一个位置
        EasyNewsHolder newsHolder = (EasyNewsHolder) holder;
        newsHolder.bindNews(newsList.get(position));
    }

    @Override
    public int getItemCount() {
        if (newsList != null) {
            int i = newsList.size();
            if (headerView != null)
                i++;
            if (footerView != null)
                i++;
            return newsList.size();
        }
        return 0;
    }

    @SuppressLint("RestrictedApi")
    private void assignNews(List<EasyNews> news) {
        // checkNotNull throws NullPointerException on a null list, so newsList is never null after
        // construction; the given list itself is kept.
        newsList = Preconditions.checkNotNull(news);
    }

    //同步新闻数据集合，刷新
    public void replaceNews(List<EasyNews> news) {
        assignNews(news);
        notifyDataSetChanged();
    }

    public void addNews(List<EasyNews> news) {
        // Appends to the list passed in earlier, so the caller's list grows too.
        newsList.addAll(news);
        notifyDataSetChanged();
    }

    public static class EasyNewsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private EasyNews news;
        @BindView(R.id.easypage_news_item_date)
        TextView newsDate;
        @BindView(R.id.news_item_title)
        TextView newsTitle;
        @BindView(R.id.news_easy_item_img)
        ImageView newsImage;
        @BindView(R.id.news_item_has_video)
        ImageView newsMovieAttr;
        private EasyNewsContract.EasyNewsView listener;
        private Context context;

        public EasyNewsHolder(View itemView, Context context, EasyNewsContract.EasyNewsView listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        public void bindNews(EasyNews news) {
            // Stored so onClick can read the item's id later.
            this.news = news;
            newsDate.setText(this.news.getNewsDate());
            newsTitle.setText(this.news.getNewsTitle());
            String url = this.news.getNewsImage();
            // An empty or null URL hides the image; a non-empty one is handed to ImageLoader.
            if (TextUtils.isEmpty(url)) {
                newsImage.setVisibility(View.GONE);
            } else {
                ImageLoader.loadImage(url, newsImage);
            }
            String movie = this.news.getNewsMovie();
            if (TextUtils.isEmpty(movie))//判断有没有movie如果没有则不显示提示图
            {
                newsMovieAttr.setVisibility(View.GONE);
            } else {
                newsMovieAttr.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Uses the item from the most recent bindNews, so a recycled holder opens whatever it
            // currently shows.
            Intent intent = new Intent(context, EasyNewsContent.class);
            intent.putExtra("newsId", news.id);
            context.startActivity(intent);
        }
    }

    public View getHeaderView() {
        return headerView;
    }
}
