/*
 * Hosts the home screen's bottom panel together with the Odysey page container, called
 * slidingContainer, which slides in from the left over the home content. It switches between the
 * two by spring animations, by an instant jump, or by a horizontal drag that a Scroller finishes.
 * The constructor computes radii and colors and then calls init, which sets up the scroller,
 * handler timers and feed-notify listener. onFinishInflate binds the child views. onSizeChanged
 * derives every width from the container width and may switch to Odyssey on the first layout. A
 * per-org status string, orgStatus, read through isFullMode, isCollapsedEntry and isHideMode,
 * decides whether the entry card is shown full, collapsed or hidden. isOdysseyShown records the
 * current page for the layout, touch and animation code, and the onHomeResume, onHomePause and
 * onHomeDestroy lifecycle calls start and cancel the posted timers.
 */
package com.alibaba.android.rimet.tab.widgetv2.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface;
import com.alibaba.android.dingtalk.odyssey.base.manager.IFeedNotifyManager;
import com.alibaba.android.dingtalk.odyssey.base.manager.IFeedNotifyStatusListener;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkbase.widgets.DropShadowView;
import com.alibaba.android.dingtalkbase.widgets.DynamicAvatarImageView;
import com.alibaba.android.dingtalkui.bubble.DtRedView;
import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment;
import com.alibaba.android.rimet.tab.edit.IFernTabEditCallback;
import com.alibaba.android.rimet.tab.widgetv2.HomeAppContainerView;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.launcherbase.home.IHomeStatusListener;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.usability.ZeroUsability;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.CollectionUtils2;
import unnamed.FeatureConfig;
import unnamed.IconFontDrawable;
import unnamed.ImLogger;
import unnamed.MainHandler2;
import unnamed.OdysseyAuthHelper;
import unnamed.OdysseyUser;
import unnamed.OdysseyLaunchState;
import unnamed.PreferenceUtils;
import unnamed.ResourceUtils;
import unnamed.SkinManager;
import unnamed.SpmTracker;
import unnamed.SpringAnimHelper;
import unnamed.TabButtonStyle;
import unnamed.TabColorConfig;
import unnamed.TabEditManager;
import unnamed.TabIconUtils;
import unnamed.ThemeConfig;
import unnamed.TimeUtils;

/**
 * A FrameLayout that owns the page-switch state. Most of its work is reading feature flags and
 * then setting translation, alpha, visibility and width on the child views it binds in
 * onFinishInflate.
 */
public class FernHomeLayout extends FrameLayout {
    /**
     * Most methods, including those of each anonymous class with its own flag, first ask
     * InstrumentAPI.support whether this flag handles their key. If it does, they pass their
     * arguments to surgeon$dispatch and return that result without running their own body.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * Static, so one value is shared by every instance. updateEnterHomeTime writes it at the end
     * of each onHomeResume, and isEnterTimeExpired compares it with the current time to detect a
     * new day.
     */
    public static long enterHomeTime;
    /**
     * Static and cleared at the end of the first onSizeChanged of any instance. After that, an
     * automatic switch on first layout also needs OdysseyLaunchState.shouldOpenOnLaunch to be
     * true.
     */
    public static boolean firstInit = true;
    /**
     * Static. Only the first updateRedDot call that finds the guide disallowed posts a 5 s retry;
     * later calls just hide the dot.
     */
    public static boolean firstRedDotUpdate = true;
    public FrameLayout cardContainer;
    public ConstraintLayout contentLayout;
    public FrameLayout themeBackground;
    public AvatarImageView avatarIcon;
    public Handler handler;
    public View divider;
    /**
     * Replays the dynamic Lottie icon and reposts itself every 30 s. startDynamicIcon first posts
     * it and stopDynamicIcon removes it, so at most one chain is pending as long as those two
     * methods are the only ones that post it.
     */
    public Runnable dynamicIconRunnable;
    public View helpEntry;
    public LottieAnimationView dynamicIconLottie;
    public ImageView staticIconView;
    public DropShadowView dropShadow;
    public DtRedView redDotOld;
    /**
     * Rounded background of the new-layout entry. Its progress runs from 0 when collapsed to 1
     * when expanded, and it also receives the entry clicks in the new layout.
     */
    public AnimateRoundedLayout bottomRounded;
    public DtRedView redDotNew;
    /**
     * Rounded icon holder whose progress is driven at 4/3 of the entry progress, so its shape
     * reaches the end value when the entry progress is 0.75.
     */
    public AnimateRoundedLayout iconRounded;
    /**
     * The same dimension resource is read again in onSizeChanged when collapsedWidth is computed,
     * so both places use equal values.
     */
    public int iconMarginStart;
    public ImageView staticIconNew;
    public int iconMarginEnd;
    public LottieAnimationView dynamicIconNew;
    /**
     * Pixel width of the entry card, recomputed on each onSizeChanged from containerWidth. In the
     * new layout it is reduced by 9 dp, and the unreduced value becomes expandedWidth.
     */
    public int collapsedWidth;
    public OdysseyUser odysseyUser;
    /**
     * Card width when the new-layout entry is expanded. It equals collapsedWidth plus 9 dp, which
     * is the width before that reduction.
     */
    public int expandedWidth;
    public ViewGroup guideContainer;
    /**
     * Card width when the new-layout entry is collapsed. It is collapsedWidth adjusted by two
     * dimension resources, and it is the target of animateCollapse and showCollapsedEntry.
     */
    public int collapsedInnerWidth;
    public DynamicAvatarImageView avatarView;
    /**
     * The difference iconPaddingA - iconPaddingB is subtracted from collapsedWidth for the old
     * layout's half-mode card width.
     */
    public int iconPaddingA;
    public TextView titleView;
    public int iconPaddingB;
    public ImageView badgeView;
    public IHomeTabApp currentApp;
    /**
     * Posted with a 3 s delay by startAutoHide. When it fires, it collapses an expanded new-layout
     * entry that is still in a collapsed mode.
     */
    public Runnable autoHideRunnable;
    public int iconSize;
    public HomeMoreBottomSheet moreBottomSheet;
    public View bottomPanel;
    /**
     * Width of bottomPanel: containerWidth + widthOffset. The panel is wider than the screen by
     * widthOffset, so translating it by -widthOffset hides that extra part on the home page.
     */
    public int expandedTotalWidth;
    public FrameLayout slidingContainer;
    public HomeAppContainerView homeAppContainer;
    /**
     * Distance bottomPanel moves between pages, computed as collapsedWidth - iconMarginEnd +
     * iconMarginStart. The switch progress divides by it, through expandedTotalWidth -
     * containerWidth.
     */
    public int widthOffset;
    /**
     * Holds the pending guide-hide runnable so cancelGuideTimeout can remove it. It is set to null
     * once removed.
     */
    public Runnable guideTimeoutRunnable;
    public IHomeStatusListener homeStatusListener;
    public float touchDownX;
    public float touchDownY;
    /**
     * Drives the settle after a drag. settleScroll starts it, computeScroll applies its current x
     * to slidingContainer, and a new touch down aborts it.
     */
    public Scroller scroller;
    public IFeedNotifyManager feedNotifyManager;
    /**
     * The platform touch slop times 1.5, so a drag has to travel further than usual before
     * onInterceptTouchEvent takes the gesture.
     */
    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    public VelocityTracker velocityTracker;
    /**
     * The view's own width from the last onSizeChanged. It is 0 until then, so any translation
     * computed from it before the first layout is 0.
     */
    public int containerWidth;
    public IFeedNotifyStatusListener feedListener;
    public FrameLayout odysseyContainer;
    public FrameLayout slotContainer;
    public FrameLayout homeContainer;
    /**
     * True while the Odyssey page is the current page. The animate methods set it when they start,
     * not when they end, and settleScroll sets it only when it actually starts a scroll.
     */
    public boolean isOdysseyShown = false;
    /**
     * Set during an intercepted horizontal drag and cleared on up, cancel or a new down. The code
     * shown only writes it.
     */
    public boolean dragging = false;
    /**
     * When false, both touch handlers hand every event straight to FrameLayout and no drag is
     * possible.
     */
    public boolean dragEnabled = false;
    public boolean firstLayout = true;
    /**
     * Read from config once in init. When false the card is GONE and onSizeChanged skips the entry
     * width setup, and onHomeResume skips tracking, auto-open and the guide.
     */
    public boolean entryEnabled = false;
    /**
     * One of "all", "half" or "hide", as compared by the mode predicates; it defaults to "all".
     * With org control off it is never reloaded, so the full-mode rules apply.
     */
    public String orgStatus = "all";
    /**
     * Set and cleared by the feed-notify listener. onHomeResume restarts the dynamic icon when
     * either this flag or the manager reports notifying, so a start that came while paused is not
     * lost.
     */
    public boolean feedNotifying = false;
    /**
     * Starts true and stays so until the first onHomeResume. While it is true, startDynamicIcon
     * returns without animating.
     */
    public boolean paused = true;
    /**
     * Whether the new-layout entry is expanded. It is flipped before the width animation starts,
     * so refreshEntryState at the end of the animation picks the matching end state.
     */
    public boolean expanded = false;
    /**
     * Read once per instance. It selects the new or old set of icon, red-dot and entry views for
     * the whole life of the view.
     */
    public final boolean useNewLayout = FeatureConfig.isNewEntryLayoutEnabled();
    public final float startAlpha;
    public final float endAngle;
    /**
     * Pixel radii and sizes are computed once in the constructor with dp2px and passed to the
     * rounded layouts and the shadow.
     */
    public final float collapsedRadius;
    public final float topRadius;
    public final float bottomRadius;
    public final float expandedSize;
    public final float cornerA;
    public final float cornerB;
    public final float cornerC;
    public final float cornerD;
    /**
     * The three colors are resolved once at construction. The two white-or-black colors pick white
     * or black variants from the dark-mode state at that moment, so a later theme change does not
     * update them.
     */
    public final int colorFgLevel1;
    public final int colorWhiteOrBlack4;
    public final int colorWhiteOrBlack1;
    /**
     * Read once in the constructor. When false, the guide views are never bound, so every guide
     * method checks it before touching them.
     */
    public final boolean odysseyAvailable;
    /**
     * The single width animation shared by animateCollapse and animateExpand. Each refuses to
     * start while it is running, and pause and destroy cancel it.
     */
    public ValueAnimator widthAnimator;
    /**
     * Created in the constructor before init runs, because init registers it with TabEditManager
     * when tab editing is enabled.
     */
    public IFernTabEditCallback editCallback;

    public FernHomeLayout(Context context) {
        this(context, null);
    }

