/*
 * Builds androidx SpringAnimations for views from a response time and a bounce, converted once in
 * the constructor into the stiffness and damping ratio that SpringForce takes. Every animation
 * from one helper shares that spring and differs only in property and target value. Each is
 * returned unstarted.
 */
package unnamed;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * Springs described by a response time in seconds (one undamped period) and a bounce (0 for none):
 * stiffness = (2 pi / response)^2, damping ratio = 1 - bounce.
 */
public class SpringAnimHelper {
    public final float stiffness;
    public final float dampingRatio;

    public SpringAnimHelper(float response, float bounce) {
        // A response of 0.5 s gives omega = 4π ≈ 12.57 and a stiffness of about 158. Halving the
        // response quadruples the stiffness.
        double omega = 2 * Math.PI / response;
        stiffness = (float) (omega * omega);
        // A bounce of 0 gives a ratio of 1, which settles with no overshoot. A bounce of 0.3 gives
        // 0.7.
        dampingRatio = 1F - bounce;
    }

    public SpringAnimation createTranslationX(View view, float finalPosition) {
        return create(view, DynamicAnimation.TRANSLATION_X, finalPosition);
    }

    public SpringAnimation createAlpha(View view, float finalValue) {
        return create(view, DynamicAnimation.ALPHA, finalValue);
    }

    public SpringAnimation create(View view, DynamicAnimation.ViewProperty property, float finalPosition) {
        SpringAnimation animation = new SpringAnimation(view, property);
        SpringForce spring = new SpringForce(finalPosition);
        spring.setStiffness(stiffness);
        spring.setDampingRatio(dampingRatio);
        animation.setSpring(spring);
        return animation;
    }
}
