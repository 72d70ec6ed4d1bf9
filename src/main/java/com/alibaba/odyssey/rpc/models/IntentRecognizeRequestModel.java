/*
 * Carries the input to recognize, the company id and an interaction context map; callers fill it
 * through setters.
 */
package com.alibaba.odyssey.rpc.models;

import com.laiwang.idl.Marshal;

import java.util.Map;

/** Wire model: the user's input to recognize, in the user's company. */
public final class IntentRecognizeRequestModel implements Marshal {
    public String userInput;
    public String corpId;
    public Map<String, Object> userInteractionContext;

    public String getUserInput() {
        return userInput;
    }

    public void setUserInput(String userInput) {
        this.userInput = userInput;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    /**
     * The setter keeps the caller's own map, so later changes to that map show in this request.
     */
    public void setUserInteractionContext(Map<String, Object> userInteractionContext) {
        this.userInteractionContext = userInteractionContext;
    }

    @Override
    public void decode(int fieldNumber, Object value) {
    }
}
