package com.alibaba.dingtalk.telebase.models;

import androidx.fragment.app.Fragment;

/**
 * A conferencing page that other screens embed (a tab or a panel).
 */
public abstract class BaseTeleEmbeddedFragment extends Fragment {
}
