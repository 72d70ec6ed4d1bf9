package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import java.util.Map;

/**
 * How to guide the user to buy a function: texts by key, the text for the buyer and for other
 * members, and the button.
 */
public class MoziPurchaseGuideModel {
    public Map<String, String> contentMap;
    public String content;
    public String memberContent;
    public String buttonName;
}
