/*
 * Copies a styleable array from the generated R class for obtainStyledAttributes, and two indexes
 * into the TypedArray that call returns, which read the panel's XML attributes.
 */
package unnamed;

import com.alibaba.android.rimet.R;

public final class RStyleableRes {
    // rich input panel
    public static final int[] RichInputFullPanel = R.styleable.RichInputFullPanel;
    public static final int RichInputFullPanel_richinput_float = R.styleable.RichInputFullPanel_richinput_float;
    public static final int RichInputFullPanel_richinput_hideFooterOnKeyboardShow = R.styleable.RichInputFullPanel_richinput_hideFooterOnKeyboardShow;
}
