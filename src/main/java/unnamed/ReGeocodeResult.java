/*
 * Wraps one nested Address, which holds a formatted address string and a township string. Both
 * classes set their fields once in the constructor and expose only getters, so a result never
 * changes after it is created.
 */
package unnamed;

/**
 * The address found for a place.
 */
public class ReGeocodeResult {
    private final Address address;

    public ReGeocodeResult(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }

    public static class Address {
        private final String formatAddress;
        private final String township;

        public Address(String formatAddress, String township) {
            this.formatAddress = formatAddress;
            this.township = township;
        }

        public String getFormatAddress() {
            return formatAddress;
        }

        public String getTownship() {
            return township;
        }
    }
}
