package com.alibaba.android.user.idl.models;

/** Wire model of the AI avatar service: asks for a prompt, from the user's text or from a picture. */
public class GetAiAvatarPromptRequest {
    /** The user's own text to refine. */
    public String prompt;
    /** Which flow asks ("textToImage" for the text-to-image page). */
    public String biz;
    /** The picture to describe. */
    public String mediaId;
}
