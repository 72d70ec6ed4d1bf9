// Stands in for the TV-helper DLNA SDK's API: the current projection request and per-device branding rules (none).
package com.yunos.tvhelper.youku.dlna.api;

import com.youku.multiscreen.Client;

import java.util.Properties;

public final class DlnaApiBu {
    private static final DlnaApiBu INSTANCE = new DlnaApiBu();
    private final Proj proj = new Proj();
    private final Branding branding = new Branding();

    private DlnaApiBu() {
    }

    public static DlnaApiBu api() {
        return INSTANCE;
    }

    public Proj proj() {
        return proj;
    }

    public Branding branding() {
        return branding;
    }

    public static final class Proj {
        private volatile DlnaPublic.DlnaProjReq req;

        /** Starts a projection: it becomes the current request. */
        public void start(DlnaPublic.DlnaProjReq req) {
            this.req = req;
        }

        public DlnaPublic.DlnaProjReq req() {
            return req;
        }

        /** Adds the current request's device and URL to analytics properties, if there is one. */
        public void addUtPropIf(Properties props) {
            DlnaPublic.DlnaProjReq r = req;
            if (r == null || props == null) {
                return;
            }
            if (r.mDev != null) {
                props.setProperty("dev_name", String.valueOf(r.mDev.getName()));
                props.setProperty("dev_manufacturer", String.valueOf(r.mDev.getManufacturer()));
            }
            if (r.mUrl != null) {
                props.setProperty("proj_url", r.mUrl);
            }
        }
    }

    /** Rules per renderer brand; this stand-in knows no brand, so none applies. */
    public static final class Branding {
        public boolean shouldIgnoreUt(Client dev) {
            return false;
        }

        public boolean shouldUseMp4(Client dev) {
            return false;
        }

        /** Seconds under which an exit counts as a fast request; 0 turns the check off. */
        public long getFastReqInterval(Client dev) {
            return 0;
        }
    }
}
