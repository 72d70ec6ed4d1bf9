/*
 * Each constant holds the R.anim resource id of the same name, as an int.
 */
package unnamed;

/**
 * Animations of the user module.
 */
public final class AnimRes {
    private AnimRes() {
    }

    public static final int emoji_set_in = R.anim.emoji_set_in;
    public static final int alpha_in = R.anim.alpha_in;
    public static final int alpha_out = R.anim.alpha_out;
}
