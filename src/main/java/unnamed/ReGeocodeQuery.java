package unnamed;

/**
 * A place to look up the address of: latitude, longitude, search radius (m) and who asks.
 */
public class ReGeocodeQuery {
    public final double latitude;
    public final double longitude;
    public final float radius;
    public final String source;

    public ReGeocodeQuery(double latitude, double longitude, float radius, String source) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.source = source;
    }
}
