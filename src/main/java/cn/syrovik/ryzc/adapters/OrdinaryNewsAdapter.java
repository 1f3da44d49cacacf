/*
 * Shows OrdinaryNews items in a RecyclerView, inflating rows through the given fragment's context
 * and loading images with Glide. View type 1 is a header at position 0 and type 2 a footer at the
 * last position, and both are counted in getItemCount. Each bound row opens OrdinaryNewsContent
 * with the item's indexId when tapped.
 */
package cn.syrovik.ryzc.adapters;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.activities.OrdinaryNewsContent;
import cn.syrovik.ryzc.models.objectbox.OrdinaryNews;
import cn.syrovik.ryzc.e.Constants;

import com.bumptech.glide.Glide;

import java.util.List;

public class OrdinaryNewsAdapter extends RecyclerView.Adapter {
    private View headerView;
    private View footerView;
    private LayoutInflater inflater;
    /**
     * Public and read directly by getItemCount and onBindViewHolder; outside changes to it show
     * only after a notify call on this adapter.
     */
    public List<OrdinaryNews> newsList;
    public Fragment fragment;

    public OrdinaryNewsAdapter(List<OrdinaryNews> newsList, Fragment fragment) {
        this.newsList = newsList;
        this.fragment = fragment;
        // The fragment must already have a context here, since the inflater is built from it once.
        this.inflater = LayoutInflater.from(fragment.getContext());
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return 1;
        }
        // Example: 5 news plus header and footer give 7 rows; position 0 is type 1, position 6 is
        // type 2, positions 1 to 5 are type 0.
        if (footerView != null && position == getItemCount() - 1)
            return 2;
        return 0;
    }

    @Override
    public OrdinaryNewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerView != null && viewType == 1) {
            return new OrdinaryNewsHolder(headerView, fragment);
        }
        if (footerView != null && viewType == 2) {
            return new OrdinaryNewsHolder(footerView, fragment);
        }
        return new OrdinaryNewsHolder(inflater.inflate(R.layout.item_news_ordinary, parent, false)
                , fragment);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1 || getItemViewType(position) == 2)
            return;
        // With a header, position 3 reads newsList index 2.
        if (getHeaderView() != null)
            position = position - 1;
        //解决headerView占去一个位置
        OrdinaryNewsHolder newsHolder = (OrdinaryNewsHolder) holder;
        newsHolder.bindNews(newsList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows at all, not even header or footer.
        if (newsList == null) {
            return 0;
        }
        int i = newsList.size();
        if (headerView != null)
            i++;
        if (footerView != null)
            i++;
        return i;
    }


    static class OrdinaryNewsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_ordinary_item_title)
        TextView mNewsTitle;
        @BindView(R.id.news_ordinary_item_date)
        TextView mNewsDate;
        @BindView(R.id.news_ordinary_item_img)
        ImageView mNewsImage;
        @BindView(R.id.news_item_has_video)
        ImageView mNewsAttrMovie;
        private Fragment fragment;

        OrdinaryNewsHolder(View itemView, Fragment fragment) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.fragment = fragment;
        }

        void bindNews(OrdinaryNews news) {
            // The listener is set anew on every bind and captures that call's item, so a recycled
            // holder opens the news it currently shows.
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(fragment.getContext(), OrdinaryNewsContent.class);
                intent.putExtra("newsId", news.indexId);
                fragment.startActivity(intent);
            });
            mNewsTitle.setText(news.getTitle());
            mNewsDate.setText(news.getPubDate());
            // A missing video leaves the marker INVISIBLE, keeping its space, whereas a missing
            // image below is GONE and frees its space.
            if (news.getVideoPath() == null || news.getVideoPath().equals("")) {
                mNewsAttrMovie.setVisibility(View.INVISIBLE);
            } else {
                mNewsAttrMovie.setVisibility(View.VISIBLE);
            }
            String imgPath = news.getImgPath();
            if (imgPath == null || imgPath.equals("")) {
                mNewsImage.setVisibility(View.GONE);
            } else {
                Log.e("imgPage", imgPath);
                mNewsImage.setVisibility(View.VISIBLE);
                // Glide.with(fragment) ties the request to the fragment's lifecycle; the request
                // options come from Constants.imageOptions.
                Glide.with(fragment).load(imgPath)
                        .apply(Constants.imageOptions).into(mNewsImage);
            }

        }
    }

    public View getHeaderView() {
        return headerView;
    }
}
