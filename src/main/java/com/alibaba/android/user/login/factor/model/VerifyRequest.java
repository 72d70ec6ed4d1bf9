package com.alibaba.android.user.login.factor.model;

import java.util.List;

/** What to verify the signed-in user for: the client, the destination scene and the factors offered. */
public class VerifyRequest {
    public String clientId;
    public String dstId;
    public List<String> factorList;
}
