package com.alibaba.android.dingtalkbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

/**
 * The one plain page that shows a fragment no other page hosts: the fragment is named by class,
 * in the extra "fragment_class" or the URL's "fragment" parameter; the page's other extras are
 * its arguments.
 */
public class FragmentHostActivity extends DingtalkBaseActivity {

    public static final String EXTRA_FRAGMENT_CLASS = "fragment_class";

    /** Opens the page showing fragmentClass with args. */
    public static void open(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        Intent intent = new Intent(context, FragmentHostActivity.class);
        if (args != null) {
            intent.putExtras(args);
        }
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass.getName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String className = getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS);
        Uri uri = getIntent().getData();
        if (TextUtils.isEmpty(className) && uri != null && uri.isHierarchical()) {
            className = uri.getQueryParameter("fragment");
        }
        if (TextUtils.isEmpty(className)) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), className);
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).commitNow();
        }
    }
}
