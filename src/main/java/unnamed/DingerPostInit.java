package unnamed;

/**
 * After the device module started: connect to a bound device when there is one.
 */
public class DingerPostInit {
    public static void run() {
        DingerManager.getInstance().tryStartBluetooth("post_init");
    }
}
