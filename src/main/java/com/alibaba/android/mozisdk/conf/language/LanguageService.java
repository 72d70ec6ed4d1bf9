package com.alibaba.android.mozisdk.conf.language;

import com.alibaba.android.mozisdk.conf.service.ApiService;

/** The conference's spoken and subtitle languages. */
public interface LanguageService extends ApiService {
    /** Applies the languages the conference info gives, once the app join is done. */
    void processLanguage();
}
