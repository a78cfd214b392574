package com.evtavan.hy.retrofit.common;

import com.evtavan.hy.retrofit.exception.NoDataExceptionException;
import com.evtavan.hy.retrofit.net.BaseResponse;
import com.evtavan.hy.util.UIUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of the app's envelope: a successful response goes to onSuccess; any other status is
 * shown to the user and ends in onError.
 */
public abstract class ResponseObserver<T extends BaseResponse> implements Observer<T> {

    public abstract void onSuccess(T response);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        if (response != null && response.isSuccess()) {
            onSuccess(response);
        } else {
            if (response != null && response.getMsg() != null) {
                UIUtils.showToast(response.getMsg());
            }
            onError(new NoDataExceptionException());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!(e instanceof NoDataExceptionException)) {
            UIUtils.showNetErorrToast();
        }
    }

    @Override
    public void onComplete() {
    }
}
