package unnamed;

/** Holds the refresh state of a list (nothing is refreshing while it is idle). */
public class RefreshController {
}
