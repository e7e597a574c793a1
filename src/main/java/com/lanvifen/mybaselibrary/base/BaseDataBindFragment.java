/*
 * Gives a fragment the same request handling as BaseDataBindActivity. Answers come through
 * RequestCallback, and errors first pass BaseActivity.tokenRefused with the host activity. Kept
 * requests are disposed in the fragment's onDestroy, not when its view goes, so they outlive a
 * view that is made again. The binder is created once, from onViewCreated, together with
 * bindEvenListener.
 */
package com.lanvifen.mybaselibrary.base;

import com.lanvifen.mybaselibrary.http.RequestCallback;
import com.lanvifen.mybaselibrary.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A fragment that sends requests through its binder (made by getDataBinder before
 * bindEvenListener, so null before then) and hears their answers in onServiceSuccess /
 * onServiceError.
 */
public abstract class BaseDataBindFragment<T extends BaseDelegate, B extends BaseDataBind> extends BaseFragment<T>
        implements RequestCallback {

    protected B binder;
    /**
     * Tied to the fragment's whole life, not to its view.
     */
    private CompositeDisposable requests = new CompositeDisposable();

    public abstract B getDataBinder(T viewDelegate);

    @Override
    void createBinder() {
        // Called from BaseFragment.onViewCreated only on the first view, so the binder is made
        // once per fragment.
        binder = getDataBinder(viewDelegate);
    }

    /**
     * Keeps a request so that it ends with the fragment.
     */
    protected void addRequest(Disposable disposable) {
        requests.add(disposable);
    }

    /**
     * An answer with status 1; data is the JSON text of its data.
     */
    protected abstract void onServiceSuccess(String data, String info, int status, int requestCode);

    /**
     * Any other answer, or a failed request; shows info.
     */
    protected void onServiceError(String data, String info, int status, int requestCode) {
        ToastUtil.show(info);
    }

    @Override
    public void onRequestSuccess(String data, String info, int status, int requestCode) {
        onServiceSuccess(data, info, status, requestCode);
    }

    @Override
    public void onRequestError(String data, String info, int status, int requestCode) {
        // The host activity runs the sign-in handling, so a refusal closes screens from here just
        // as it does from an activity.
        if (!BaseActivity.tokenRefused(getActivity(), status, info)) {
            onServiceError(data, info, status, requestCode);
        }
    }

    @Override
    public void onDestroy() {
        // Ends the kept requests before the rest of the teardown.
        requests.dispose();
        super.onDestroy();
    }
}
