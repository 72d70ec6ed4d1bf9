package com.alibaba.alimei.mail.present;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick-reply expressions of one account as the reply panel shows them.
 */
public class ReplyExpressionsUpdate {

    private final List<String> expressions = new ArrayList<>();

    public synchronized void addExpression(String expression) {
        expressions.add(0, expression);
    }
}
