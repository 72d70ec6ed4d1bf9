// Stands in for the media engine's (owt) network interface names, as its interface-update events give them.
package owt.base;

public enum NetworkEnv {
    Unknown, WIFI, CELLULAR, ETHERNET
}
