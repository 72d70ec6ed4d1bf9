package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * The recruitment conversations: a job seeker's (student) and a recruiter's (HR), each under its entrance.
 */
public final class RecruitmentConversationHelper {
    /** The entrance the job-seeking conversations are shown under. */
    public static final long STUDENT_ENTRANCE_ID = 463775003L;
    /** The entrance the recruiting conversations are shown under. */
    public static final long HR_ENTRANCE_ID = 463775002L;

    private RecruitmentConversationHelper() {
    }

    /** Whether the conversation is a job seeker's (extension "recruitment_role" "student"). */
    public static boolean isStudentConversation(Conversation conversation) {
        return conversation != null && "student".equals(conversation.extension("recruitment_role"));
    }

    /** Whether the conversation is a recruiter's (extension "recruitment_role" "hr"). */
    public static boolean isHrConversation(Conversation conversation) {
        return conversation != null && "hr".equals(conversation.extension("recruitment_role"));
    }

    /** The id of the job seekers' entrance conversation. */
    public static String getStudentConversationId() {
        return ConversationTypeChecker.normalizeCid(STUDENT_ENTRANCE_ID, false);
    }

    /** The id of the recruiters' entrance conversation. */
    public static String getHrConversationId() {
        return ConversationTypeChecker.normalizeCid(HR_ENTRANCE_ID, false);
    }
}
