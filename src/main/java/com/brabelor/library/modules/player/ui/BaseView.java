package com.brabelor.library.modules.player.ui;

/**
 * A page driven by a presenter, which hands itself over through setPresenter.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
