package com.evtavan.hy.mvp;

/**
 * Marker for the views a presenter reports to; each screen's view interface extends it.
 */
public interface BaseView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showToast(String msg) {
    }
}
