package unnamed;

/** A phone call into the conference. */
public class PhoneCallRequest {
    public final PhoneCallTarget target;

    public PhoneCallRequest(PhoneCallTarget target) {
        this.target = target;
    }
}
