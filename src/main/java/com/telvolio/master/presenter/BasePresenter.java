package com.telvolio.master.presenter;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the presenters: each request runs on an io thread and reports on the main thread.
 */
public class BasePresenter {

    /**
     * Runs the request on an io thread, delivers on the main thread and, with a
     * lifecycleTransformer (null is allowed), stops when the activity or fragment goes away.
     * The result is a raw transformer: the call sites name a type argument
     * (BasePresenter.&lt;JSONObject&gt;threadSchedulers) that is not the stream's type
     * (ResponseBody), so the transformer is applied unchecked.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer threadSchedulers(final LifecycleTransformer lifecycleTransformer) {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                Observable observable = upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                if (lifecycleTransformer != null) {
                    observable = observable.compose(lifecycleTransformer);
                }
                return observable;
            }
        };
    }
}
