// Stands in for the beacon scanning library's Region (the area a scan watches, passed as Serializable).
package org.dingtalkbeacon.beacon;

import java.io.Serializable;

public class Region implements Serializable {
}
