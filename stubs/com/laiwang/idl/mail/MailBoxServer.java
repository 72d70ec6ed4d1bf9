// Stands in for the mail server's mailbox: keeps the mails it is sent (per folder), the user's mail contacts and black list.
package com.laiwang.idl.mail;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MailBoxServer {

    /** One mail as the server keeps it. */
    public static final class Mail {
        public final String id;
        public final String folder;
        public final String from;
        public final String subject;
        public final String content;

        public Mail(String id, String folder, String from, String subject, String content) {
            this.id = id;
            this.folder = folder;
            this.from = from;
            this.subject = subject;
            this.content = content;
        }
    }

    private static final MailBoxServer INSTANCE = new MailBoxServer();

    private final Map<String, Mail> mails = new LinkedHashMap<>();
    private final Map<String, String> contacts = new LinkedHashMap<>();
    private final Set<String> blackList = new LinkedHashSet<>();

    public static MailBoxServer getInstance() {
        return INSTANCE;
    }

    /** A mail arrives in the folder (as the mail server receives it). */
    public synchronized Mail deliver(String folder, String from, String subject, String content) {
        Mail mail = new Mail(String.valueOf(mails.size() + 1), folder, from, subject, content);
        mails.put(mail.id, mail);
        return unnamed.DevLogManager.getInstance().logAnswer("/r/MailBoxServer/deliver", mail, folder, from, subject, content);
    }

    public synchronized Mail getMail(String id) {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/MailBoxServer/getMail", mails.get(id), id);
    }

    /** The folders that hold mails, in the order they first got one. */
    public synchronized List<String> getFolders() {
        Set<String> folders = new LinkedHashSet<>();
        for (Mail mail : mails.values()) {
            folders.add(mail.folder);
        }
        return unnamed.DevLogManager.getInstance().logAnswer("/r/MailBoxServer/getFolders", new ArrayList<>(folders));
    }

    /** Mails of the folder (any folder when null) whose sender, subject or content holds the keyword. */
    public synchronized List<Mail> search(String folder, String keyword) {
        List<Mail> found = new ArrayList<>();
        for (Mail mail : mails.values()) {
            if (folder != null && !folder.equals(mail.folder)) {
                continue;
            }
            if (keyword == null || mail.from.contains(keyword) || mail.subject.contains(keyword) || mail.content.contains(keyword)) {
                found.add(mail);
            }
        }
        return unnamed.DevLogManager.getInstance().logAnswer("/r/MailBoxServer/search", found, folder, keyword);
    }

    public synchronized void addContact(String email, String name) {
        unnamed.DevLogManager.getInstance().logAnswer("/r/MailBoxServer/addContact", null, email, name);
        contacts.put(email, name);
    }

    public synchronized boolean removeContact(String email) {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/MailBoxServer/removeContact", contacts.remove(email) != null, email);
    }

    /** The contact's name, or null when the address is not a contact. */
    public synchronized String getContactName(String email) {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/MailBoxServer/getContactName", contacts.get(email), email);
    }

    public synchronized boolean isContact(String email) {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/MailBoxServer/isContact", contacts.containsKey(email), email);
    }

    public synchronized void addBlackList(String email) {
        unnamed.DevLogManager.getInstance().logAnswer("/r/MailBoxServer/addBlackList", null, email);
        blackList.add(email);
    }

    public synchronized boolean removeBlackList(String email) {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/MailBoxServer/removeBlackList", blackList.remove(email), email);
    }

    public synchronized boolean inBlackList(String email) {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/MailBoxServer/inBlackList", blackList.contains(email), email);
    }
}
