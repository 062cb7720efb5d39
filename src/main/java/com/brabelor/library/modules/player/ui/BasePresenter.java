package com.brabelor.library.modules.player.ui;

/**
 * Presenter lifecycle: subscribe when the page starts working, unSubscribe when it is destroyed.
 */
public interface BasePresenter {

    void subscribe();

    void unSubscribe();
}
