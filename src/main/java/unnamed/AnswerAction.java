package unnamed;

/** How a call is answered: the flag the answering side passes (true from the system call UI). */
public class AnswerAction {
    public final boolean flag;

    public AnswerAction(boolean flag) {
        this.flag = flag;
    }
}
