package com.alibaba.android.teleconf.mozi.biz.aiagent.idl.model;

/** The pushed result of an AI agent intent run in a conference. */
public class MoziConfAIAgentExecuteResultPushModel {
}
