package unnamed;

/**
 * One option of a single-choice list: its value and label.
 */
public class ChoiceItem {
    public final int value;
    public final String label;

    private ChoiceItem(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public static ChoiceItem of(int value, String label) {
        return new ChoiceItem(value, label);
    }

    @Override
    public String toString() {
        return label;
    }
}
