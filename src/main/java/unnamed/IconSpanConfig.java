package unnamed;

import android.view.View;

/** What an icon appended to text looks like: its icon-font glyph, size in px, colour and tap action. */
public class IconSpanConfig {
    public String icon;
    public int size;
    public int color;
    public View.OnClickListener onClickListener;

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