    /**
     * Builds a spring that animates a view's layout-param width through a custom property. Each
     * frame writes the value back as an int and requests layout, so the spring runs in pixels of
     * layout width.
     */
    public static SpringAnimation createWidthSpring(View view, float stiffness, float dampingRatio) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "85505449")) {
            return (SpringAnimation) surgeon.surgeon$dispatch("85505449", new Object[]{view, stiffness, dampingRatio});
        }
        FloatPropertyCompat<View> widthProperty = new FloatPropertyCompat<View>("width") {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public float getValue(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1283019998")) {
                    return (Float) surgeon.surgeon$dispatch("1283019998", new Object[]{this, v});
                }
                // The start value comes from the layout params, not from the measured width, so it
                // is whatever width was last assigned there.
                return v.getLayoutParams().width;
            }

            @Override
            public void setValue(View v, float value) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1033573278")) {
                    surgeon.surgeon$dispatch("1033573278", new Object[]{this, v, value});
                    return;
                }
                // The cast truncates the fraction, and requestLayout is needed because changing
                // the params object alone does not trigger a new measure.
                v.getLayoutParams().width = (int) value;
                v.requestLayout();
            }
        };
        SpringAnimation springAnimation = new SpringAnimation(view, widthProperty);
        SpringForce spring = new SpringForce();
        spring.setStiffness(stiffness);
        spring.setDampingRatio(dampingRatio);
        springAnimation.setSpring(spring);
        return springAnimation;
    }

    /**
     * Returns false whenever the no-org check is disabled by config. Otherwise it reports whether
     * the current user's org list is empty. The mode predicates and getEntryType call it, so it is
     * evaluated again on every call.
     */
    public static boolean isNoOrg() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1524902106")) {
            return (Boolean) surgeon.surgeon$dispatch("1524902106", new Object[0]);
        }
        if (!FeatureConfig.isNoOrgCheckEnabled()) {
            return false;
        }
        return CollectionUtils2.isEmpty(ContactInterface.getInterfaceImpl().getOrgList());
    }

    /**
     * Picks the new-layout Lottie view or the old one by useNewLayout. Either can be null, because
     * the old one is only bound when the dynamic icon feature is on.
     */
    private LottieAnimationView getDynamicIcon() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-264081889")) {
            return (LottieAnimationView) surgeon.surgeon$dispatch("-264081889", new Object[]{this});
        }
        if (useNewLayout) {
            return dynamicIconNew;
        }
        return dynamicIconLottie;
    }

    /**
     * Maps the mode to a tracking label. Full mode gives "full". Collapsed modes give, in priority
     * order, "collapsed_org_disabled" for "half", then "collapsed_user_inactive", then
     * "collapsed_no_org". Hide mode, or an orgStatus that none of the predicates match, gives
     * null, and onHomeResume then sends no exposure event.
     */
    @Nullable
    private String getEntryType() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "95191095")) {
            return (String) surgeon.surgeon$dispatch("95191095", new Object[]{this});
        }
        return isFullMode() ? "full"
                : isCollapsedEntry()
                ? isHalfMode() ? "collapsed_org_disabled"
                : isUserInactiveState() ? "collapsed_user_inactive" : isNoOrg() ? "collapsed_no_org" : "collapsed_other" : null;
    }

    /**
     * Chooses which of the two red-dot views the red-dot methods act on, by useNewLayout.
     */
    private DtRedView getRedView() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1638113603")) {
            return (DtRedView) surgeon.surgeon$dispatch("-1638113603", new Object[]{this});
        }
        if (useNewLayout) {
            return redDotNew;
        }
        return redDotOld;
    }

    /**
     * Returns 0 when skins are off or no skin is set; getDefaultHighlightIconColor treats 0 as no
     * skin color.
     */
    @ColorInt
    private int getSkinTabIconColor() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2043140950")) {
            return (Integer) surgeon.surgeon$dispatch("2043140950", new Object[]{this});
        }
        if (FeatureConfig.isSkinEnabled() && SkinManager.getInstance().getCurrentSkin() != null) {
            return SkinManager.getInstance().getCurrentSkin().iconColor;
        }
        return 0;
    }

    /**
     * Chooses between the two static icon views by useNewLayout. The old one is only bound when
     * the dynamic icon feature is on, so this can return null.
     */
    private ImageView getStaticIcon() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "301704098")) {
            return (ImageView) surgeon.surgeon$dispatch("301704098", new Object[]{this});
        }
        if (useNewLayout) {
            return staticIconNew;
        }
        return staticIconView;
    }

    /**
     * Old-layout entry click. It is ignored while tabs are being edited, and otherwise it marks
     * the red dot as seen before starting the animated switch.
     */
    private void onEntryClick(View view) {
        if (FeatureConfig.isTabEditEnabled() && TabEditManager.getInstance().isEditing()) {
            return;
        }
        clearRedDot();
        openOdyssey();
    }

    /**
     * Shows either the Lottie icon or the static icon, but never both. It does nothing if either
     * view is missing.
     */
    public final void setIconVisible(boolean showDynamic) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1485085047")) {
            surgeon.surgeon$dispatch("-1485085047", new Object[]{this, showDynamic});
            return;
        }
        View dynamicIcon = getDynamicIcon();
        ImageView staticIcon = getStaticIcon();
        if (dynamicIcon != null && staticIcon != null) {
            // While the Odyssey guide is visible, both icons are hidden so the guide owns that
            // spot. The odysseyAvailable check comes first because guideContainer is only bound
            // when it is true.
            if (odysseyAvailable && guideContainer.getVisibility() == View.VISIBLE) {
                dynamicIcon.setVisibility(View.GONE);
                staticIcon.setVisibility(View.GONE);
                return;
            }
            if (showDynamic) {
                dynamicIcon.setVisibility(View.VISIBLE);
                staticIcon.setVisibility(View.GONE);
            } else {
                dynamicIcon.setVisibility(View.GONE);
                staticIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reloads orgStatus for the current org from config. With org control off, orgStatus keeps its
     * previous value, which starts as "all".
     */
    public final void resetOrgControlOdysseyStatus() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-558138531")) {
            surgeon.surgeon$dispatch("-558138531", new Object[]{this});
            return;
        }
        if (!FeatureConfig.isOrgControlEnabled()) {
            return;
        }
        orgStatus = FeatureConfig.getOrgOdysseyStatus(ContactInterface.getInterfaceImpl().getCurrentOrgId());
        ImLogger.e("FernHomeLayout", "resetOrgControlOdysseyStatus: " + orgStatus);
    }

    /**
     * Applies orgStatus to the card. Nothing happens unless org control is on and onFinishInflate
     * has bound helpEntry.
     */
    public final void updateLayoutWidth() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1489917575")) {
            surgeon.surgeon$dispatch("1489917575", new Object[]{this});
            return;
        }
        if (!FeatureConfig.isOrgControlEnabled()) {
            return;
        }
        if (helpEntry == null) {
            return;
        }
        // New layout: cancels any pending auto-hide and resets to collapsed, then lets
        // refreshEntryState pick the visuals for the mode.
        if (useNewLayout) {
            cancelAutoHide();
            expanded = false;
            helpEntry.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            refreshEntryState();
        } else {
            int width;
            if (isHideMode()) {
                // Hide mode keeps only a sliver of card: widthOffset plus 6 dp.
                width = widthOffset + ActivityUtils.dp2px(getContext(), 6.0F);
            } else if (isFullMode()) {
                helpEntry.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                width = collapsedWidth;
            } else {
                helpEntry.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                // Half mode shows the help entry instead of the content and narrows the card. For
                // example, with collapsedWidth 900, iconPaddingA 40 and iconPaddingB 16, the width
                // is 900 - 24 = 876.
                int paddingDiff = iconPaddingA - iconPaddingB;
                width = collapsedWidth - paddingDiff;
            }
            // The cast assumes the card sits in a LinearLayout. Params are set only when the width
            // changes, so an unchanged state causes no new layout pass.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardContainer.getLayoutParams();
            if (layoutParams.width != width) {
                layoutParams.width = width;
                cardContainer.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Shows the create-org prompt only when the context's activity is a FragmentActivity, and then
     * returns true. Otherwise it returns false and switchToOdyssey goes on with its other checks.
     */
    public final boolean showNoOrgDialog() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "481242236")) {
            return (Boolean) surgeon.surgeon$dispatch("481242236", new Object[]{this});
        }
        Activity activity = ActivityUtils.getActivity(getContext());
        if (activity instanceof FragmentActivity) {
            DtAlertDialogFragment.Builder builder = new DtAlertDialogFragment.Builder(getContext(),
                    ((FragmentActivity) activity).getSupportFragmentManager());
            ((DtAlertDialogFragment.Builder) builder.setTitle(2131837165)
                    .setIcon(ResourceUtils.getString(getContext(), com.alibaba.lightapp.runtime.R.string.ding_icons_InformationThere_L_filled))
                    .setMessage(2131837164)
                    .setPositiveButton(2131837166, (dialog, which) -> onNoOrgDialogConfirm(dialog, which))
                    .setNegativeButton(com.taobao.tao.log.R.string.cancel))
                    .setCancelable(true);
            builder.show();
            // Showing the dialog also turns off Odyssey notifications through OdysseyInterface.
            OdysseyInterface.getInstance().setNotifyEnabled(false);
            ImLogger.e("FernHomeLayout", "switchToOdyssey , no Org");
            return true;
        }
        return false;
    }

    /**
     * Runs every part of the switch to Odyssey in parallel with springs. The theme is applied
     * first so the background resource is in place before it fades in. Fade-ins make their view
     * VISIBLE on the first update frame, and fade-outs set GONE only when they end. isOdysseyShown
     * becomes true at once, before any animation finishes.
     */
    public final void animateToOdyssey() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2064896015")) {
            surgeon.surgeon$dispatch("-2064896015", new Object[]{this});
            return;
        }
        if (slidingContainer == null) {
            return;
        }
        applyTheme(true, null);
        // Slides the Odyssey container from its off-screen -containerWidth back to 0.
        SpringAnimation slideAnimation = new SpringAnimHelper(0.4F, 0.1F).createTranslationX(slidingContainer, 0.0F);
        slideAnimation.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1368172129")) {
                    surgeon.surgeon$dispatch("1368172129", new Object[]{this, animation, canceled, value, velocity});
                    return;
                }
                if (FernHomeLayout.this.homeStatusListener != null) {
                    FernHomeLayout.this.homeStatusListener.onHomePageChanged(1);
                }
                // isOdysseyShown was set true when this switch began. It reads false here only if
                // a switch back to home started before this slide ended; then, 400 ms later,
                // applyProgressState forces every view to the final state of the page that is
                // current by then.
                if (FeatureConfig.isResetAfterSwitchEnabled() && !FernHomeLayout.this.isOdysseyShown) {
                    FernHomeLayout.this.postDelayed(new Runnable() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void run() {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "995238462")) {
                                surgeon.surgeon$dispatch("995238462", new Object[]{this});
                                return;
                            }
                            FernHomeLayout.this.applyProgressState();
                        }
                    }, 400L);
                }
            }
        });
        slideAnimation.start();
        // The home content drifts right by half the container width while the Odyssey page covers
        // it.
        new SpringAnimHelper(0.4F, 0.1F).createTranslationX(homeAppContainer, containerWidth / 2.0F).start();
        SpringAnimHelper spring = new SpringAnimHelper(0.4F, 0.2F);
        SpringAnimation panelAnimation = spring.createTranslationX(bottomPanel, 0.0F);
        panelAnimation.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1206926378")) {
                    surgeon.surgeon$dispatch("1206926378", new Object[]{this, animation, value, velocity});
                    return;
                }
                if (FernHomeLayout.this.homeStatusListener != null) {
                    // The denominator equals widthOffset, because expandedTotalWidth is
                    // containerWidth + widthOffset. The panel moves from -widthOffset to 0, so
                    // progress runs from 0 to 1. For example, with widthOffset 300 a panel at -150
                    // reports 0.5.
                    float progress = (value + FernHomeLayout.this.widthOffset)
                            / (FernHomeLayout.this.expandedTotalWidth - FernHomeLayout.this.containerWidth);
                    FernHomeLayout.this.homeStatusListener.onSwitchProgress(1, progress);
                }
            }
        });
        panelAnimation.start();
        SpringAnimation homeAnimation = spring.createAlpha(homeContainer, 0.0F);
        homeAnimation.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1395237731")) {
                    surgeon.surgeon$dispatch("1395237731", new Object[]{this, animation, canceled, value, velocity});
                    return;
                }
                // GONE after the fade so the hidden home views no longer take touches or draw.
                FernHomeLayout.this.homeContainer.setVisibility(View.GONE);
            }
        });
        homeAnimation.start();
        FrameLayout background = themeBackground;
        if (background != null) {
            SpringAnimation backgroundAnimation = spring.createAlpha(background, 1.0F);
            backgroundAnimation.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1447166124")) {
                        surgeon.surgeon$dispatch("1447166124", new Object[]{this, animation, value, velocity});
                        return;
                    }
                    // The view must be VISIBLE for the alpha change to show, so the first update
                    // frame reveals it.
                    if (FernHomeLayout.this.themeBackground.getVisibility() != View.VISIBLE) {
                        FernHomeLayout.this.themeBackground.setVisibility(View.VISIBLE);
                    }
                }
            });
            backgroundAnimation.start();
        }
        SpringAnimation contentAnimation = spring.createAlpha(contentLayout, 0.0F);
        contentAnimation.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1422303333")) {
                    surgeon.surgeon$dispatch("1422303333", new Object[]{this, animation, canceled, value, velocity});
                    return;
                }
                FernHomeLayout.this.contentLayout.setVisibility(View.GONE);
            }
        });
        contentAnimation.start();
        SpringAnimation odysseyAnimation = spring.createAlpha(odysseyContainer, 1.0F);
        odysseyAnimation.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "491946481")) {
                    surgeon.surgeon$dispatch("491946481", new Object[]{this, animation, value, velocity});
                    return;
                }
                if (FernHomeLayout.this.odysseyContainer.getVisibility() != View.VISIBLE) {
                    FernHomeLayout.this.odysseyContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        odysseyAnimation.start();
        spring.createAlpha(divider, 0.0F).start();
        // Set before the springs finish, so a switchToHome called during the animation already
        // sees Odyssey as shown and reverses it.
        isOdysseyShown = true;
    }

    /**
     * Mirrors animateToOdyssey back to the home page. The optional before-change callback reports
     * a move from page 1 to 0, the slide returns to -containerWidth, and the panel returns to
     * -widthOffset. isOdysseyShown is cleared at once, before any animation finishes.
     */
    public final void animateToHome() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1813754367")) {
            surgeon.surgeon$dispatch("-1813754367", new Object[]{this});
            return;
        }
        if (slidingContainer == null) {
            return;
        }
        if (FeatureConfig.isBeforePageChangeCallbackEnabled()) {
            IHomeStatusListener listener = homeStatusListener;
            if (listener != null) {
                listener.onBeforeHomePageChanged(1, 0);
            }
        }
        applyTheme(false, null);
        SpringAnimation slideAnimation = new SpringAnimHelper(0.4F, 0.1F).createTranslationX(slidingContainer, -containerWidth);
        slideAnimation.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "169914090")) {
                    surgeon.surgeon$dispatch("169914090", new Object[]{this, animation, canceled, value, velocity});
                    return;
                }
                if (FernHomeLayout.this.homeStatusListener != null) {
                    FernHomeLayout.this.homeStatusListener.onHomePageChanged(0);
                }
                // Here isOdysseyShown is true only if a switch to Odyssey began before this slide
                // ended. In that case the delayed applyProgressState snaps all views to the
                // Odyssey state.
                if (FeatureConfig.isResetAfterSwitchEnabled() && FernHomeLayout.this.isOdysseyShown) {
                    FernHomeLayout.this.postDelayed(new Runnable() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void run() {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "-540311289")) {
                                surgeon.surgeon$dispatch("-540311289", new Object[]{this});
                                return;
                            }
                            FernHomeLayout.this.applyProgressState();
                        }
                    }, 400L);
                }
            }
        });
        slideAnimation.start();
        new SpringAnimHelper(0.4F, 0.1F).createTranslationX(homeAppContainer, 0.0F).start();
        SpringAnimHelper spring = new SpringAnimHelper(0.4F, 0.2F);
        SpringAnimation panelAnimation = spring.createTranslationX(bottomPanel, -widthOffset);
        panelAnimation.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "732186227")) {
                    surgeon.surgeon$dispatch("732186227", new Object[]{this, animation, value, velocity});
                    return;
                }
                if (FernHomeLayout.this.homeStatusListener != null) {
                    // The same formula as in animateToOdyssey, so progress falls from 1 toward 0
                    // as the panel returns to -widthOffset.
                    float progress = (value + FernHomeLayout.this.widthOffset)
                            / (FernHomeLayout.this.expandedTotalWidth - FernHomeLayout.this.containerWidth);
                    FernHomeLayout.this.homeStatusListener.onSwitchProgress(1, progress);
                }
            }
        });
        panelAnimation.start();
        SpringAnimation homeAnimation = spring.createAlpha(homeContainer, 1.0F);
        homeAnimation.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "852306100")) {
                    surgeon.surgeon$dispatch("852306100", new Object[]{this, animation, value, velocity});
                    return;
                }
                if (FernHomeLayout.this.homeContainer.getVisibility() != View.VISIBLE) {
                    FernHomeLayout.this.homeContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        homeAnimation.start();
        FrameLayout background = themeBackground;
        if (background != null) {
            SpringAnimation backgroundAnimation = spring.createAlpha(background, 0.0F);
            backgroundAnimation.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "210512493")) {
                        surgeon.surgeon$dispatch("210512493", new Object[]{this, animation, canceled, value, velocity});
                        return;
                    }
                    FernHomeLayout.this.themeBackground.setVisibility(View.GONE);
                }
            });
            backgroundAnimation.start();
        }
        SpringAnimation contentAnimation = spring.createAlpha(contentLayout, 1.0F);
        contentAnimation.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1092545846")) {
                    surgeon.surgeon$dispatch("1092545846", new Object[]{this, animation, value, velocity});
                    return;
                }
                // Under org control in half or hide mode, the content stays hidden, so its fade-in
                // changes only alpha.
                if (FeatureConfig.isOrgControlEnabled() && !FernHomeLayout.this.isAllOrgMode()) {
                    return;
                }
                if (FernHomeLayout.this.contentLayout.getVisibility() != View.VISIBLE) {
                    FernHomeLayout.this.contentLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        contentAnimation.start();
        SpringAnimation odysseyAnimation = spring.createAlpha(odysseyContainer, 0.0F);
        odysseyAnimation.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "237578095")) {
                    surgeon.surgeon$dispatch("237578095", new Object[]{this, animation, canceled, value, velocity});
                    return;
                }
                FernHomeLayout.this.odysseyContainer.setVisibility(View.GONE);
            }
        });
        odysseyAnimation.start();
        spring.createAlpha(divider, 1.0F).start();
        isOdysseyShown = false;
    }

    /**
     * Switches to Odyssey with no animation. It sets the flag first because applyProgressState
     * reads it, and it then tells the listener that progress is complete before it reports the
     * page change.
     */
    public final void jumpToOdyssey() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2092300527")) {
            surgeon.surgeon$dispatch("2092300527", new Object[]{this});
            return;
        }
        if (slidingContainer == null) {
            return;
        }
        applyTheme(true, null);
        isOdysseyShown = true;
        applyProgressState();
        IHomeStatusListener listener = homeStatusListener;
        if (listener != null) {
            listener.onSwitchProgress(1, 1.0F);
            homeStatusListener.onHomePageChanged(1);
        }
    }

    /**
     * Starts the Lottie entry icon once and keeps replaying it every 30 s. It is skipped outside
     * full mode when org control is on, and while the home is paused.
     */
    public final void startDynamicIcon() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1440815256")) {
            surgeon.surgeon$dispatch("1440815256", new Object[]{this});
            return;
        }
        if (FeatureConfig.isOrgControlEnabled() && !isFullMode()) {
            return;
        }
        if (paused) {
            return;
        }
        // Clears any pending replay chain first, so repeated starts do not stack several 30 s
        // loops.
        stopDynamicIcon();
        setIconVisible(true);
        LottieAnimationView dynamicIcon = getDynamicIcon();
        if (dynamicIcon != null) {
            if (ThemeHelper.isDarkMode()) {
                // The animation asset follows the dark-mode state at the moment of each start.
                dynamicIcon.setAnimation("odyssey_entrance_3s_dark.json");
            } else {
                dynamicIcon.setAnimation("odyssey_entrance_3s_light.json");
            }
            dynamicIcon.playAnimation();
        }
        handler.postDelayed(dynamicIconRunnable, 30000L);
    }

    /**
     * Schedules the automatic collapse 3 s from now, only in a collapsed mode. The earlier pending
     * one is removed first, so each call restarts the countdown.
     */
    public final void startAutoHide() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1181169768")) {
            surgeon.surgeon$dispatch("-1181169768", new Object[]{this});
            return;
        }
        cancelAutoHide();
        if (isCollapsedEntry()) {
            Handler mainHandler = handler;
            if (mainHandler != null) {
                Runnable runnable = autoHideRunnable;
                if (runnable != null) {
                    mainHandler.postDelayed(runnable, 3000L);
                }
            }
        }
    }

    /**
     * Replaces any pending guide timeout with a new one that fades the guide back to the static
     * icon after 10 s.
     */
    public final void scheduleGuideHide() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-876931131")) {
            surgeon.surgeon$dispatch("-876931131", new Object[]{this});
            return;
        }
        cancelGuideTimeout();
        Runnable timeoutRunnable = guideTimeoutRunnable = new Runnable() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void run() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1505206391")) {
                    surgeon.surgeon$dispatch("1505206391", new Object[]{this});
                    return;
                }
                FernHomeLayout.this.toggleGuideView(false);
            }
        };
        Handler mainHandler = handler;
        if (mainHandler != null) {
            mainHandler.postDelayed(timeoutRunnable, 10000L);
        }
    }

    /**
     * Stops the replay loop, switches to the static icon and cancels the Lottie playback. It is
     * safe to call before init has created the handler, because it checks for null.
     */
    public final void stopDynamicIcon() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1690880476")) {
            surgeon.surgeon$dispatch("-1690880476", new Object[]{this});
            return;
        }
        Handler mainHandler = handler;
        if (mainHandler != null) {
            Runnable runnable = dynamicIconRunnable;
            if (runnable != null) {
                mainHandler.removeCallbacks(runnable);
            }
        }
        setIconVisible(false);
        LottieAnimationView dynamicIcon = getDynamicIcon();
        if (dynamicIcon != null) {
            dynamicIcon.cancelAnimation();
        }
    }

    public final void cancelAutoHide() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "72171300")) {
            surgeon.surgeon$dispatch("72171300", new Object[]{this});
            return;
        }
        Handler mainHandler = handler;
        if (mainHandler != null) {
            Runnable runnable = autoHideRunnable;
            if (runnable != null) {
                mainHandler.removeCallbacks(runnable);
            }
        }
    }

    /**
     * Removes the pending guide timeout and forgets it, so a later call does nothing.
     */
    public final void cancelGuideTimeout() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "122052025")) {
            surgeon.surgeon$dispatch("122052025", new Object[]{this});
            return;
        }
        Handler mainHandler = handler;
        if (mainHandler != null) {
            Runnable timeoutRunnable = guideTimeoutRunnable;
            if (timeoutRunnable != null) {
                mainHandler.removeCallbacks(timeoutRunnable);
                guideTimeoutRunnable = null;
            }
        }
    }

    /**
     * The gates run in this order: an empty org list may show the create-org dialog and stop; org
     * control outside "all" mode stops; a missing authorization requests it and stops; a
     * restricted account gets a tip instead of a switch. Only after all of these does the switch
     * run, animated or instant.
     */
    public void switchToOdyssey(boolean animate) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1840008946")) {
            surgeon.surgeon$dispatch("1840008946", new Object[]{this, animate});
            return;
        }
        ImLogger.e("FernHomeLayout", "switchToOdyssey org=" + ContactInterface.getInterfaceImpl().getCurrentOrgId());
        // Only a shown dialog stops the switch here. When no FragmentActivity is available,
        // showNoOrgDialog returns false and the remaining checks still apply.
        if (FeatureConfig.isNoOrgDialogEnabled()
                && CollectionUtils2.isEmpty(ContactInterface.getInterfaceImpl().getOrgList()) && showNoOrgDialog()) {
            return;
        }
        if (FeatureConfig.isOrgControlEnabled() && !isAllOrgMode()) {
            ImLogger.e("FernHomeLayout", "org odyssey not enable " + ContactInterface.getInterfaceImpl().getCurrentOrgId());
            return;
        }
        if (!OdysseyAuthHelper.isAuthorized()) {
            OdysseyAuthHelper.requestAuthorization(getContext());
            // The click is tracked with isAuth "0". Any exception from tracking is caught and
            // logged, so it cannot stop the authorization request from being the final outcome.
            try {
                Map<String, String> map = new HashMap<>();
                map.put("isAuth", "0");
                OdysseyInterface.getInstance().handleParams(map);
                SpmTracker.getInstance().customEvent("ding_one_entry_click", map);
            } catch (Exception e) {
                ImLogger.e("FernHomeLayout", e.getMessage());
            }
            return;
        }
        // The click is tracked again with isAuth "1" on the authorized path. Tracking failures are
        // swallowed in the same way so the switch still runs.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("isAuth", "1");
            OdysseyInterface.getInstance().handleParams(map);
            SpmTracker.getInstance().customEvent("ding_one_entry_click", map);
        } catch (Exception e) {
            ImLogger.e("FernHomeLayout", e.getMessage());
        }
        if (!OdysseyAuthHelper.isRestricted()) {
            // The home app container is prepared before the before-change callback and the
            // animation start.
            homeAppContainer.prepareForSwitch();
            if (FeatureConfig.isBeforePageChangeCallbackEnabled()) {
                IHomeStatusListener listener = homeStatusListener;
                if (listener != null) {
                    listener.onBeforeHomePageChanged(0, 1);
                }
            }
            if (animate) {
                animateToOdyssey();
            } else {
                jumpToOdyssey();
            }
            return;
        }
        OdysseyAuthHelper.showRestrictedTip(getContext());
    }

    /**
     * Shows the Odyssey guide only when it is available, in full mode and with the main module
     * unlocked. Any pending guide timeout is dropped first.
     */
    public final void tryShowOdysseyGuide() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1951825969")) {
            surgeon.surgeon$dispatch("-1951825969", new Object[]{this});
            return;
        }
        if (!odysseyAvailable) {
            return;
        }
        if (!isFullMode()) {
            return;
        }
        if (MainModuleInterface.getInstance().isLocked()) {
            return;
        }
        cancelGuideTimeout();
        // A user cached from an earlier fetch is shown after 1 s with a cross-fade, followed by
        // the usual 10 s hide.
        if (odysseyUser != null) {
            MainHandler2.getHandler().postDelayed(new Runnable() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void run() {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "126986080")) {
                        surgeon.surgeon$dispatch("126986080", new Object[]{this});
                        return;
                    }
                    FernHomeLayout.this.toggleGuideView(true);
                    FernHomeLayout.this.scheduleGuideHide();
                }
            }, 1000L);
            return;
        }
        // With no cached user, the current user is fetched. A successful fetch shows the guide at
        // once without a cross-fade, and a failure only logs.
        OdysseyInterface.getInstance().fetchCurrentUser(new Callback<OdysseyUser>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onSuccess(OdysseyUser user) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1190511375")) {
                    surgeon.surgeon$dispatch("-1190511375", new Object[]{this, user});
                    return;
                }
                logGuide("tryShowOdysseyGuide getDiscoverGuide onSuccess user=" + user);
                // The result is cached even when it is null, so the next call fetches again only
                // if this one yielded no user.
                FernHomeLayout.this.odysseyUser = user;
                if (user == null) {
                    logGuide("tryShowOdysseyGuide uid is null");
                    return;
                }
                FernHomeLayout.this.guideContainer.setVisibility(View.VISIBLE);
                FernHomeLayout.this.staticIconNew.setVisibility(View.GONE);
                FernHomeLayout.this.dynamicIconNew.setVisibility(View.GONE);
                FernHomeLayout.this.avatarView.setAvatar(user.getName(), user.getAvatarMediaId());
                // The name is cut to four characters. When the result ends with "...", and is
                // longer than three characters, the dots are removed; for example a result of
                // "abcd..." becomes "abcd".
                String ellipsized = StringUtils.ellipsize(user.getName(), 4);
                String title = ellipsized != null && ellipsized.endsWith("...") && ellipsized.length() > 3
                        ? ellipsized.substring(0, ellipsized.length() - 3) : ellipsized;
                FernHomeLayout.this.titleView.setText(title);
                String actionType = user.getActionType();
                FernHomeLayout.this.badgeView.setVisibility(View.VISIBLE);
                // Each known action type selects its badge image, and any other value, including
                // null, hides the badge.
                if ("view".equals(actionType)) {
                    FernHomeLayout.this.badgeView.setImageResource(2131234635);
                } else if ("like".equals(actionType)) {
                    FernHomeLayout.this.badgeView.setImageResource(2131234634);
                } else if ("comment".equals(actionType)) {
                    FernHomeLayout.this.badgeView.setImageResource(2131234633);
                } else if ("at".equals(actionType)) {
                    FernHomeLayout.this.badgeView.setImageResource(2131234632);
                } else {
                    FernHomeLayout.this.badgeView.setVisibility(View.GONE);
                }
                FernHomeLayout.this.scheduleGuideHide();
            }

            @Override
            public void onProgress(OdysseyUser user, int progress) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-658101924")) {
                    surgeon.surgeon$dispatch("-658101924", new Object[]{this, user, progress});
                }
            }

            @Override
            public void onException(String errorId, String reason) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1425888688")) {
                    surgeon.surgeon$dispatch("1425888688", new Object[]{this, errorId, reason});
                    return;
                }
                logGuide("tryShowOdysseyGuide getDiscoverGuide onException code=" + errorId + ", reason=" + reason);
            }
        });
    }

    /**
     * Records the resume time. onHomeResume calls it last, after isEnterTimeExpired has compared
     * against the previous value.
     */
    public final void updateEnterHomeTime() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2142412144")) {
            surgeon.surgeon$dispatch("2142412144", new Object[]{this});
            return;
        }
        enterHomeTime = ActivityUtils.getCurrentTime();
        ImLogger.e("FernHomeLayout", "updateEnterHomeTime time: " + enterHomeTime);
    }

    /**
     * Animates the new-layout entry from its current width down to collapsedInnerWidth in 200 ms.
     * It does nothing if any of the three views is missing or if a width animation is already
     * running, so collapse and expand never overlap.
     */
    public final void animateCollapse() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1826027620")) {
            surgeon.surgeon$dispatch("1826027620", new Object[]{this});
            return;
        }
        if (cardContainer != null && staticIconNew != null && iconRounded != null) {
            ValueAnimator animator = widthAnimator;
            if (animator != null && animator.isRunning()) {
                return;
            }
            expanded = false;
            widthAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
            int startWidth = cardContainer.getWidth();
            int endWidth = collapsedInnerWidth;
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1367229828")) {
                        surgeon.surgeon$dispatch("-1367229828", new Object[]{this, animation});
                        return;
                    }
                    float floatValue = (Float) animation.getAnimatedValue();
                    // The animated value falls from 1 to 0, so 1 - value is the share of the way
                    // done. For example, from 600 to 200 px at value 0.5, the width is 600 + (-400
                    // × 0.5) = 400.
                    float width = startWidth + (endWidth - startWidth) * (1.0F - floatValue);
                    FernHomeLayout.this.applyExpandProgress(floatValue, (int) width, false);
                }
            });
            widthAnimator.addListener(new AnimatorListenerAdapter() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onAnimationEnd(Animator animation) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1306688886")) {
                        surgeon.surgeon$dispatch("-1306688886", new Object[]{this, animation});
                        return;
                    }
                    // The end handler runs refreshEntryState so the final visuals match the mode
                    // and expanded=false. A cancel also ends the animation, so it reaches this
                    // handler too.
                    FernHomeLayout.this.refreshEntryState();
                }
            });
            widthAnimator.setDuration(200L);
            widthAnimator.start();
            View guide = guideContainer;
            if (guide != null) {
                // The guide is hidden as soon as the collapse starts.
                guide.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The reverse of animateCollapse. It goes from the current card width up to expandedWidth in
     * 200 ms, with the value rising from 0 to 1 used directly as both entry progress and width
     * fraction.
     */
    public final void animateExpand() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1365597340")) {
            surgeon.surgeon$dispatch("-1365597340", new Object[]{this});
            return;
        }
        if (cardContainer != null && staticIconNew != null && iconRounded != null) {
            ValueAnimator animator = widthAnimator;
            if (animator != null && animator.isRunning()) {
                return;
            }
            expanded = true;
            widthAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            int startWidth = cardContainer.getWidth();
            int endWidth = expandedWidth;
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1326555078")) {
                        surgeon.surgeon$dispatch("-1326555078", new Object[]{this, animation});
                        return;
                    }
                    float floatValue = (Float) animation.getAnimatedValue();
                    float width = startWidth + (endWidth - startWidth) * floatValue;
                    FernHomeLayout.this.applyExpandProgress(floatValue, (int) width, false);
                }
            });
            widthAnimator.addListener(new AnimatorListenerAdapter() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onAnimationEnd(Animator animation) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "632473160")) {
                        surgeon.surgeon$dispatch("632473160", new Object[]{this, animation});
                        return;
                    }
                    FernHomeLayout.this.refreshEntryState();
                }
            });
            widthAnimator.setDuration(200L);
            widthAnimator.start();
        }
    }

    /**
     * Starts a 300 ms Scroller run from the container's current translation to 0 for Odyssey or to
     * -containerWidth for home. computeScroll then applies the positions frame by frame.
     */
    public final void settleScroll(boolean toOdyssey) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-629741768")) {
            surgeon.surgeon$dispatch("-629741768", new Object[]{this, toOdyssey});
            return;
        }
        View sliding = slidingContainer;
        if (sliding == null) {
            return;
        }
        float translationX = sliding.getTranslationX();
        // For example, with containerWidth 1080 and translation -700, the distance is 700 toward
        // Odyssey or -380 toward home.
        float distance = (toOdyssey ? 0.0F : -containerWidth) - translationX;
        // Moves under one pixel are skipped, and in that case isOdysseyShown is also left
        // unchanged.
        if (Math.abs(distance) > 1.0F) {
            scroller.startScroll((int) translationX, 0, (int) distance, 0, 300);
            isOdysseyShown = toOdyssey;
            invalidate();
        }
    }

    /**
     * Renders the new-layout entry at a given expand progress, from 0 collapsed to 1 expanded,
     * with the card at the given pixel width. With waitForPreDraw, the rounded layouts get their
     * progress on the next pre-draw, after the new width has gone through layout, instead of at
     * once.
     */
    public final void applyExpandProgress(float progress, int width, boolean waitForPreDraw) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1431902991")) {
            surgeon.surgeon$dispatch("1431902991", new Object[]{this, progress, width, waitForPreDraw});
            return;
        }
        AnimateRoundedLayout entryLayout = bottomRounded;
        if (entryLayout != null) {
            if (waitForPreDraw) {
                // A dead observer cannot take listeners, so the progress is then set immediately.
                if (entryLayout.getViewTreeObserver().isAlive()) {
                    bottomRounded.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public boolean onPreDraw() {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "1666327776")) {
                                return (Boolean) surgeon.surgeon$dispatch("1666327776", new Object[]{this});
                            }
                            // The listener removes itself, so it applies the progress exactly
                            // once.
                            FernHomeLayout.this.bottomRounded.getViewTreeObserver().removeOnPreDrawListener(this);
                            FernHomeLayout.this.bottomRounded.setProgress(progress);
                            return true;
                        }
                    });
                } else {
                    bottomRounded.setProgress(progress);
                }
            } else {
                entryLayout.setProgress(progress);
            }
        }
        DropShadowView shadow = dropShadow;
        if (shadow != null) {
            float startRadius = topRadius;
            // The shadow radius is half of the radius interpolated from topRadius to
            // collapsedRadius. The sum is cast to int before the division. For example, topRadius
            // 36 and collapsedRadius 174 at progress 0.5 give (int)105 / 2 = 52.5.
            shadow.setCornerRadius((int) (startRadius + (collapsedRadius - startRadius) * progress) / 2.0F);
        }
        View card = cardContainer;
        if (card != null) {
            ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                cardContainer.setLayoutParams(layoutParams);
            }
        }
        if (staticIconNew != null) {
            AnimateRoundedLayout iconLayout = iconRounded;
            if (iconLayout != null) {
                if (waitForPreDraw) {
                    if (iconLayout.getViewTreeObserver().isAlive()) {
                        iconRounded.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            private static transient ISurgeon $surgeonFlag;

                            @Override
                            public boolean onPreDraw() {
                                ISurgeon surgeon = $surgeonFlag;
                                if (InstrumentAPI.support(surgeon, "-1121087711")) {
                                    return (Boolean) surgeon.surgeon$dispatch("-1121087711", new Object[]{this});
                                }
                                FernHomeLayout.this.iconRounded.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                                // Scaling by 4/3 makes the icon shape reach its end value at entry
                                // progress 0.75. For example, progress 0.6 gives 0.8.
                                FernHomeLayout.this.iconRounded.setProgress(progress * 4.0F / 3.0F);
                                return true;
                            }
                        });
                    } else {
                        iconRounded.setProgress(4.0F * progress / 3.0F);
                    }
                } else {
                    iconLayout.setProgress(4.0F * progress / 3.0F);
                }
                // The last quarter of the progress rotates the static icon in while fading the rounded icon out.
                if (progress >= 0.75F) {
                    // For example, progress 0.9 gives iconProgress 0.6: the static icon turns to
                    // -72 degrees at alpha 0.6, and the rounded icon fades to 0.4.
                    float iconProgress = (progress - 0.75F) / 0.25F;
                    float remaining = 1.0F - iconProgress;
                    staticIconNew.setRotation(-(180.0F * remaining));
                    staticIconNew.setAlpha(iconProgress);
                    iconRounded.setAlpha(remaining);
                } else {
                    staticIconNew.setAlpha(0.0F);
                    iconRounded.setAlpha(1.0F);
                }
            }
        }
    }

    /**
     * Sets the entry to match the current mode. Full mode shows the expanded entry with a
     * non-clickable card. A collapsed mode shows the expanded or collapsed entry according to the
     * expanded field, restarting auto-hide when expanded. Hide mode hides the content and narrows
     * the card. An orgStatus outside these cases leaves the views unchanged.
     */
    public final void refreshEntryState() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1616288977")) {
            surgeon.surgeon$dispatch("1616288977", new Object[]{this});
            return;
        }
        if (isFullMode()) {
            contentLayout.setVisibility(View.VISIBLE);
            showExpandedEntry();
            View card = cardContainer;
            if (card != null) {
                card.setOnClickListener(null);
                cardContainer.setClickable(false);
            }
        } else if (isCollapsedEntry()) {
            contentLayout.setVisibility(View.VISIBLE);
            if (expanded) {
                showExpandedEntry();
                startAutoHide();
            } else {
                showCollapsedEntry();
            }
            View card = cardContainer;
            if (card != null) {
                // Swallows clicks on the card while the entry is collapsed.
                card.setOnClickListener(new View.OnClickListener() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onClick(View view) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "1807808113")) {
                            surgeon.surgeon$dispatch("1807808113", new Object[]{this, view});
                        }
                    }
                });
            }
        } else if (isHideMode()) {
            contentLayout.setVisibility(View.GONE);
            View card = cardContainer;
            if (card != null) {
                ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
                // The same sliver width that updateLayoutWidth uses for hide mode in the old
                // layout: widthOffset plus 6 dp.
                layoutParams.width = widthOffset + ActivityUtils.dp2px(getContext(), 6.0F);
                cardContainer.setLayoutParams(layoutParams);
                cardContainer.setOnClickListener(null);
                cardContainer.setClickable(false);
            }
        }
    }

    /**
     * Animates back to the home page only when Odyssey is currently shown, so a call on the home
     * page does nothing.
     */
    public void switchToHome() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "672522417")) {
            surgeon.surgeon$dispatch("672522417", new Object[]{this});
            return;
        }
        if (isOdysseyShown) {
            animateToHome();
        }
    }

    /**
     * Called by the framework during drawing. While the Scroller still runs, it moves only
     * slidingContainer and invalidates again to get the next frame; homeAppContainer and
     * bottomPanel are not moved by this path.
     */
    @Override
    public void computeScroll() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1417271399")) {
            surgeon.surgeon$dispatch("1417271399", new Object[]{this});
            return;
        }
        if (scroller.computeScrollOffset()) {
            View sliding = slidingContainer;
            if (sliding != null) {
                sliding.setTranslationX(scroller.getCurrX());
                invalidate();
            }
        }
    }

    /**
     * Dismisses the guide when the entry is used. A cached user is handed to OdysseyInterface for
     * 10 s and then cleared there. The local cache is dropped, so the next tryShowOdysseyGuide
     * fetches again.
     */
    public final void consumeOdysseyGuide() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-844040580")) {
            surgeon.surgeon$dispatch("-844040580", new Object[]{this});
            return;
        }
        if (!odysseyAvailable) {
            return;
        }
        staticIconNew.setVisibility(View.VISIBLE);
        guideContainer.setVisibility(View.GONE);
        if (odysseyUser != null) {
            OdysseyInterface.getInstance().setUser(odysseyUser);
            MainHandler2.getHandler().postDelayed(new Runnable() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void run() {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-302248072")) {
                        surgeon.surgeon$dispatch("-302248072", new Object[]{this});
                        return;
                    }
                    OdysseyInterface.getInstance().setUser(null);
                }
            }, 10000L);
            odysseyUser = null;
        }
    }

    /**
     * Hides a visible red dot and stores the clicked flag under the current key. updateRedDot
     * reads that flag, so the dot stays hidden from then on. A dot that is already hidden leaves
     * the stored flag unchanged.
     */
    public final void clearRedDot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1349706910")) {
            surgeon.surgeon$dispatch("-1349706910", new Object[]{this});
            return;
        }
        View redView = getRedView();
        if (redView != null && redView.getVisibility() == View.VISIBLE) {
            redView.setVisibility(View.GONE);
            PreferenceUtils.putBoolean(getContext(), getOneEntranceRedDotSpKey(), true);
        }
    }

    /**
     * Runs from the constructor, before the layout is inflated, so it sets up only non-view state;
     * child views are bound later in onFinishInflate.
     */
    public final void init(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2012554151")) {
            surgeon.surgeon$dispatch("-2012554151", new Object[]{this, context});
            return;
        }
        entryEnabled = FeatureConfig.isOdysseyEntryEnabled();
        resetOrgControlOdysseyStatus();
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // For example, a platform slop of 8 px becomes 12 px.
        touchSlop = (int) (configuration.getScaledTouchSlop() * 1.5F);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        if (getResources() != null) {
            iconMarginStart = getResources().getDimensionPixelSize(2131166574);
            iconPaddingA = getResources().getDimensionPixelSize(2131166572);
            iconMarginEnd = getResources().getDimensionPixelSize(2131166569);
            iconPaddingB = getResources().getDimensionPixelSize(2131166576);
        }
        iconSize = ActivityUtils.dp2px(context, 20.0F);
        if (FeatureConfig.isTabEditEnabled()) {
            TabEditManager.getInstance().addCallback(editCallback);
        }
        // Every timer in this class uses this main-looper handler, which is created here. Before
        // init, the cancel methods find a null handler and return.
        handler = new Handler(Looper.getMainLooper());
        dynamicIconRunnable = new Runnable() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void run() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1196231635")) {
                    surgeon.surgeon$dispatch("-1196231635", new Object[]{this});
                    return;
                }
                // Once the feature is turned off, the runnable stops reposting itself and the
                // replay loop ends after this run.
                if (!FeatureConfig.isDynamicIconEnabled()) {
                    return;
                }
                LottieAnimationView dynamicIcon = FernHomeLayout.this.getDynamicIcon();
                if (dynamicIcon != null) {
                    dynamicIcon.playAnimation();
                }
                FernHomeLayout.this.handler.postDelayed(this, 30000L);
            }
        };
        autoHideRunnable = new Runnable() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void run() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1291281198")) {
                    surgeon.surgeon$dispatch("1291281198", new Object[]{this});
                    return;
                }
                // The mode is checked again when the runnable fires, so a mode change during the 3
                // s wait cancels the collapse.
                if (FernHomeLayout.this.useNewLayout && FernHomeLayout.this.isCollapsedEntry()) {
                    FernHomeLayout.this.animateCollapse();
                }
            }
        };
        // The feed-notify listener is registered only when the dynamic icon is enabled.
        // onHomeDestroy unregisters it under the same condition.
        if (FeatureConfig.isDynamicIconEnabled()) {
            feedNotifyManager = OdysseyInterface.getInstance().getFeedNotifyManager();
            IFeedNotifyStatusListener listener = feedListener = createFeedListener();
            IFeedNotifyManager notifyManager = feedNotifyManager;
            if (notifyManager != null) {
                notifyManager.register(listener);
            }
        }
    }

    /**
     * Color lookup order: a configured highlight color string first, which Color.parseColor
     * converts and which throws IllegalArgumentException if it is not a valid color; then a
     * non-zero skin icon color when skins are enabled; then the common level-1 app color.
     */
    public int getDefaultHighlightIconColor() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-445761999")) {
            return (Integer) surgeon.surgeon$dispatch("-445761999", new Object[]{this});
        }
        String highlightColor = TabColorConfig.getHighlightColor();
        if (!TextUtils.isEmpty(highlightColor)) {
            return Color.parseColor(highlightColor);
        }
        if (FeatureConfig.isSkinEnabled()) {
            int skinTabIconColor = getSkinTabIconColor();
            if (skinTabIconColor != 0) {
                return skinTabIconColor;
            }
        }
        return ResourceUtils.getAppColor(com.dingtalk.nest.R.color.ui_common_level1_base_color);
    }

    /**
     * The red dot may show only when the feature and entry are enabled, in full mode, when default
     * Odyssey is off and when the user is authorized. Any failing check returns false.
     */
    public final boolean shouldShowGuide() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1802426041")) {
            return (Boolean) surgeon.surgeon$dispatch("-1802426041", new Object[]{this});
        }
        if (!FeatureConfig.isEntryRedDotEnabled()) {
            return false;
        }
        if (!entryEnabled) {
            return false;
        }
        if (!isFullMode()) {
            return false;
        }
        if (FeatureConfig.isDefaultOdysseyEnabled()) {
            return false;
        }
        if (!OdysseyAuthHelper.isAuthorized()) {
            return false;
        }
        return true;
    }

    /**
     * True when the stored enter time is not on the same day as now. onHomeResume uses it for the
     * daily automatic switch to Odyssey.
     */
    public final boolean isEnterTimeExpired() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1266169047")) {
            return (Boolean) surgeon.surgeon$dispatch("1266169047", new Object[]{this});
        }
        long now = ActivityUtils.getCurrentTime();
        return !TimeUtils.isSameDay(FernHomeLayout.enterHomeTime, now);
    }

    /**
     * Binds the child views by id and wires the click handlers. On tablets, themeBackground and
     * avatarIcon stay null, and the guide views are bound only when Odyssey is available, so later
     * code null-checks or flag-checks them.
     */
    @Override
    public void onFinishInflate() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1858877226")) {
            surgeon.surgeon$dispatch("-1858877226", new Object[]{this});
            return;
        }
        super.onFinishInflate();
        cardContainer = (FrameLayout) findViewById(2131366459);
        slidingContainer = (FrameLayout) findViewById(2131379737);
        homeAppContainer = (HomeAppContainerView) findViewById(2131375407);
        odysseyContainer = (FrameLayout) findViewById(2131366461);
        slotContainer = (FrameLayout) findViewById(2131366457);
        homeContainer = (FrameLayout) findViewById(2131366458);
        if (!OdysseyInterface.getInstance().isTablet()) {
            themeBackground = (FrameLayout) findViewById(2131366608);
            avatarIcon = (AvatarImageView) findViewById(2131366453);
        }
        contentLayout = (ConstraintLayout) findViewById(2131366460);
        redDotOld = (DtRedView) findViewById(2131365876);
        redDotNew = (DtRedView) findViewById(2131365877);
        // Runs once the red-dot views exist, before onSizeChanged has computed any widths.
        updateRedDot();
        dropShadow = (DropShadowView) findViewById(2131374773);
        bottomRounded = (AnimateRoundedLayout) findViewById(2131366463);
        iconRounded = (AnimateRoundedLayout) findViewById(2131366462);
        staticIconNew = (ImageView) findViewById(2131369575);
        dynamicIconNew = (LottieAnimationView) findViewById(2131369573);
        if (odysseyAvailable) {
            guideContainer = (ViewGroup) findViewById(2131371098);
            avatarView = (DynamicAvatarImageView) findViewById(2131369570);
            titleView = (TextView) findViewById(2131377910);
            badgeView = (ImageView) findViewById(2131369571);
        }
        // The new layout hides the old entry view, sets up the two rounded layouts with their
        // radii and colors, and routes entry clicks through bottomRounded.
        if (useNewLayout) {
            contentLayout.setBackground(null);
            findViewById(2131371097).setVisibility(View.GONE);
            bottomRounded.setupRadius(topRadius, collapsedRadius, expandedSize, bottomRadius, colorFgLevel1, colorFgLevel1);
            iconRounded.setupRadius(cornerB, cornerA, cornerD, cornerC, colorWhiteOrBlack4, colorWhiteOrBlack1);
            bottomRounded.setOnClickListener(new View.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(View view) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-507882847")) {
                        surgeon.surgeon$dispatch("-507882847", new Object[]{this, view});
                        return;
                    }
                    if (FeatureConfig.isTabEditEnabled() && TabEditManager.getInstance().isEditing()) {
                        return;
                    }
                    // In a collapsed mode, the first tap expands the entry. A tap on the expanded
                    // entry restarts the 3 s auto-hide and then shows the create-org prompt with
                    // no orgs, opens Odyssey for an inactive user, or opens the help page
                    // otherwise.
                    if (FernHomeLayout.this.isCollapsedEntry()) {
                        if (FernHomeLayout.this.expanded) {
                            FernHomeLayout.this.startAutoHide();
                            if (isNoOrg()) {
                                FernHomeLayout.this.showNoOrgDialog();
                            } else if (FernHomeLayout.this.isUserInactiveState()) {
                                FernHomeLayout.this.clearRedDot();
                                FernHomeLayout.this.consumeOdysseyGuide();
                                FernHomeLayout.this.openOdyssey();
                            } else {
                                WebViewInterface.getInstance()
                                        .openUrl(ActivityUtils.getActivity(view.getContext()),
                                        "https://entry-help.example/native-clips/administrator.html?navTranslucent=true&dd_full_screen=true&dd_android_full=true",
                                        "");
                            }
                        } else {
                            FernHomeLayout.this.animateExpand();
                        }
                    } else {
                        // Full mode opens Odyssey straight away, after marking the red dot as seen
                        // and dropping the guide.
                        FernHomeLayout.this.clearRedDot();
                        FernHomeLayout.this.consumeOdysseyGuide();
                        FernHomeLayout.this.openOdyssey();
                    }
                }
            });
        } else {
            // The old layout uses no drop shadow, and its entry view forwards clicks to
            // onEntryClick.
            dropShadow.setVisibility(View.GONE);
            findViewById(2131371097).setOnClickListener(view -> onEntryClick(view));
        }
        if (FeatureConfig.isDynamicIconEnabled()) {
            staticIconView = (ImageView) findViewById(2131369574);
            dynamicIconLottie = (LottieAnimationView) findViewById(2131369572);
            dynamicIconLottie.setVisibility(View.GONE);
            // A repeat count of 0 plays each animation once, so replays come only from the 30 s
            // runnable.
            dynamicIconLottie.setRepeatCount(0);
            if (useNewLayout) {
                dynamicIconNew.setVisibility(View.GONE);
                dynamicIconNew.setRepeatCount(0);
            }
        }
        View avatar = avatarIcon;
        if (avatar != null) {
            // On the Odyssey page, tapping the tab icon runs animateToHome.
            avatar.setOnClickListener(view -> onAvatarClick(view));
        }
        moreBottomSheet = (HomeMoreBottomSheet) findViewById(2131366454);
        bottomPanel = findViewById(2131366452);
        // The card shows only when the entry is enabled, and the content starts hidden if Odyssey
        // is already shown.
        cardContainer.setVisibility(entryEnabled ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(isOdysseyShown ? View.GONE : View.VISIBLE);
        divider = findViewById(2131366451);
        helpEntry = findViewById(2131366464);
        // The help entry always opens the help page in a web view, whatever the mode.
        helpEntry.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View view) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1776980608")) {
                    surgeon.surgeon$dispatch("1776980608", new Object[]{this, view});
                    return;
                }
                WebViewInterface.getInstance()
                        .openUrl(ActivityUtils.getActivity(view.getContext()),
                        "https://entry-help.example/native-clips/administrator.html?navTranslucent=true&dd_full_screen=true&dd_android_full=true",
                        "");
            }
        });
    }

    /**
     * Takes over the gesture only for a horizontal move. The horizontal distance from the down
     * point must pass touchSlop and be larger than the vertical distance. For example, with a slop
     * of 12, dx 20 and dy 5 intercept, but dx 20 and dy 25 do not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "935019846")) {
            return (Boolean) surgeon.surgeon$dispatch("935019846", new Object[]{this, event});
        }
        if (!dragEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    float deltaX = Math.abs(event.getX() - touchDownX);
                    float deltaY = Math.abs(event.getY() - touchDownY);
                    if (deltaX > touchSlop && deltaX > deltaY) {
                        dragging = true;
                        return true;
                    }
                    return false;
                }
                if (action != MotionEvent.ACTION_CANCEL) {
                    return false;
                }
            }
            // Up and cancel clear the drag flag and never intercept.
            dragging = false;
        } else {
            touchDownX = event.getX();
            touchDownY = event.getY();
            dragging = false;
            // A new touch stops any running settle, so the finger picks up the container where it
            // is.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
        }
        return false;
    }

    /**
     * Recomputes every width from the new container width. It restores the slide and panel
     * translations for the current page. On the first call it also reveals the sliding container,
     * hands both containers to the listener and may switch to Odyssey.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-720116361")) {
            surgeon.surgeon$dispatch("-720116361", new Object[]{this, w, h, oldw, oldh});
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        containerWidth = w;
        View sliding = slidingContainer;
        if (sliding == null) {
            return;
        }
        boolean isFirstLayout = firstLayout;
        // The containers reach the listener only on the first size change, so a listener set later
        // never gets these init calls.
        if (isFirstLayout) {
            firstLayout = false;
            sliding.setVisibility(View.VISIBLE);
            IHomeStatusListener listener = homeStatusListener;
            if (listener != null) {
                listener.onOdysseyContainerInit(slidingContainer);
                homeStatusListener.onOdysseyTabContainerInit(odysseyContainer);
            }
        }
        if (isOdysseyShown) {
            slidingContainer.setTranslationX(0.0F);
        } else {
            slidingContainer.setTranslationX(-containerWidth);
        }
        if (entryEnabled) {
            if (!FeatureConfig.isFullWidthEntryEnabled() && !OdysseyInterface.getInstance().isTablet()) {
                // Here collapsedWidth = containerWidth - iconMarginStart - iconPaddingA + 8 dp,
                // since the dimension read is the same as iconMarginStart. With full-width entry
                // or on tablets it is containerWidth - 10 dp instead.
                collapsedWidth = containerWidth - getResources().getDimensionPixelSize(2131166574) - iconPaddingA
                        - ActivityUtils.dp2px(getContext(), 4.0F) + ActivityUtils.dp2px(getContext(), 12.0F);
            } else {
                collapsedWidth = containerWidth - ActivityUtils.dp2px(getContext(), 2.0F) * 2
                        - ActivityUtils.dp2px(getContext(), 6.0F);
            }
            if (useNewLayout) {
                // For example, with collapsedWidth 900 and 9 dp being 27 px: collapsedWidth
                // becomes 873, and expandedWidth becomes 900 again.
                int extraWidth = ActivityUtils.dp2px(getContext(), 9.0F);
                int shrunkWidth = collapsedWidth - extraWidth;
                collapsedWidth = shrunkWidth;
                expandedWidth = extraWidth + shrunkWidth;
                collapsedInnerWidth = shrunkWidth - getResources().getDimensionPixelSize(2131166578)
                        + getResources().getDimensionPixelSize(2131166571);
            }
        } else {
            // With the entry disabled, only collapsedWidth is set, and widthOffset and the panel
            // width keep their previous values.
            collapsedWidth = containerWidth - ActivityUtils.dp2px(getContext(), 2.0F) * 2;
        }
        FrameLayout.LayoutParams sheetParams = (FrameLayout.LayoutParams) moreBottomSheet.getLayoutParams();
        // The more sheet stops 8 dp into the bottom panel's measured height and starts below the
        // status bar.
        sheetParams.bottomMargin = bottomPanel.getMeasuredHeight() - ActivityUtils.dp2px(getContext(), 8.0F);
        sheetParams.topMargin = ActivityUtils.getStatusBarHeight(ActivityUtils.getActivity(getContext()));
        moreBottomSheet.setLayoutParams(sheetParams);
        if (entryEnabled) {
            LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) cardContainer.getLayoutParams();
            cardParams.width = collapsedWidth;
            cardContainer.setLayoutParams(cardParams);
            ViewGroup.LayoutParams panelParams = bottomPanel.getLayoutParams();
            // For example, with containerWidth 1080, collapsedWidth 900, iconMarginEnd 30 and
            // iconMarginStart 48: widthOffset is 918, the panel is 1998 wide, and on home it sits
            // at -918.
            int offset = widthOffset = collapsedWidth - iconMarginEnd + iconMarginStart;
            panelParams.width = expandedTotalWidth = containerWidth + offset;
            bottomPanel.setLayoutParams(panelParams);
            if (isOdysseyShown) {
                bottomPanel.setTranslationX(0.0F);
            } else {
                bottomPanel.setTranslationX(-widthOffset);
            }
        }
        // Runs after the widths are set, because updateLayoutWidth uses collapsedWidth and
        // widthOffset.
        refreshOrgControl();
        if (isFirstLayout) {
            // On the first layout, with default Odyssey enabled and in "all" mode, the switch
            // happens without animation if this is the first init in the process or launch state
            // asks for it; otherwise the skip is logged and counted. In any other mode, the
            // open-on-launch flag is cleared.
            if (FeatureConfig.isDefaultOdysseyEnabled() && isAllOrgMode()) {
                if (!FernHomeLayout.firstInit && !OdysseyLaunchState.shouldOpenOnLaunch()) {
                    if (!FernHomeLayout.firstInit) {
                        ImLogger.logWithBiz("general", "FernHomeLayout", "odyssey_first_init_check_skip");
                        ZeroUsability.reportCount("general", "odyssey_first_init_check_skip", null, null);
                    }
                } else {
                    ImLogger.logWithBiz("general", "FernHomeLayout", "first_init_switch_odyssey");
                    switchToOdyssey(false);
                }
            } else {
                OdysseyLaunchState.setOpenOnLaunch(false);
                ImLogger.logWithBiz("general", "FernHomeLayout", "init not to odyssey");
            }
        }
        if (FernHomeLayout.firstInit) {
            FernHomeLayout.firstInit = false;
        }
        updateRedDot();
    }

    /**
     * Drives the drag itself after onInterceptTouchEvent has taken the gesture. Every event feeds
     * the velocity tracker, which is obtained on first use and recycled on up or cancel.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-897855202")) {
            return (Boolean) surgeon.surgeon$dispatch("-897855202", new Object[]{this, event});
        }
        if (!dragEnabled) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int action = event.getAction();
        // Up and cancel both fall through to the settle code below.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    float x = event.getX();
                    // touchDownX is moved to the current x after each move, so deltaX is the step
                    // since the last event, not the distance from the down point.
                    float deltaX = x - touchDownX;
                    View sliding = slidingContainer;
                    if (sliding != null) {
                        float translationX = sliding.getTranslationX() + deltaX;
                        // The translation stays between -width and 0. For example, -540 plus a 60
                        // px step gives -480, and the home content moves to -160, a third of that.
                        float clamped = Math.max(-slidingContainer.getWidth(), Math.min(0.0F, translationX));
                        slidingContainer.setTranslationX(clamped);
                        homeAppContainer.setTranslationX(clamped / 3.0F);
                    }
                    touchDownX = x;
                    return true;
                }
                if (action != MotionEvent.ACTION_CANCEL) {
                    return super.onTouchEvent(event);
                }
            }
            // The velocity is in pixels per second, capped at maxFlingVelocity. For example, -900
            // settles to home. At 200 px/s with translation -400 and width 1080, -400 is greater
            // than -540, so it settles to Odyssey.
            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            float xVelocity = velocityTracker.getXVelocity();
            View sliding = slidingContainer;
            if (sliding != null) {
                float translationX = sliding.getTranslationX();
                // A fast fling decides by direction, otherwise the container settles to the nearer side.
                settleScroll(Math.abs(xVelocity) > 600.0F ? xVelocity > 0.0F
                        : translationX > -slidingContainer.getMeasuredWidth() / 2);
            }
            VelocityTracker tracker = velocityTracker;
            if (tracker != null) {
                tracker.recycle();
                velocityTracker = null;
            }
            dragging = false;
        } else {
            touchDownX = event.getX();
            touchDownY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Re-applies org control when it is on and the entry is enabled, in this order: reload the
     * status, leave Odyssey if the org is no longer "all", fix the card layout, stop the dynamic
     * icon outside "all" mode, refresh the red dot.
     */
    public void refreshOrgControl() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1727694175")) {
            surgeon.surgeon$dispatch("-1727694175", new Object[]{this});
            return;
        }
        if (!FeatureConfig.isOrgControlEnabled()) {
            return;
        }
        if (!entryEnabled) {
            return;
        }
        resetOrgControlOdysseyStatus();
        boolean allOrgMode = isAllOrgMode();
        if (isOdysseyShown && !allOrgMode) {
            switchToHome();
        }
        updateLayoutWidth();
        if (FeatureConfig.isDynamicIconEnabled() && !allOrgMode) {
            stopDynamicIcon();
        }
        updateRedDot();
    }

    /**
     * Releases what init and the timers set up: the tab-edit callback and, under its own flag, the
     * manager; the feed-notify listener; the icon loop; the guide timeout; and in the new layout
     * the width animation and the auto-hide.
     */
    public void onHomeDestroy() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2061203248")) {
            surgeon.surgeon$dispatch("-2061203248", new Object[]{this});
            return;
        }
        if (FeatureConfig.isTabEditEnabled()) {
            TabEditManager.getInstance().removeCallback(editCallback);
            if (FeatureConfig.isTabEditReleaseEnabled()) {
                TabEditManager.getInstance().release();
            }
        }
        if (FeatureConfig.isDynamicIconEnabled()) {
            IFeedNotifyManager notifyManager = feedNotifyManager;
            if (notifyManager != null) {
                IFeedNotifyStatusListener listener = feedListener;
                if (listener != null) {
                    notifyManager.unregister(listener);
                    feedNotifying = false;
                }
            }
        }
        stopDynamicIcon();
        cancelGuideTimeout();
        if (useNewLayout) {
            ValueAnimator animator = widthAnimator;
            if (animator != null && animator.isRunning()) {
                widthAnimator.cancel();
            }
            cancelAutoHide();
        }
    }

    /**
     * Stores the app for applyTheme and repaints the tab icon, but only when the avatar icon
     * exists and app is non-null.
     */
    public void setCurrentApp(IHomeTabApp app) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "227528434")) {
            surgeon.surgeon$dispatch("227528434", new Object[]{this, app});
            return;
        }
        currentApp = app;
        if (avatarIcon != null && app != null) {
            applyTabStyle(app.getTabButtonStyle());
        }
    }

    /**
     * Setting paused first makes any later startDynamicIcon return until the next resume. The
     * method also cancels the width animation, the auto-hide and the guide timers.
     */
    public void onHomePause() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "380588692")) {
            surgeon.surgeon$dispatch("380588692", new Object[]{this});
            return;
        }
        paused = true;
        if (FeatureConfig.isDynamicIconEnabled()) {
            stopDynamicIcon();
        }
        if (useNewLayout) {
            ValueAnimator animator = widthAnimator;
            if (animator != null && animator.isRunning()) {
                widthAnimator.cancel();
            }
            cancelAutoHide();
        }
        cancelGuideTimeout();
    }

    /**
     * Clears paused first, so the startDynamicIcon below is allowed to run.
     */
    public void onHomeResume() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "561134067")) {
            surgeon.surgeon$dispatch("561134067", new Object[]{this});
            return;
        }
        paused = false;
        if (entryEnabled) {
            // Tracking: the show event is sent only when entry-type tracking is off. The exposure
            // event is sent only when a type is found and the main module is unlocked. Exposure
            // reuses the same map, so it carries isAuth and whatever handleParams added. Failures
            // are logged and do not stop the resume.
            try {
                boolean trackEntryType = FeatureConfig.isEntryTypeTrackEnabled();
                Map<String, String> map = new HashMap<>();
                map.put("isAuth", OdysseyAuthHelper.isAuthorized() ? "1" : "0");
                OdysseyInterface.getInstance().handleParams(map);
                if (!trackEntryType) {
                    SpmTracker.getInstance().customEvent("ding_one_entry_show", map);
                }
                String entryType;
                if (trackEntryType) {
                    entryType = getEntryType();
                } else {
                    entryType = null;
                }
                if (entryType != null && !MainModuleInterface.getInstance().isLocked()) {
                    map.put("type", entryType);
                    SpmTracker.getInstance().customEvent("ding_one_entry_exposure", map);
                }
            } catch (Exception e) {
                ImLogger.e("FernHomeLayout", e.getMessage());
            }
            // On the first resume of a new day in "all" mode, the view jumps straight to Odyssey.
            // Otherwise it restarts the dynamic icon if the feed is notifying, and the auto-hide
            // if the new-layout entry is expanded.
            if (FeatureConfig.isDailyAutoOpenEnabled() && isEnterTimeExpired() && isAllOrgMode()) {
                switchToOdyssey(false);
            } else {
                if (feedNotifyManager != null && FeatureConfig.isDynamicIconEnabled()
                        && (feedNotifyManager.isNotifying() || feedNotifying)) {
                    startDynamicIcon();
                }
                if (useNewLayout && isCollapsedEntry() && expanded) {
                    startAutoHide();
                }
            }
            updateRedDot();
            tryShowOdysseyGuide();
        }
        // Runs after isEnterTimeExpired has been checked. Updating the time earlier would make
        // every resume look like the same day.
        updateEnterHomeTime();
    }

    /**
     * Cross-fades between the static icon and the guide, in the direction chosen by showGuide.
     */
    public final void toggleGuideView(boolean showGuide) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-214590482")) {
            surgeon.surgeon$dispatch("-214590482", new Object[]{this, showGuide});
            return;
        }
        if (showGuide) {
            TabIconUtils.crossFade(staticIconNew, guideContainer);
        } else {
            TabIconUtils.crossFade(guideContainer, staticIconNew);
        }
    }

    /**
     * Hides the dot when shouldShowGuide is false, and on the first such call in the process
     * retries once after 5 s. When it is true, the dot is GONE (8) once the clicked flag is
     * stored, and VISIBLE (0) before that.
     */
    public final void updateRedDot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2026694048")) {
            surgeon.surgeon$dispatch("-2026694048", new Object[]{this});
            return;
        }
        View redView = getRedView();
        if (!shouldShowGuide()) {
            if (redView != null) {
                redView.setVisibility(View.GONE);
            }
            if (firstRedDotUpdate) {
                postDelayed(new Runnable() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void run() {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "1701719896")) {
                            surgeon.surgeon$dispatch("1701719896", new Object[]{this});
                            return;
                        }
                        FernHomeLayout.this.updateRedDot();
                    }
                }, 5000L);
            }
            firstRedDotUpdate = false;
            return;
        }
        if (redView != null) {
            redView.setVisibility(PreferenceUtils.getBoolean(getContext(), getOneEntranceRedDotSpKey(), false) ? 8 : 0);
        }
    }

    /**
     * Does nothing without a listener or a theme background, which is absent on tablets. The theme
     * argument is used only when the theme-argument config is on and it is non-null; otherwise the
     * listener's current theme applies. Only "light" and "dark" change anything.
     */
    public void applyTheme(boolean toOdyssey, String theme) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1487712212")) {
            surgeon.surgeon$dispatch("1487712212", new Object[]{this, toOdyssey, theme});
            return;
        }
        if (homeStatusListener != null && themeBackground != null) {
            if (ThemeConfig.isThemeArgEnabled()) {
                if (theme == null) {
                    theme = homeStatusListener.getOdysseyCurrentTheme();
                }
            } else {
                theme = homeStatusListener.getOdysseyCurrentTheme();
            }
            if (!TextUtils.equals(theme, "light") && !TextUtils.equals(theme, "dark")) {
                return;
            }
            if (themeBackground != null) {
                if (TextUtils.equals(theme, "light")) {
                    themeBackground.setBackgroundResource(2131236636);
                } else {
                    themeBackground.setBackgroundResource(2131236635);
                }
            }
            if (avatarIcon != null) {
                IHomeTabApp app = currentApp;
                if (app != null && app.getTabButtonStyle() != null) {
                    // Going home restores the normal tab icon. Going to Odyssey draws the themed
                    // icon at 24 dp in the light or dark color.
                    if (!toOdyssey) {
                        applyTabStyle(currentApp.getTabButtonStyle());
                    } else {
                        String iconText = TabIconUtils.getThemedIconText(currentApp.getTabButtonStyle());
                        boolean light = TextUtils.equals(theme, "light");
                        int iconColor = ResourceUtils.getColor(getContext(), light ? 2131100984 : 2131100983);
                        int size = ActivityUtils.dp2px(getContext(), 24.0F);
                        IconFontDrawable drawable = new IconFontDrawable(iconText, iconColor);
                        drawable.setIconWidth(size);
                        drawable.setIconHeight(size);
                        avatarIcon.setImageDrawable(drawable);
                    }
                }
            }
        }
    }

    /**
     * Forces every view to the final values of the current page, with the same targets the spring
     * animations use. It is called after jumps and as the delayed fix-up when a switch is reversed
     * mid-animation.
     */
    public final void applyProgressState() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1390218290")) {
            surgeon.surgeon$dispatch("-1390218290", new Object[]{this});
            return;
        }
        if (isOdysseyShown) {
            slidingContainer.setTranslationX(0.0F);
            homeAppContainer.setTranslationX(containerWidth / 2.0F);
            bottomPanel.setTranslationX(0.0F);
            homeContainer.setAlpha(0.0F);
            homeContainer.setVisibility(View.GONE);
            View background = themeBackground;
            if (background != null) {
                background.setAlpha(1.0F);
                themeBackground.setVisibility(View.VISIBLE);
            }
            contentLayout.setAlpha(0.0F);
            contentLayout.setVisibility(View.GONE);
            odysseyContainer.setAlpha(1.0F);
            odysseyContainer.setVisibility(View.VISIBLE);
            divider.setAlpha(0.0F);
        } else {
            slidingContainer.setTranslationX(-containerWidth);
            homeAppContainer.setTranslationX(0.0F);
            bottomPanel.setTranslationX(-widthOffset);
            homeContainer.setAlpha(1.0F);
            homeContainer.setVisibility(View.VISIBLE);
            View background = themeBackground;
            if (background != null) {
                background.setAlpha(0.0F);
                themeBackground.setVisibility(View.GONE);
            }
            contentLayout.setAlpha(1.0F);
            // Under org control outside "all" mode, the content is made opaque but left hidden.
            if (!FeatureConfig.isOrgControlEnabled() || isAllOrgMode()) {
                contentLayout.setVisibility(View.VISIBLE);
            }
            odysseyContainer.setAlpha(0.0F);
            odysseyContainer.setVisibility(View.GONE);
            divider.setAlpha(1.0F);
        }
    }

    /**
     * Draws the tab's icon-font glyph at iconSize, 20 dp, in the default highlight color. Nothing
     * happens if either the style or the avatar icon is null.
     */
    public void applyTabStyle(TabButtonStyle tabStyle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1785057209")) {
            surgeon.surgeon$dispatch("-1785057209", new Object[]{this, tabStyle});
            return;
        }
        if (tabStyle != null && avatarIcon != null) {
            String iconText = TabIconUtils.getIconText(tabStyle);
            int defaultHighlightIconColor = getDefaultHighlightIconColor();
            IconFontDrawable drawable = new IconFontDrawable(iconText, defaultHighlightIconColor);
            drawable.setIconWidth(iconSize);
            drawable.setIconHeight(iconSize);
            avatarIcon.setImageDrawable(drawable);
        }
    }

    public FernHomeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Pixel sizes and colors are computed here with dp2px and the current dark-mode state. The
     * constructor ends by calling init, after editCallback exists, because init registers it.
     */
    public FernHomeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startAlpha = 0.0F;
        endAngle = 180.0F;
        collapsedRadius = ActivityUtils.dp2px(getContext(), 58.0F);
        topRadius = ActivityUtils.dp2px(getContext(), 12.0F);
        bottomRadius = ActivityUtils.dp2px(getContext(), 58.0F);
        expandedSize = ActivityUtils.dp2px(getContext(), 44.0F);
        cornerA = ActivityUtils.dp2px(getContext(), 20.0F);
        cornerB = ActivityUtils.dp2px(getContext(), 4.0F);
        cornerC = ActivityUtils.dp2px(getContext(), 20.0F);
        cornerD = ActivityUtils.dp2px(getContext(), 32.0F);
        colorFgLevel1 = ResourceUtils.getColorCompat(getContext(), com.dingtalk.nest.R.color.ui_common_fg_z1_color);
        colorWhiteOrBlack4 = ResourceUtils.getColorCompat(getContext(),
                ThemeHelper.isDarkMode() ? com.dingtalk.nest.R.color.ui_common_white4_color
                : com.dingtalk.nest.R.color.ui_common_black4_color);
        colorWhiteOrBlack1 = ResourceUtils.getColorCompat(getContext(),
                ThemeHelper.isDarkMode() ? com.dingtalk.nest.R.color.ui_common_white1_color
                : com.dingtalk.nest.R.color.ui_common_black1_color);
        odysseyAvailable = OdysseyInterface.getInstance().isOnline();
        widthAnimator = null;
        editCallback = new IFernTabEditCallback() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onEnterEditStatus() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "52460695")) {
                    surgeon.surgeon$dispatch("52460695", new Object[]{this});
                    return;
                }
                // While tabs are being edited, the old entry view is dimmed to 0.4 alpha, and on
                // exit it returns to 1. This happens only when the entry is enabled, the home page
                // is showing, and tab editing is enabled.
                if (FernHomeLayout.this.entryEnabled && !FernHomeLayout.this.isOdysseyShown && FeatureConfig.isTabEditEnabled()) {
                    FernHomeLayout.this.findViewById(2131371097).setAlpha(0.4F);
                }
            }

            @Override
            public void onExitEditStatus() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1705171685")) {
                    surgeon.surgeon$dispatch("1705171685", new Object[]{this});
                    return;
                }
                if (FernHomeLayout.this.entryEnabled && !FernHomeLayout.this.isOdysseyShown && FeatureConfig.isTabEditEnabled()) {
                    FernHomeLayout.this.findViewById(2131371097).setAlpha(1.0F);
                }
            }

            @Override
            public void onTabStatusChange() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1863921364")) {
                    surgeon.surgeon$dispatch("1863921364", new Object[]{this});
                }
            }
        };
        init(context);
    }

    public static void logGuide(String message) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-833075280")) {
            surgeon.surgeon$dispatch("-833075280", new Object[]{message});
        }
    }

    /**
     * The red-dot flag is stored under one of two keys, depending on whether OdysseyInterface
     * reports it is initialized. A click stored under one key does not hide the dot while the
     * other key is in use.
     */
    private String getOneEntranceRedDotSpKey() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1088075513")) {
            return (String) surgeon.surgeon$dispatch("1088075513", new Object[]{this});
        }
        if (OdysseyInterface.getInstance().isInitialized()) {
            return "fern_odyssey_entry_icon_clicked_1_1";
        }
        return "fern_odyssey_entry_icon_clicked";
    }

    private void onAvatarClick(View view) {
        // Unlike switchToHome, this runs the return animation without checking isOdysseyShown
        // first.
        animateToHome();
    }

    private void onNoOrgDialogConfirm(DialogInterface dialog, int which) {
        // The dialog's positive button opens the org creation flow.
        ContactInterface.getInterfaceImpl().startCreateOrg(getContext(), 451);
    }

    public final void showExpandedEntry() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1744096433")) {
            surgeon.surgeon$dispatch("-1744096433", new Object[]{this});
            return;
        }
        // Waits for the pre-draw so the rounded layouts receive progress 1 after the card has
        // taken expandedWidth.
        applyExpandProgress(1.0F, expandedWidth, true);
    }

    public final void showCollapsedEntry() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1020310827")) {
            surgeon.surgeon$dispatch("1020310827", new Object[]{this});
            return;
        }
        // Progress 0 at collapsedInnerWidth, applied the same deferred way as the expanded state.
        applyExpandProgress(0.0F, collapsedInnerWidth, true);
    }

    public void openOdyssey() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-494835678")) {
            surgeon.surgeon$dispatch("-494835678", new Object[]{this});
            return;
        }
        // Entry taps go through the animated switch with all of its gates.
        switchToOdyssey(true);
    }

    public final IFeedNotifyStatusListener createFeedListener() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1549776856")) {
            return (IFeedNotifyStatusListener) surgeon.surgeon$dispatch("-1549776856", new Object[]{this});
        }
        // Records whether the feed is notifying and starts or stops the dynamic icon to match.
        // startDynamicIcon still refuses while paused or outside full mode, and onHomeResume
        // retries from the recorded flag.
        return new IFeedNotifyStatusListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onStartNotify() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-411266239")) {
                    surgeon.surgeon$dispatch("-411266239", new Object[]{this});
                    return;
                }
                FernHomeLayout.this.feedNotifying = true;
                FernHomeLayout.this.startDynamicIcon();
            }

            @Override
            public void onStopNotify() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1142678317")) {
                    surgeon.surgeon$dispatch("-1142678317", new Object[]{this});
                    return;
                }
                FernHomeLayout.this.feedNotifying = false;
                FernHomeLayout.this.stopDynamicIcon();
            }
        };
    }

    public final boolean isAllOrgMode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "9023231")) {
            return (Boolean) surgeon.surgeon$dispatch("9023231", new Object[]{this});
        }
        // "all" is also the default, so with org control off this stays true.
        return TextUtils.equals(orgStatus, "all");
    }

    public final boolean isHalfMode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1925296991")) {
            return (Boolean) surgeon.surgeon$dispatch("1925296991", new Object[]{this});
        }
        return TextUtils.equals(orgStatus, "half");
    }

    public final boolean isHideMode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "342362542")) {
            return (Boolean) surgeon.surgeon$dispatch("342362542", new Object[]{this});
        }
        return TextUtils.equals(orgStatus, "hide");
    }

    public final boolean isUserInactiveState() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "86183941")) {
            return (Boolean) surgeon.surgeon$dispatch("86183941", new Object[]{this});
        }
        // An inactive user counts only in "all" mode. For "half" or "hide" this is false, whatever
        // the launch state says.
        return isAllOrgMode() && OdysseyLaunchState.INSTANCE.isUserInactive();
    }

    public final boolean isFullMode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "737887904")) {
            return (Boolean) surgeon.surgeon$dispatch("737887904", new Object[]{this});
        }
        // For example, "all" with an inactive user or with no org is not full mode but a collapsed
        // one.
        return isAllOrgMode() && !isUserInactiveState() && !isNoOrg();
    }

    public final boolean isCollapsedEntry() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-803330236")) {
            return (Boolean) surgeon.surgeon$dispatch("-803330236", new Object[]{this});
        }
        // A collapsed mode is "half", an inactive user in "all", or no org at all. Note that no
        // org makes even "hide" count as collapsed, and refreshEntryState checks collapsed before
        // hide.
        return isHalfMode() || isUserInactiveState() || isNoOrg();
    }

    public void setDragEnable(boolean enable) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1367628994")) {
            surgeon.surgeon$dispatch("1367628994", new Object[]{this, enable});
            return;
        }
        // Both touch handlers read this flag on every event, so turning it off mid-gesture hands
        // the rest of that gesture to FrameLayout.
        dragEnabled = enable;
    }

    public void setHomePageStatusInterface(IHomeStatusListener listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1763129633")) {
            surgeon.surgeon$dispatch("-1763129633", new Object[]{this, listener});
            return;
        }
        // Set this listener before the first layout, because onSizeChanged passes the containers
        // to it only once.
        homeStatusListener = listener;
    }
}
