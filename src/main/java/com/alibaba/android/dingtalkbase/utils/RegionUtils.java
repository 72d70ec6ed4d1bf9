/*
 * Builds the region tree from the bundled raw JSON resource. The whole resource is read into
 * memory, decoded as UTF-8 and parsed as one array. fill then walks it recursively: each object's
 * "key", "name" and "code" go into a new Region, and its "sub" array becomes that Region's
 * children. The returned root has no key, name or code of its own; only its children hold data.
 */
package com.alibaba.android.dingtalkbase.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The region tree (country, province, city, district, street) read from the bundled region file.
 */
public final class RegionUtils {
    private RegionUtils() {
    }

    public static class Region {
        public String key;
        public String displayName;
        public String code;
        private final List<Region> subsidiaries = new ArrayList<>();

        public List<Region> list() {
            return subsidiaries;
        }

        public void addSubsidiary(Region region) {
            if (region != null) {
                subsidiaries.add(region);
            }
        }
    }

    /** The whole tree: a root whose children are the countries. */
    public static Region loadRegion(Context context) throws IOException {
        // Depth drops by one per level, so Integer.MAX_VALUE never runs out in practice and the
        // whole tree is read.
        return loadRegion(context, Integer.MAX_VALUE);
    }

    /** The tree down to maxDepth levels under the root. */
    public static Region loadRegion(Context context, int maxDepth) throws IOException {
        InputStream in = context.getResources().openRawResource(com.alibaba.android.dingtalkbase.R.raw.dt_region);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            Region root = new Region();
            // maxDepth counts levels under the root. With 1, the countries are built but have
            // empty lists; with 2, their provinces are filled in too.
            fill(root, JSONArray.parseArray(new String(out.toByteArray(), StandardCharsets.UTF_8)), maxDepth);
            return root;
        } finally {
            // Closing in finally releases the resource even when reading or parsing throws; the
            // exception still reaches the caller.
            in.close();
        }
    }

    private static void fill(Region parent, JSONArray items, int depth) {
        // A missing "sub" array, or a spent depth, ends the branch. A maxDepth of 0 or less leaves
        // the root with no children.
        if (items == null || depth <= 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            Region region = new Region();
            region.key = item.getString("key");
            region.displayName = item.getString("name");
            region.code = item.getString("code");
            fill(region, item.getJSONArray("sub"), depth - 1);
            // Children are added in the file's order, each after its own subtree is filled.
            parent.addSubsidiary(region);
        }
    }
}
