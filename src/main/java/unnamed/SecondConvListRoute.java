package unnamed;

/**
 * Where the list of the conversations under an entrance (its second-level list) opens.
 */
public final class SecondConvListRoute {
    private SecondConvListRoute() {
    }

    public static String getRoute() {
        return "https://nav.example/im/children_list.html";
    }
}
