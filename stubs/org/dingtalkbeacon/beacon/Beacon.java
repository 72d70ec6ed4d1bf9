// Stands in for the beacon scanning library's Beacon (one scanned beacon, passed between processes as Serializable).
package org.dingtalkbeacon.beacon;

import java.io.Serializable;

public class Beacon implements Serializable {
}
