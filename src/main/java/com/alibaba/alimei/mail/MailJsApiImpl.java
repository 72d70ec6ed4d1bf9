/*
 * Answers the mail detail page's JS calls: each takes the page's JSON arguments and replies
 * through the Callback with onSuccess or onException. The contact and blacklist calls share the
 * email helper, which rejects a missing address before any mailbox call. Most replies are one-key
 * objects built by result. Mailbox data comes from MailBoxServer, the uid from UserContext and the
 * picture from the activity. The last action sheet shown is kept so that onDestroy can dismiss it.
 */
package com.alibaba.alimei.mail;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.alimei.mail.activity.MailDetailActivity;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.dingtalk.cmailbase.mail.IMailJsApi;
import com.alibaba.wukong.Callback;
import com.laiwang.idl.mail.MailBoxServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The mail JS API of the mail detail page: the page's calls reach the mailbox (MailBoxServer),
 * the signed-in user and the page itself (its picture, an action sheet).
 */
public class MailJsApiImpl implements IMailJsApi {

    public final MailDetailActivity activity;
    /**
     * Each showActionSheet call replaces this reference, so onDestroy dismisses only the sheet
     * shown last.
     */
    public AlertDialog actionSheet;

    public MailJsApiImpl(MailDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        // Cleared after dismissing, so a second onDestroy does nothing.
        if (actionSheet != null) {
            actionSheet.dismiss();
            actionSheet = null;
        }
    }

    /**
     * JSONObject.put throws only for a null key or a NaN or infinite number; the call then still
     * answers, with an empty object.
     */
    private static JSONObject result(String key, Object value) {
        try {
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * optString returns "" for a missing key, so a missing and an empty email both fail with
     * invalid_param. A null return means the callback has already been answered, and the caller
     * must stop.
     */
    private static String email(JSONObject json, Callback<JSONObject> callback) {
        String email = json.optString("email");
        if (TextUtils.isEmpty(email)) {
            callback.onException("invalid_param", "email is required");
            return null;
        }
        return email;
    }

    @Override
    public void fetchDingtalkUid(JSONObject json, Callback<JSONObject> callback) {
        callback.onSuccess(result("uid", UserContext.getInstance().getCurrentUid()));
    }

    /** The shown mail as a picture: the page is captured and the file handed back. */
    @Override
    public void fetchMailImage(JSONObject json, Callback<JSONObject> callback) {
        // A null path means the capture failed, and the page gets capture_failed instead of a file
        // path.
        String path = activity.captureMail();
        if (path == null) {
            callback.onException("capture_failed", "the mail could not be captured");
        } else {
            callback.onSuccess(result("filePath", path));
        }
    }

    @Override
    public void getContactDetail(JSONObject json, Callback<JSONObject> callback) throws JSONException {
        String email = email(json, callback);
        if (email == null) {
            return;
        }
        MailBoxServer server = MailBoxServer.getInstance();
        // A JSONException from these puts leaves the method through its throws clause and does not
        // reach the callback.
        callback.onSuccess(new JSONObject().put("email", email).put("name", server.getContactName(email))
                .put("isContact", server.isContact(email)).put("inBlackList", server.inBlackList(email)));
    }

    @Override
    public void getMailFolderList(JSONObject json, Callback<JSONObject> callback) {
        callback.onSuccess(result("folders", new JSONArray(MailBoxServer.getInstance().getFolders())));
    }

    @Override
    public void searchMailByFilter(JSONObject json, Callback<JSONObject> callback) {
        // has() lets a missing key pass null to the search, while a key that is present passes its
        // string, which may be empty.
        List<MailBoxServer.Mail> found = MailBoxServer.getInstance().search(
                json.has("folder") ? json.optString("folder") : null, json.has("keyword") ? json.optString("keyword") : null);
        JSONArray mails = new JSONArray();
        try {
            for (MailBoxServer.Mail mail : found) {
                // Each mail becomes an object with id, folder, from and subject; one failed put
                // ends the call with "json" and no partial list.
                mails.put(new JSONObject().put("id", mail.id).put("folder", mail.folder).put("from", mail.from).put("subject", mail.subject));
            }
        } catch (JSONException e) {
            callback.onException("json", e.getMessage());
            return;
        }
        callback.onSuccess(result("mails", mails));
    }

    /** Shows the items; the callback gets the chosen index, or -1 when the sheet is cancelled. */
    @Override
    public void showActionSheet(JSONObject json, final Callback<JSONObject> callback) {
        JSONArray items = json.optJSONArray("items");
        if (items == null || items.length() == 0) {
            callback.onException("invalid_param", "items are required");
            return;
        }
        // optString turns non-string entries into text and gives "" for JSON null entries, so
        // ["Reply", 2] gives "Reply" and "2".
        String[] texts = new String[items.length()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items.optString(i);
        }
        // optString with a null fallback leaves the sheet without a title when the page sends
        // none. Tapping an item replies with its index in texts, so the second item gives
        // {"index":1}.
        actionSheet = new AlertDialog.Builder(activity).setTitle(json.optString("title", null))
                .setItems(texts, (dialog, which) -> callback.onSuccess(result("index", which)))
                .setOnCancelListener(dialog -> callback.onSuccess(result("index", -1)))
                .show();
    }

    @Override
    public void addBlackList(JSONObject json, Callback<JSONObject> callback) {
        String email = email(json, callback);
        if (email != null) {
            // Adding always reports true, whereas removal reports whatever MailBoxServer returns.
            MailBoxServer.getInstance().addBlackList(email);
            callback.onSuccess(result("success", true));
        }
    }

    @Override
    public void removeBlackList(JSONObject json, Callback<JSONObject> callback) {
        String email = email(json, callback);
        if (email != null) {
            callback.onSuccess(result("success", MailBoxServer.getInstance().removeBlackList(email)));
        }
    }

    @Override
    public void addContact(JSONObject json, Callback<JSONObject> callback) {
        String email = email(json, callback);
        if (email != null) {
            // Without a "name" argument, the contact is saved under its email address.
            MailBoxServer.getInstance().addContact(email, json.optString("name", email));
            callback.onSuccess(result("success", true));
        }
    }

    @Override
    public void removeContact(JSONObject json, Callback<JSONObject> callback) {
        String email = email(json, callback);
        if (email != null) {
            callback.onSuccess(result("success", MailBoxServer.getInstance().removeContact(email)));
        }
    }
}
