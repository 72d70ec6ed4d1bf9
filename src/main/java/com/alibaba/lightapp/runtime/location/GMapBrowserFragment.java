package com.alibaba.lightapp.runtime.location;

/** Shows a location on the overseas map. */
public class GMapBrowserFragment extends MapBrowserFragment {
    public static GMapBrowserFragment newInstance() {
        return new GMapBrowserFragment();
    }
}
