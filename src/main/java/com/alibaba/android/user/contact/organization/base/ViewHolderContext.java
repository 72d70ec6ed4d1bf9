package com.alibaba.android.user.contact.organization.base;

/** The list a contact row is built for. */
public interface ViewHolderContext {
}
