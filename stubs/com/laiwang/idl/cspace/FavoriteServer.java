// Stands in for the favorites server: keeps each user's favorites (their kind and summary) under the ids it answers.
package com.laiwang.idl.cspace;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FavoriteServer {

    /** One kept favorite. */
    public static final class Favorite {
        public final long id;
        public final long ownerUid;
        public final int type;
        public final String summary;

        Favorite(long id, long ownerUid, int type, String summary) {
            this.id = id;
            this.ownerUid = ownerUid;
            this.type = type;
            this.summary = summary;
        }
    }

    private static final FavoriteServer INSTANCE = new FavoriteServer();

    private final Map<Long, Favorite> favorites = new LinkedHashMap<>();
    private long nextId = 1;

    public static FavoriteServer getInstance() {
        return INSTANCE;
    }

    /** Keeps the favorite of the user and answers its id. */
    public synchronized long add(long ownerUid, int type, String summary) {
        Favorite favorite = new Favorite(nextId++, ownerUid, type, summary);
        favorites.put(favorite.id, favorite);
        return unnamed.DevLogManager.getInstance().logAnswer("/r/FavoriteServer/add", favorite.id, ownerUid, type, summary);
    }

    /** The user's favorites, newest first. */
    public synchronized List<Favorite> list(long ownerUid) {
        List<Favorite> list = new ArrayList<>();
        for (Favorite favorite : favorites.values()) {
            if (favorite.ownerUid == ownerUid) {
                list.add(0, favorite);
            }
        }
        return unnamed.DevLogManager.getInstance().logAnswer("/r/FavoriteServer/list", list, ownerUid);
    }

    public synchronized boolean remove(long id) {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/FavoriteServer/remove", favorites.remove(id) != null, id);
    }
}
