/*
 * Streams passed to of are kept in their given order, and buildLayoutJSON walks them to write each
 * one's stream id and region as one entry of the "layout" array. A region is made with
 * Region.Builder, whose area starts out as the full picture unless area() replaces it. Nothing is
 * sent from here; the caller takes the string, which is null when org.json refuses a value.
 */
package com.alibaba.android.mozisdk.conf.service.confrpc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/** Builds the mixed stream's layout: which stream fills which region, as the JSON the server's setLayout takes. */
public final class LayoutConfigSetter {
    /**
     * A fixed-size list backed by the varargs array given to of; an empty call yields
     * {"layout":[]}.
     */
    private final List<Stream> streams;

    private LayoutConfigSetter(List<Stream> streams) {
        this.streams = streams;
    }

    public static LayoutConfigSetter of(Stream... streams) {
        return new LayoutConfigSetter(Arrays.asList(streams));
    }

    /** {"layout":[{"stream":id,"region":{"id","shape","hasbox","area":{"left","top","width","height"}}}]}; null if it cannot be written. */
    public String buildLayoutJSON() {
        // For example, stream "s1" with a region built as id("1").shape(RECT) and no area gives
        // {"layout":[{"stream":"s1","region":{"id":"1","shape":"rect","hasbox":false,"area":{"left":0,"top":0,"width":1,"height":1}}}]}.
        try {
            JSONArray layout = new JSONArray();
            for (Stream stream : streams) {
                JSONObject area = new JSONObject();
                // org.json throws JSONException for a NaN or infinite double, so such an area
                // makes the whole build return null.
                area.put("left", stream.region.area.left);
                area.put("top", stream.region.area.top);
                area.put("width", stream.region.area.width);
                area.put("height", stream.region.area.height);
                JSONObject region = new JSONObject();
                region.put("id", stream.region.id);
                // With no shape, org.json's put of a null value leaves the "shape" key out of the
                // region entirely.
                region.put("shape", stream.region.shape == null ? null : stream.region.shape.name().toLowerCase());
                region.put("hasbox", stream.region.hasbox);
                region.put("area", area);
                JSONObject item = new JSONObject();
                item.put("stream", stream.streamId);
                item.put("region", region);
                layout.put(item);
            }
            // The one-key wrapper is built after the loop, so every stream's entry is already in
            // the array.
            return new JSONObject().put("layout", layout).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** One stream and the region it fills. */
    public static final class Stream {
        final String streamId;
        final Region region;

        public Stream(String streamId, Region region) {
            this.streamId = streamId;
            this.region = region;
        }

        public static final class Region {
            final String id;
            final boolean hasbox;
            final Shape shape;
            final Area area;

            Region(Builder builder) {
                this.id = builder.id;
                this.hasbox = builder.hasbox;
                this.shape = builder.shape;
                this.area = builder.area;
            }

            public enum Shape {
                RECT
            }

            /** A region's place, as fractions of the whole picture. */
            public static final class Area {
                final double left;
                final double top;
                final double width;
                final double height;

                /**
                 * Package-private, so outside callers get an Area only through
                 * buildFullScreenArea; values are fractions of the picture, 0 to 1.
                 */
                Area(double left, double top, double width, double height) {
                    this.left = left;
                    this.top = top;
                    this.width = width;
                    this.height = height;
                }

                public static Area buildFullScreenArea() {
                    return new Area(0, 0, 1, 1);
                }
            }

            public static final class Builder {
                String id;
                boolean hasbox;
                Shape shape;
                /**
                 * Default of the whole picture (0, 0, 1, 1), so a region built without area()
                 * fills the mixed stream.
                 */
                Area area = Area.buildFullScreenArea();

                public Builder id(String id) {
                    this.id = id;
                    return this;
                }

                public Builder hasbox(boolean hasbox) {
                    this.hasbox = hasbox;
                    return this;
                }

                public Builder shape(Shape shape) {
                    this.shape = shape;
                    return this;
                }

                public Builder area(Area area) {
                    this.area = area;
                    return this;
                }

                /**
                 * The Region copies the builder's fields at build time; changing the builder
                 * afterwards does not alter regions already built.
                 */
                public Region build() {
                    return new Region(this);
                }
            }
        }
    }
}
