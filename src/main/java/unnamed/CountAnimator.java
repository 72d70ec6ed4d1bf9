/*
 * Drives an on-screen repetition counter. setup stores the count text, background image and
 * progress views and styles the text. showCountIfDue shows the number at step multiples and starts
 * an exit animation that shrinks the text onto the progress view's bottom-right corner while
 * fading it, then hides it. The measure methods read each view's layout bounds into int fields and
 * trace them. setup must run before showCountIfDue, measureViews or the measure and animate
 * methods, or the view fields are null.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.alisports.ai.business.view.CountProgressView;
import com.alisports.ai.business.view.CountTextView;
import com.alisports.ai.common.log.TraceManager;

public class CountAnimator {
    public int countBgBottom;
    public int countBgLeft;
    public int countBgRight;
    public int countBgTop;
    public ImageView countBgImage;
    public int countTextBottom;
    public int countTextLeft;
    public int countTextRight;
    public int countTextTop;
    public CountProgressView countProgressView;
    public CountTextView countTextView;
    public int progressBottom;
    public int progressRight;

    public void setup(CountTextView countTv, ImageView bgIv, CountProgressView progressView) {
        countTextView = countTv;
        countProgressView = progressView;
        countBgImage = bgIv;

        // Color.parseColor takes six- or eight-digit hex, the latter with alpha first, so the end
        // colour here is fully opaque.
        int gradientStartColor = Color.parseColor("#FFE500");
        int gradientEndColor = Color.parseColor("#FFFFA81F");
        countTv.a(gradientStartColor, gradientEndColor);
        int strokeColor = Color.parseColor("#F58400");
        int strokeWidth = 2;
        int gravity = 0;
        int marginSide = 14;
        countTv.b(strokeColor, strokeWidth, gravity, marginSide);
    }

    // Shows the count only on multiples of the configured step (20 when unset).
    public boolean showCountIfDue(int count) {
        boolean isDue = false;
        // With a step of 0 the divisor is 20, so a count of 40 gives 40 % 20 == 0 and is shown
        // while 30 is not; a count of 0 is also due.
        if (count % (CountSettings.getInstance().getCountStep() == 0 ? 20 :
                CountSettings.getInstance().getCountStep()) == 0) {
            isDue = true;
        }
        if (isDue) {
            // VISIBLE undoes the INVISIBLE that the previous exit animation set when it ended.
            countTextView.setText(String.valueOf(count));
            countTextView.setVisibility(View.VISIBLE);
            animateCount();
        }
        return isDue;
    }

    public void measureViews() {
        // Each measurement is posted to its own view's queue so it runs later on the UI thread
        // rather than during this call, when bounds read before layout would still be zero.
        countTextView.post(new Runnable() {
            @Override
            public void run() {
                measureCountText();
            }
        });
        countBgImage.post(new Runnable() {
            @Override
            public void run() {
                measureCountBg();
            }
        });
        countProgressView.post(new Runnable() {
            @Override
            public void run() {
                measureProgressView();
            }
        });
    }

    public final void measureProgressView() {
        int measuredWidth = countProgressView.getMeasuredWidth();
        int measuredHeight = countProgressView.getMeasuredHeight();


        // Only right and bottom are stored, since the animation pivot uses just that corner; left
        // and top go only to the log.
        progressRight = countProgressView.getRight();
        progressBottom = countProgressView.getBottom();

        Rect bgRect = new Rect();
        bgRect.left = countProgressView.getLeft();
        bgRect.top = countProgressView.getTop();
        bgRect.right = countProgressView.getRight();
        bgRect.bottom = countProgressView.getBottom();

        logMeasurement(measuredWidth, measuredHeight, bgRect, "countProgressView");
    }

    public final void measureCountBg() {
        int measuredWidth = countBgImage.getMeasuredWidth();
        int measuredHeight = countBgImage.getMeasuredHeight();


        countBgLeft = countBgImage.getLeft();
        countBgTop = countBgImage.getTop();
        countBgRight = countBgImage.getRight();
        countBgBottom = countBgImage.getBottom();

        Rect bgRect = new Rect();
        bgRect.left = countBgLeft;
        bgRect.top = countBgTop;
        bgRect.right = countBgRight;
        bgRect.bottom = countBgBottom;

        logMeasurement(measuredWidth, measuredHeight, bgRect, "mCountBgIv");
    }

    public final void measureCountText() {
        int measuredWidth = countTextView.getMeasuredWidth();
        final int measuredHeight = countTextView.getMeasuredHeight();
        countTextLeft = countTextView.getLeft();
        countTextTop = countTextView.getTop();
        countTextRight = countTextView.getRight();
        countTextBottom = countTextView.getBottom();

        Rect textRect = new Rect();
        textRect.left = countTextLeft;
        textRect.top = countTextTop;
        textRect.right = countTextRight;
        textRect.bottom = countTextBottom;
        logMeasurement(measuredWidth, measuredHeight, textRect, "mCountTv");
    }

    public final AlphaAnimation createFadeOutAnimation() {
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        // fillAfter keeps the final transparent state until the end listener clears the animation.
        alpha.setFillAfter(true);
        return alpha;
    }

    public final ScaleAnimation createScaleAnimation(float pivotXValue, float pivotYValue, float pivotLeftValue, float pivotTopValue) {
        // The arguments map to the end scale factor for X, the end scale factor for Y and an
        // absolute pivot in pixels from the view's own left and top.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, pivotXValue,
                1.0f, pivotYValue,
                pivotLeftValue, pivotTopValue
        );
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    public final void playExitAnimation(final View view, ScaleAnimation scaleAnimation, AlphaAnimation alpha) {
        // true makes both children share the set's interpolator, and setDuration on the set gives
        // each child 1000 ms.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alpha);
        animationSet.setDuration(1000);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding before clearing keeps the view from snapping back to full size and
                // opacity when the fill state is dropped.
                view.setVisibility(View.INVISIBLE);
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationSet);
    }

    // Shrinks the count text towards the bottom-right corner of the progress view while fading it out.
    public final void animateCount() {
        // Measured synchronously, so bounds come from the latest completed layout rather than
        // waiting for the posted measurements.
        measureCountText();
        measureProgressView();

        int textWidth = countTextRight - countTextLeft;
        int textHeight = countTextBottom - countTextTop;
        float pivotXValue = 0.15f;
        float pivotYValue = 0.15f;
        // The pivot puts the text's right edge on the progress view's right edge. With t =
        // progressRight - countTextLeft, solving P + (w - P) * 0.15 = t gives P = (t - 0.15w) /
        // 0.85. For text left 100, width 200 and progress right 500, t is 400 and P is about
        // 435.3, and the scaled edge lands at 400. The bottom edge works the same way. Both views
        // are taken to share one parent coordinate space.
        float pivotLeftValue = (progressRight - countTextLeft - textWidth * pivotXValue) / (1 - pivotXValue);
        float pivotTopValue = (progressBottom - countTextTop - textHeight * pivotYValue) / (1 - pivotYValue);

        ScaleAnimation scaleAnimation = createScaleAnimation(pivotXValue, pivotYValue, pivotLeftValue, pivotTopValue);

        AlphaAnimation alpha = createFadeOutAnimation();

        playExitAnimation(countTextView, scaleAnimation, alpha);
    }

    public final void logMeasurement(int measuredWidth, int measuredHeight, Rect rect, String tag) {
        // Writes one line per measurement under the trace tag tag-counter, labelled with the view
        // name passed in.
        String logMsg = String.format("%s width=%d,height=%d,left=%d,top=%d,right=%d,bottom=%d",
                tag,
                measuredWidth,
                measuredHeight,
                rect.left,
                rect.top,
                rect.right,
                rect.bottom);
        TraceManager.getInst().trace("tag-counter", logMsg);
    }
}
