package com.alibaba.android.user.settings.dingtalkx.framework.plugin

import com.alibaba.android.user.contact.orgmanager.plugin.OrgManageSessionPlugin

/** A titled section of the org-manage page whose entries sit side by side. */
abstract class BaseGridSessionPlugin : OrgManageSessionPlugin()
