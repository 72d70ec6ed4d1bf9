package com.alibaba.android.flash.home.present;

/**
 * A fragment of the flash-minutes home tree: it reaches the home presenter (its own or an
 * ancestor's) and can show or hide the import menu.
 */
public interface IFlashHomeFragment {

    FlashHomeContract.Presenter getPresenter();

    void showImportFragment(boolean show);
}
