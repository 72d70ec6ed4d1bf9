/*
 * Builds ad-position objects that describe badge styles (red dot, number, avatar with text,
 * picture with text) and posts them to the ads interface as external data, or hides ad widgets.
 * Each public builder starts from createPosition, fills in style fields, then calls
 * setExternalData. The red-dot and number variants also post a copy under the secondary id when
 * the student-world flag is on.
 */
package unnamed;

import com.alibaba.android.dingtalk.ads.base.AdsInterface;
import com.alibaba.android.dingtalk.ads.base.models.AdsPositionLifecycleObject;
import com.alibaba.android.dingtalk.ads.base.models.AdsPositionObject;
import com.alibaba.android.dingtalk.ads.base.models.AdsPositionStyleObject;
import com.alibaba.android.dingtalk.ads.base.type.AdsLifecycleType;
import com.alibaba.android.dingtalkbase.widgets.views.ads.AdsStyleType;

public class AdsPositionHelper {

    /**
     * Each call stamps ver with the current time in milliseconds, so objects built one after
     * another for the same id carry rising versions; passing -1 as priority leaves priority unset.
     */
    public static AdsPositionObject createPosition(int priority, int type) {
        AdsPositionObject adsPositionObject = new AdsPositionObject();
        adsPositionObject.id = AdsPositionIds.PRIMARY;
        adsPositionObject.ver = System.currentTimeMillis();
        adsPositionObject.lifecycle = new AdsPositionLifecycleObject();
        // Lifecycle is a bit mask where the click type's value picks the bit; if that value were
        // 2, the mask would be 1 << 2 = 4.
        adsPositionObject.lifecycle.lifecycle = 1 << AdsLifecycleType.LIFECYCLE_CLICK.getValue();
        adsPositionObject.style = new AdsPositionStyleObject();
        adsPositionObject.style.redPoint = true;
        if (priority != -1) {
            adsPositionObject.priority = priority;
        }
        adsPositionObject.style.type = type;
        return adsPositionObject;
    }

    public static void hideAdsWidgets() {
        AdsInterface.getInterfaceImpl().setWidgetHiden("ADS_0802", true);
        // The second widget is hidden only when the student-world flag is enabled.
        if (ContactFeatureFlags.isStudentWorldEnabled()) {
            AdsInterface.getInterfaceImpl().setWidgetHiden("ADS_0401", true);
        }

    }
    public static void setAvatarRedDot(String text, String avatarUrl) {
        // Avatar variants pass -1, so no priority is set, and they put the avatar URL into
        // mediaId.
        AdsPositionObject object = createPosition(-1, AdsStyleType.STYLE_AVATAR_REDDOT.getValue());
        object.style.text = text;
        object.style.mediaId = avatarUrl;
        AdsInterface.getInterfaceImpl().setExternalData(object);
    }

    public static void setTextAvatarRedDot(String actText, String text, String avatarUrl) {
        AdsPositionObject object = createPosition(-1, AdsStyleType.STYLE_TEXT_AVATAR_REDDOT.getValue());
        object.style.text = text;
        object.style.mediaId = avatarUrl;
        object.style.actText = actText;
        AdsInterface.getInterfaceImpl().setExternalData(object);
    }

    public static void showRedDot() {
        AdsPositionObject object = createPosition(99, AdsStyleType.STYLE_REDDOT.getValue());
        AdsInterface.getInterfaceImpl().setExternalData(object);
        if (ContactFeatureFlags.isStudentWorldEnabled()) {
            // The clone takes the secondary id, so the same style is posted under both ids.
            AdsPositionObject asObject = AdsPositionObject.clone(object);
            asObject.id = AdsPositionIds.SECONDARY;
            AdsInterface.getInterfaceImpl().setExternalData(asObject);
        }
    }

    public static void showNumberBadge(int badgeNumber) {
        AdsPositionObject object = createPosition(99, AdsStyleType.STYLE_NUM.getValue());
        object.style.number = badgeNumber;
        AdsInterface.getInterfaceImpl().setExternalData(object);
        if (ContactFeatureFlags.isStudentWorldEnabled()) {
            AdsPositionObject asObject = AdsPositionObject.clone(object);
            asObject.id = AdsPositionIds.SECONDARY;
            AdsInterface.getInterfaceImpl().setExternalData(asObject);
        }
    }

    /**
     * The pic argument is stored in style.text, and no secondary-id copy is sent for this style.
     */
    public static void showRedDotPicText(String pic) {
        AdsPositionObject object = createPosition(99, AdsStyleType.STYLE_REDDOT_PIC_TEXT.getValue());
        object.style.text = pic;
        AdsInterface.getInterfaceImpl().setExternalData(object);
    }

}
