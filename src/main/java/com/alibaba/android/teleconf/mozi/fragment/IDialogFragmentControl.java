package com.alibaba.android.teleconf.mozi.fragment;

/** A container that can close the dialog fragment it shows its content in. */
public interface IDialogFragmentControl {
    void dismissDialogFragment();
}
