package com.alibaba.android.user.idl.models;

/** Wire model of the AI avatar service: the prompt it wrote. */
public class GetAiAvatarPromptResponse {
    public String smartPrompt;
}
