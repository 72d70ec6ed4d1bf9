package unnamed;

/** The agreements a sign-in screen links to. */
public final class ProtocolLinks {
    private ProtocolLinks() {
    }

    /** One agreement: its kind (1 privacy policy, 2 service terms, 4 a carrier's), name and page. */
    public static class ProtocolLink {
        public final int type;
        public final String name;
        public String url;

        public ProtocolLink(int type, String name) {
            this.type = type;
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
