package com.dtk.lib_base.mvp;

/**
 * Presenter of an MVP page; a page whose view needs no presenter logic uses it as it is.
 */
public class MvpPresenter<V> {
}
