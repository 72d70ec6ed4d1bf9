package com.alibaba.android.rimet.realm.model;

/** The exclusive-edition (realm) entrance of an organisation's manage page, as the realm server sends it. */
public class EntRealmManageEntranceModel implements java.io.Serializable {
    /** The page the entrance opens. */
    public String link;
    /** "true"/"1" when the entrance is switched off. */
    public String disable;
}
