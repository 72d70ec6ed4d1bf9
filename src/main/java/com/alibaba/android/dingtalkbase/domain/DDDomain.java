package com.alibaba.android.dingtalkbase.domain;

import android.content.Intent;

import com.alibaba.wukong.im.conversation.SubDomain;

/**
 * The sub-domain (main or personal space) the app runs in, and the one a page is opened for.
 */
public final class DDDomain {
    /** The intent extra naming the sub-domain a page is opened for. */
    private static final String EXTRA_BASE_SUB_DOMAIN = "baseSubDomain";
    private static final DDDomain INSTANCE = new DDDomain();

    private SubDomain mSubDomain = SubDomain.STANDARD;

    public static DDDomain getInstance() {
        return INSTANCE;
    }

    public SubDomain getSubDomain() {
        return mSubDomain;
    }

    /** The sub-domain the page of context was opened for (its intent extra), else the app's. */
    public static SubDomain getSubDomain(android.content.Context context) {
        if (context instanceof android.app.Activity && ((android.app.Activity) context).getIntent() != null) {
            String name = ((android.app.Activity) context).getIntent().getStringExtra(EXTRA_BASE_SUB_DOMAIN);
            if (name != null) {
                return SubDomain.fromName(name);
            }
        }
        return INSTANCE.getSubDomain();
    }

    /** Opens the page of intent in the named sub-domain. */
    public static void setBaseSubDomain(Intent intent, String subDomain) {
        intent.putExtra(EXTRA_BASE_SUB_DOMAIN, subDomain);
    }

    // group owner settings
    public static SubDomain getDomain(android.content.Context context) {
        return getSubDomain(context);
    }

    public static SubDomain of(android.content.Context context) {
        return getSubDomain(context);
    }
}
