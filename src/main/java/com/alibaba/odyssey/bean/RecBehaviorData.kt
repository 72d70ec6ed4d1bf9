package com.alibaba.odyssey.bean

/** The details of a reported behaviour, sent as JSON with the report. */
class RecBehaviorData
