// Stands in for the mail server's content subscriptions: the resources on offer and who subscribed to which.
package com.laiwang.idl.mail;

import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MailSubscribeServer {

    private static final MailSubscribeServer INSTANCE = new MailSubscribeServer();

    /** id -> {name, summary, logoUrl} */
    private final Map<String, String[]> resources = new LinkedHashMap<>();
    private final List<String> subscribed = new ArrayList<>();

    public static MailSubscribeServer getInstance() {
        return INSTANCE;
    }

    /** Offers a resource (as the content provider's console does). */
    public synchronized void addResource(String id, String name, String summary, String logoUrl) {
        resources.put(id, new String[]{name, summary, logoUrl});
    }

    /** Each resource as {id, name, summary, logoUrl, "1" when subscribed else "0"}. */
    public synchronized void listResources(RequestHandler<List<String[]>> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/MailSubscribeServer/listResources", handler);
        List<String[]> out = new ArrayList<>();
        for (Map.Entry<String, String[]> e : resources.entrySet()) {
            String[] r = e.getValue();
            out.add(new String[]{e.getKey(), r[0], r[1], r[2], subscribed.contains(e.getKey()) ? "1" : "0"});
        }
        handler.onSuccess(out);
    }

    public synchronized void subscribe(String id, RequestHandler<Boolean> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/MailSubscribeServer/subscribe", handler, id);
        if (!resources.containsKey(id)) {
            handler.onException("404", "no such resource", null);
            return;
        }
        if (!subscribed.contains(id)) {
            subscribed.add(id);
        }
        handler.onSuccess(Boolean.TRUE);
    }
}
