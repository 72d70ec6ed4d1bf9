// Stands in for the multi-screen SDK's device (a DLNA renderer found on the network).
package com.youku.multiscreen;

public class Client {
    private final String name;
    private final String manufacturer;

    public Client(String name, String manufacturer) {
        this.name = name;
        this.manufacturer = manufacturer;
    }

    public String getName() {
        return name;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public String toString() {
        return name + " (" + manufacturer + ")";
    }
}
