package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/** The "I agree to ..." line of a sign-in screen: its checkbox and the agreement names. */
public class PrivacyHelper {
    private final CheckBox checkBox;

    public PrivacyHelper(TextView text, CheckBox checkBox, View container, ProtocolLinks.ProtocolLink[] links) {
        this.checkBox = checkBox;
        StringBuilder names = new StringBuilder();
        for (ProtocolLinks.ProtocolLink link : links) {
            if (!TextUtils.isEmpty(link.name)) {
                names.append(names.length() > 0 ? ", " : "").append(link.name);
            }
        }
        text.setText(names);
        container.setOnClickListener(v -> checkBox.toggle());
    }

    /** Whether the user still has to agree before going on. */
    public boolean needsPrivacyConfirm() {
        return !checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
