/*
 * An empty Fragment subclass that adds no members of its own.
 */
package com.alibaba.android.dingtalk.odyssey.base;

import androidx.fragment.app.Fragment;

public class BaseOdysseyFragment extends Fragment {
}
