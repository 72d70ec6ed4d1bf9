package unnamed;

/** Turns the camera to a side: 1 the front camera, 0 the back one. */
public class SwitchCameraRequest {
    private final int facing;

    public SwitchCameraRequest(int facing) {
        this.facing = facing;
    }

    public int getFacing() {
        return facing;
    }

    @Override
    public String toString() {
        return "SwitchCameraRequest{facing=" + facing + "}";
    }
}
