/*
 * Holds a collection of beacons together with a region and converts the pair to and from an
 * Android Bundle under the keys "beacons" and "region", both stored as Serializable values.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;

import org.dingtalkbeacon.beacon.Beacon;
import org.dingtalkbeacon.beacon.Region;

public class BeaconRegionBundle {
    public final Collection<Beacon> beacons;
    public final Region region;

    public BeaconRegionBundle(Collection<Beacon> beacons, Region region) {
        if (beacons == null) {
            this.beacons = null;
        } else {
            synchronized (beacons) {
                this.beacons = beacons;
            }
        }
        this.region = region;
    }

    public static BeaconRegionBundle fromBundle(Bundle data) {
        // The Bundle's class loader is set to the one that loaded Region so the serialized values
        // can be resolved when they are read back.
        data.setClassLoader(Region.class.getClassLoader());
        Collection<Beacon> beacons = null;
        Region region = null;
        // A missing key leaves the matching field null, which pairs with toBundle omitting
        // "beacons" when there are none.
        if (data.get("beacons") != null) {
            beacons = (Collection<Beacon>) data.getSerializable("beacons");
        }
        if (data.get("region") != null) {
            region = (Region) data.getSerializable("region");
        }
        return new BeaconRegionBundle(beacons, region);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("region", this.region);
        if (this.beacons != null) {
            // The beacons are copied into an ArrayList, which is Serializable, so any Collection
            // can be stored; the region is written even when it is null.
            ArrayList<Beacon> beaconList = new ArrayList<>();
            for (Beacon beacon : this.beacons) {
                beaconList.add(beacon);
            }
            bundle.putSerializable("beacons", beaconList);
        }
        return bundle;
    }

    public Collection<Beacon> getBeacons() {
        return this.beacons;
    }

    public Region getRegion() {
        return this.region;
    }
}
