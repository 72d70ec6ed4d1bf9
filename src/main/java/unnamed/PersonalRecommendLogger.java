package unnamed;

/** Reports that the new-friend recommendations were shown in the personal space. */
public final class PersonalRecommendLogger {
    private static final PersonalRecommendLogger INSTANCE = new PersonalRecommendLogger();

    private PersonalRecommendLogger() {
    }

    public static PersonalRecommendLogger getInstance() {
        return INSTANCE;
    }

    public void reportShown() {
        TrackParamsBuilder.trackExpose("Me_NewFriend", "personal_recommend_show", null);
    }
}
