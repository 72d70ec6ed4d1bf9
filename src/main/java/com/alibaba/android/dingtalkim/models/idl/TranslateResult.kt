package com.alibaba.android.dingtalkim.models.idl

/** A translation of the typed text, as the translate service returns it. */
class TranslateResult
