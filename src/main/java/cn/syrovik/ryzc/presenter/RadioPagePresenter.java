/*
 * Loads the list RadioNewsRepository.queryAll returns and shows it in the radio view.
 * loadRadioNews shows the loading indicator and reads the repository off the main thread. Then, on
 * the main thread, it either displays the list or shows a snackbar, and both outcomes end with
 * hideLoading.
 */
package cn.syrovik.ryzc.presenter;

import android.util.Log;

import cn.syrovik.ryzc.AppContextHolder;
import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.contract.RadioContract;
import cn.syrovik.ryzc.data.RadioNewsRepository;
import cn.syrovik.ryzc.e.SnackbarHelper;
import cn.syrovik.ryzc.models.objectbox.RadioNewsEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RadioPagePresenter implements RadioContract.RadioPresenterContract{

    private RadioContract.RadioView view;
    private final String TAG = "RadioPagePresenter";

    public RadioPagePresenter(RadioContract.RadioView view) {
        this.view = view;
        // Binds itself to the view in the constructor, before any load.
        view.setPresenter(this);
    }

    @Override
    public void loadRadioNews() {

        // Called synchronously on the caller's thread, before the query is even scheduled.
        view.showLoading();
        // queryAll() runs on an io thread and delivery moves to the main thread. An exception
        // from queryAll reaches onError, which hides the loading indicator.
        Observable.fromCallable(() -> new RadioNewsRepository().queryAll())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<RadioNewsEntity>>() {
                    @Override
                    public void onNext(List<RadioNewsEntity> radioNewsEntities) {
                        onRadioNewsLoaded(radioNewsEntities);
                    }

                    private void onRadioNewsLoaded(List<RadioNewsEntity> radioNewsEntities) {
                        view.showRadioNews(radioNewsEntities);
                        // The list is handed over before the indicator is hidden.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        SnackbarHelper.showSnackbar(AppContextHolder.getContext().getResources().getString(R.string.tip_local_file_error));
                        Log.e(TAG, "Error : " + e.toString());
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
