package unnamed;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.wukong.im.Message;

/**
 * Builds the parameters of a space download from the file and the message that carried it.
 */
public final class CSpaceParamFactory {
    private CSpaceParamFactory() {
    }

    public static SpaceDownloadParam create(SpaceDo spaceDo, Message message) {
        SpaceDownloadParam param = new SpaceDownloadParam();
        if (spaceDo != null) {
            param.spaceId = spaceDo.spaceId;
            param.fileId = spaceDo.fileId;
            param.fileType = spaceDo.fileType;
            param.setEncrypted(spaceDo.isEncrypt);
        }
        if (message != null) {
            param.messageId = message.messageId();
        }
        return param;
    }
}
