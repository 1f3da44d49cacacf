/*
 * Lists RadioNewsEntity items in reverse list order, each row showing a month-day date, the title
 * and a duration. Tapping a row builds an MP3 address from the item's second sound entry and plays
 * it through AudioPlayer.getInstance. setItems swaps the list and refreshes every row.
 */
package cn.syrovik.ryzc.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.models.objectbox.RadioNewsEntity;
import cn.syrovik.ryzc.services.AudioPlayer;
import cn.syrovik.ryzc.e.DateUrlUtils;

import java.util.List;

public class RadioNewsAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Must be non-null, since getItemCount calls size on it.
     */
    private List<RadioNewsEntity> items;

    public void setItems(List<RadioNewsEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public RadioNewsAdapter(List<RadioNewsEntity> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }


    @Override
    public RadioNewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RadioNewsHolder(LayoutInflater.from(activity).inflate(R.layout.item_news_radio,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 shows the last item: with 4 items, position 0 reads index 3 and position 3
        // reads index 0.
        RadioNewsHolder newsHolder = (RadioNewsHolder) holder;
        //倒序显示列表
        newsHolder.bindNews(items.get((items.size() - position - 1)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RadioNewsHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView durationView;
        private RadioNewsEntity news;

        public RadioNewsHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.radio_news_title);
            durationView = itemView.findViewById(R.id.radio_news_duration);
        }

        private String formatDuration(String str) {
            // The duration string is a whole number of seconds; "125" gives 2分5秒, and a
            // non-numeric string throws NumberFormatException.
            int time = Integer.parseInt(str);
            int minute = time / 60;
            int second = time % 60;
            return minute + "分" + second + "秒";
        }

        public void bindNews(RadioNewsEntity news) {
            this.news = news;
            String created_at = DateUrlUtils.formatMonthDay(news.startdate);
            titleView.setText(created_at + "  " + this.news.title);
            // Reads the entry at index 1 of soundList, so each item needs at least two sound
            // entries or this throws.
            durationView.setText(formatDuration(this.news.soundList.get(1).duration));
            itemView.setOnClickListener(v -> {
                // The address joins the same entry's filename and type with a dot.
                String radioUrl = "http://www.nhk.or.jp/r-news/ondemand/mp3/" +
                        this.news.soundList.get(1).filename +
                        "." +
                        this.news.soundList.get(1).type;
                AudioPlayer.getInstance(radioUrl).play();
            });

        }
    }
}
