package com.alibaba.alimei.mail.fragment;

import androidx.fragment.app.Fragment;

/**
 * The base of the mail module's fragments.
 */
public class MailBaseFragment extends Fragment {
}
