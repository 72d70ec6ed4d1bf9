/*
 * When run, shows the soft keyboard for the action's input field in the action's context.
 */
package unnamed;

public class ShowKeyboardRunnable implements java.lang.Runnable {
    public final OnViewReadyAction action;

    public void run() {
        ActivityUtils.showSoftInput(this.action.context, this.action.text);
    }

    public ShowKeyboardRunnable(OnViewReadyAction onViewReadyAction) {
        this.action = onViewReadyAction;
    }

}
