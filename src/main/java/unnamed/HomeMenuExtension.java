package unnamed;

import android.view.View;

import com.alibaba.android.dingtalk.openapi.home.extensionpoint.EpHomeMenu;
import com.alibaba.android.rimet.config.home.HomePlusConfig;

/** An entry that a plugin adds to the home menu: what it shows, its kind, its state and its click. */
public abstract class HomeMenuExtension {
    public abstract EpHomeMenu.EpHomeMenuObject getMenuObject();

    public abstract int getLabelResId();

    public abstract HomePlusConfig.EntryType getEntryType();

    public abstract boolean isEnabled();

    public abstract boolean isVisible();

    public abstract void onClick(View anchor);
}
