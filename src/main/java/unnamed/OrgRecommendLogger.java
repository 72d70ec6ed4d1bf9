package unnamed;

/** Reports that the new-friend recommendations were shown in the main (organisation) space. */
public final class OrgRecommendLogger {
    private static final OrgRecommendLogger INSTANCE = new OrgRecommendLogger();

    private OrgRecommendLogger() {
    }

    public static OrgRecommendLogger getInstance() {
        return INSTANCE;
    }

    public void reportShown() {
        TrackParamsBuilder.trackExpose("Me_NewFriend", "org_recommend_show", null);
    }
}
