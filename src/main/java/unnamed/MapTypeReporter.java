package unnamed;

/** Reports which map a screen shows. */
public final class MapTypeReporter {
    private MapTypeReporter() {
    }

    public static void report(String page, String bizType, boolean googleMap) {
        ImLogger.log("map", "MapType", page + " biz=" + bizType + " gmap=" + googleMap);
    }
}
