/*
 * Holds the display data for one action button: kind, icon font text or drawable, accessibility
 * text, badge count, simple-badge flag and click handler. A model is filled either through public
 * fields and setters or through the nested fluent builder. Each method (not the constructors)
 * first reads its class's static ISurgeon into a local and asks InstrumentAPI.support whether that
 * method's key is handled. If so, the arguments, with this first for instance methods, go to
 * surgeon$dispatch and the local body is skipped. Model and builder each have their own static
 * hook, so setting one does not affect the other.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class ActionButtonModel {
    /**
     * Static, so one hook value governs all instances; it is copied to a local once per call so
     * the support check and the dispatch see the same object.
     */
    private static transient ISurgeon $surgeonFlag;
    public String type;
    public String iconFont;
    public Drawable icon;
    public String contentDescription;
    /**
     * Zero and false are what a model gets from the no-arg constructor; the builder starts with
     * the same values.
     */
    public int badgeCount = 0;
    public boolean showSimpleBadge = false;
    public View.OnClickListener clickListener;

    /**
     * Leaves type null, unlike the builder path, where type starts as an empty string.
     */
    public ActionButtonModel() {
    }

    /**
     * Returns a new builder on each call unless dispatched; builders are not shared or cached.
     */
    public static ActionButtonModelBuilder builder() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "312069640")) {
            // The argument array is empty because the method is static and has no receiver.
            return (ActionButtonModelBuilder) surgeon.surgeon$dispatch("312069640", new Object[0]);
        }
        return new ActionButtonModelBuilder();
    }

    /**
     * Copies each builder field once, so later changes to the builder do not reach this model,
     * though icon and listener are the same object references.
     */
    public ActionButtonModel(ActionButtonModelBuilder builder) {
        type = builder.type;
        iconFont = builder.iconFont;
        icon = builder.icon;
        clickListener = builder.clickListener;
        contentDescription = builder.contentDescription;
        badgeCount = builder.badgeCount;
        showSimpleBadge = builder.showSimpleBadge;
    }

    public String getType() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1586084891")) {
            return (String) surgeon.surgeon$dispatch("1586084891", new Object[]{this});
        }
        return type;
    }

    public void setType(String type) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1631234595")) {
            surgeon.surgeon$dispatch("1631234595", new Object[]{this, type});
            return;
        }
        this.type = type;
    }

    public String getIconFont() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-970545335")) {
            return (String) surgeon.surgeon$dispatch("-970545335", new Object[]{this});
        }
        return iconFont;
    }

    public void setIconFont(String iconFont) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "95537845")) {
            surgeon.surgeon$dispatch("95537845", new Object[]{this, iconFont});
            return;
        }
        this.iconFont = iconFont;
    }

    public Drawable getIcon() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "520787378")) {
            return (Drawable) surgeon.surgeon$dispatch("520787378", new Object[]{this});
        }
        return icon;
    }

    public void setIcon(Drawable icon) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "669656480")) {
            surgeon.surgeon$dispatch("669656480", new Object[]{this, icon});
            return;
        }
        this.icon = icon;
    }

    public View.OnClickListener getClickListener() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1619017384")) {
            return (View.OnClickListener) surgeon.surgeon$dispatch("-1619017384", new Object[]{this});
        }
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-514498658")) {
            surgeon.surgeon$dispatch("-514498658", new Object[]{this, clickListener});
            return;
        }
        this.clickListener = clickListener;
    }

    public String getContentDescription() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1623567964")) {
            return (String) surgeon.surgeon$dispatch("-1623567964", new Object[]{this});
        }
        return contentDescription;
    }

    public void setContentDescription(String contentDescription) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1166994106")) {
            surgeon.surgeon$dispatch("1166994106", new Object[]{this, contentDescription});
            return;
        }
        this.contentDescription = contentDescription;
    }

    public int getBadgeCount() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2114855322")) {
            // Primitive values cross the dispatch boxed, as Integer here and Boolean in the badge
            // flag methods, and are unwrapped or wrapped on each side.
            return ((Integer) surgeon.surgeon$dispatch("-2114855322", new Object[]{this})).intValue();
        }
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2076128516")) {
            surgeon.surgeon$dispatch("-2076128516", new Object[]{this, Integer.valueOf(badgeCount)});
            return;
        }
        this.badgeCount = badgeCount;
    }

    public boolean isShowSimpleBadge() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "356647247")) {
            return ((Boolean) surgeon.surgeon$dispatch("356647247", new Object[]{this})).booleanValue();
        }
        return showSimpleBadge;
    }

    public void setShowSimpleBadge(boolean showSimpleBadge) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-182960271")) {
            surgeon.surgeon$dispatch("-182960271", new Object[]{this, Boolean.valueOf(showSimpleBadge)});
            return;
        }
        this.showSimpleBadge = showSimpleBadge;
    }

    @Override
    public String toString() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2112888937")) {
            return (String) surgeon.surgeon$dispatch("-2112888937", new Object[]{this});
        }
        // Leaves out icon and click listener, and quotes iconFont and contentDescription but not
        // type; null fields print as null.
        return "ActionButtonModel{type=" + this.type + ", iconFont='" + this.iconFont + '\'' + ", contentDescription='" + this.contentDescription + '\'' + ", badgeCount=" + this.badgeCount + ", showSimpleBadge=" + this.showSimpleBadge + '}';
    }

    /**
     * Each with-method assigns one field and returns the same builder, so calls can be chained and
     * then closed with build().
     */
    public static class ActionButtonModelBuilder {
        private static transient ISurgeon $surgeonFlag;
        /**
         * Starts as an empty string, so a built model has a non-null type unless withType(null) is
         * called.
         */
        public String type = "";
        public String iconFont;
        public Drawable icon;
        public String contentDescription;
        /**
         * No with-method sets these two, so chained calls leave a built model at 0 and false; they
         * can still be assigned on the public fields before build().
         */
        public int badgeCount = 0;
        public boolean showSimpleBadge = false;
        public View.OnClickListener clickListener;

        public ActionButtonModel build() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "2073661027")) {
                return (ActionButtonModel) surgeon.surgeon$dispatch("2073661027", new Object[]{this});
            }
            // Each build creates a new model from the current fields, so one builder can produce
            // several independent models.
            return new ActionButtonModel(this);
        }

        public ActionButtonModelBuilder withType(String type) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1519737704")) {
                return (ActionButtonModelBuilder) surgeon.surgeon$dispatch("1519737704", new Object[]{this, type});
            }
            this.type = type;
            return this;
        }

        public ActionButtonModelBuilder withIconFont(String iconFont) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-2023234438")) {
                return (ActionButtonModelBuilder) surgeon.surgeon$dispatch("-2023234438", new Object[]{this, iconFont});
            }
            this.iconFont = iconFont;
            return this;
        }

        public ActionButtonModelBuilder withIcon(Drawable icon) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-1630669275")) {
                return (ActionButtonModelBuilder) surgeon.surgeon$dispatch("-1630669275", new Object[]{this, icon});
            }
            this.icon = icon;
            return this;
        }

        public ActionButtonModelBuilder withClickListener(View.OnClickListener clickListener) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "113411107")) {
                return (ActionButtonModelBuilder) surgeon.surgeon$dispatch("113411107", new Object[]{this, clickListener});
            }
            this.clickListener = clickListener;
            return this;
        }

        public ActionButtonModelBuilder withContentDescription(String contentDescription) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "2124726719")) {
                return (ActionButtonModelBuilder) surgeon.surgeon$dispatch("2124726719", new Object[]{this, contentDescription});
            }
            this.contentDescription = contentDescription;
            return this;
        }
    }
}
