/*
 * Completion hook; EasyNewsPresenter answers onDone by setting its view's loading-more flag back
 * to true.
 */
package cn.syrovik.ryzc.contract;

/**
 * 用于在presenter动作完成后的回调
 */
public interface Callback {
    void onDone();
}
