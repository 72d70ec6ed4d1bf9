package com.alibaba.lightapp.runtime.location;

/** The map of the custom-location (fine-tuning) picker. */
public class RegistrainMapFragment extends MapFragment {
    public static RegistrainMapFragment newInstance() {
        return new RegistrainMapFragment();
    }
}
