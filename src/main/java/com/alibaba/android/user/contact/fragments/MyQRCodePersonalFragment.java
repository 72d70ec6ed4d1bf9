package com.alibaba.android.user.contact.fragments;

import androidx.fragment.app.Fragment;

/**
 * The personal QR card page held by MyQrcodeActivity.
 */
public class MyQRCodePersonalFragment extends Fragment {
}
