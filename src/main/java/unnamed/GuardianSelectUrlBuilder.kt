/*
 * Builds a DingTalk deep link that opens a mini app's guardian-selection page for a class.
 */
package unnamed

import java.text.MessageFormat

object GuardianSelectUrlBuilder {
    /**
     * 构建深链
     */
    fun buildSelectGuardianUrl(from: String?, corpId: String?, classId: String?): String {
        // MessageFormat fills {0} through {2} with the arguments as given and writes null as the
        // text null.
        return MessageFormat.format("dingtalk://dingtalkclient/action/open_mini_app?miniAppId=YOUR_MINI_APP_ID&ddJointNavi=1001&query=lwfrom%3D{0}&page=pages%2Fchoose-guardians%2Findex%3FcorpId%3D{1}%26classId%3D{2}&ddMode=push&mainTask=true&keepAlive=false", from, corpId, classId)
    }
}
