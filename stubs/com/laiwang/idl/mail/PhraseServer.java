// Stands in for the mail server's common-phrase store: keeps the phrases each account adds.
package com.laiwang.idl.mail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PhraseServer {

    private static final PhraseServer INSTANCE = new PhraseServer();

    private final Map<String, List<String>> phrases = new HashMap<>();

    public static PhraseServer getInstance() {
        return INSTANCE;
    }

    public synchronized void addPhrase(String accountName, String phrase) {
        unnamed.DevLogManager.getInstance().logAnswer("/r/PhraseServer/addPhrase", null, accountName, phrase);
        List<String> list = phrases.get(accountName);
        if (list == null) {
            list = new ArrayList<>();
            phrases.put(accountName, list);
        }
        list.add(phrase);
    }

    public synchronized List<String> getPhrases(String accountName) {
        List<String> list = phrases.get(accountName);
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }
}
