/*
 * Gathers what MdUrlDispatcher.dispatch needs into one object with final fields. Builder takes the
 * Activity up front, then collects the conversation, url, source and result listener through
 * chained setters. Any setter left uncalled leaves its field null. Dispatch then starts nothing
 * without a url, adds no conversation id without a conversation, and reports only to a listener
 * that was set.
 */
package com.alibaba.android.dingtalkim.mdrender.scheme;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;

/** What a dtmd link is dispatched with: the page, the conversation, the link, where it came from. */
public class MdParams {
    public final Activity activity;
    public final Conversation conversation;
    public final String url;
    public final String source;
    public final MdUrlDispatcher.DispatchResultListener resultListener;

    private MdParams(Builder b) {
        activity = b.activity;
        conversation = b.conversation;
        url = b.url;
        source = b.source;
        resultListener = b.resultListener;
    }

    public static class Builder {
        private final Activity activity;
        private Conversation conversation;
        private String url;
        private String source;
        private MdUrlDispatcher.DispatchResultListener resultListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setResultListener(MdUrlDispatcher.DispatchResultListener resultListener) {
            this.resultListener = resultListener;
            return this;
        }

        /**
         * Each call makes a new MdParams from the builder's current values, so later setter calls
         * do not change one already built.
         */
        public MdParams build() {
            return new MdParams(this);
        }
    }
}
