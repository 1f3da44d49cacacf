/*
 * Plays one remote audio url at a time through a single shared MediaPlayer. getInstance creates
 * the player or switches its url, stopping current playback first. play or prepareFrom then reset
 * the player, load the url and start it through the prepared listener. Every getInstance call on a
 * mobile connection also shows a data-use snackbar.
 */
package cn.syrovik.ryzc.services;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;

import cn.syrovik.ryzc.AppContextHolder;
import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.network.NetworkUtils;
import cn.syrovik.ryzc.e.SnackbarHelper;

import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private static AudioPlayer instance;
    private String url;
    private MediaPlayer player;

    /**
     * Once an instance exists, url must not be null, since equals is called on it. Switching url
     * does not reload the player; the new url takes effect on the next play or prepareFrom.
     */
    public static AudioPlayer getInstance(String url) {
        if (instance == null) {
            instance = new AudioPlayer(url);
        } else if (!url.equals(instance.url)) {
            if (instance.isPlaying()) {
                instance.stop();
            }
            instance.setUrl(url);
        }

        // 非wifi显示提示信息
        if (NetworkUtils.getNetworkType() == ConnectivityManager.TYPE_MOBILE) {
            SnackbarHelper.showSnackbar(AppContextHolder.getContext().getResources().getString(R.string.tip_mind_your_data));
        }

        return instance;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private AudioPlayer(String mediaUrl) {
        this.url = mediaUrl;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnBufferingUpdateListener(this);
        player.setOnPreparedListener(this);
    }

    public void play() {
        prepareFrom(0);
    }

    public void prepareFrom(int position) {
        try {
            // reset returns the player to its idle state, which setDataSource requires, so the
            // same player can be loaded again on every call.
            player.reset();
            player.setDataSource(url);
            // prepare blocks the calling thread until the source is ready. On IOException the
            // stack trace is printed and the call returns normally.
            player.prepare(); // 下载音频资源
            player.setOnPreparedListener(new SeekOnPreparedListener(position));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    private final class SeekOnPreparedListener implements MediaPlayer.OnPreparedListener {
        private int position;

        public SeekOnPreparedListener(int position) {
            this.position = position;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            player.start();
            // position is in milliseconds, as seekTo takes it; a value of 0 or less plays from the
            // start.
            if (position > 0) {
                player.seekTo(position);
            }
        }
    }
}
