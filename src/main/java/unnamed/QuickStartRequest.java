package unnamed;

/**
 * A one-tap call or conference start.
 */
public class QuickStartRequest {
}
