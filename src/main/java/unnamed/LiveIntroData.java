package unnamed;

/** The introduction panel of a live: its text and how the page is shown. */
public class LiveIntroData {
    public String introduction;
    public boolean isLandscape;
    public boolean isReplay;
}
