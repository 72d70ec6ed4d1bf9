package unnamed;

public class OdysseyTab {
}
