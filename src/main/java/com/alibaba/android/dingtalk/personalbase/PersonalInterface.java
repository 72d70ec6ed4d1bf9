package com.alibaba.android.dingtalk.personalbase;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * The personal-edition plugin. This base runs without personal sub-domains.
 */
public class PersonalInterface extends BaseIMPlugin {

    public PersonalInterface() {
    }

    public PersonalInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static PersonalInterface getInstance() {
        return ModuleManager.getInstance().getModule(PersonalInterface.class);
    }

    /** Whether lists are split by personal sub-domain. */
    public boolean isSubDomainEnabled() {
        return false;
    }
}
