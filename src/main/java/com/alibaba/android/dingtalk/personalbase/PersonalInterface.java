package com.alibaba.android.dingtalk.personalbase;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * The personal edition plugin. This base answers "no personal mode" until the personal
 * implementation is registered in ModuleManager.
 */
public class PersonalInterface extends BaseIMPlugin {

    public PersonalInterface() {
    }

    public PersonalInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static PersonalInterface getInterfaceImpl() {
        return ModuleManager.getInstance().getInterface(PersonalInterface.class);
    }

    public static PersonalInterface getInstance() {
        return getInterfaceImpl();
    }

    public boolean isPersonalModeSupported() {
        return false;
    }

    public boolean isPersonalModeOpened() {
        return false;
    }

    public boolean isInPersonalMode() {
        return false;
    }

    /** Whether lists are split by personal sub-domain. */
    public boolean isSubDomainEnabled() {
        return false;
    }

    /** Whether the personal edition is on; off until the personal module is registered. */
    public boolean isPersonalEnabled() {
        return false;
    }

    /** Whether the app runs as the personal edition; not until the personal module is registered. */
    public boolean isPersonalEdition() {
        return false;
    }

    /** Whether the personal edition searches people without e-mail. */
    public boolean isEmailSearchDisabled() {
        return false;
    }
}
