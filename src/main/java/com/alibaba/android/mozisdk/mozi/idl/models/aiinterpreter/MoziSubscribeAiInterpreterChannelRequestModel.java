/*
 * Holds the request to set a member's interpreting channels in one conference and scene, with each
 * channel given as a SubLanguageInfo. decode maps tags 1 to 4 onto the fields by their @FieldId.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.List;

/**
 * Sets the interpreting channels a member listens to; an empty list leaves only the original voice.
 */
public final class MoziSubscribeAiInterpreterChannelRequestModel implements Marshal {

    @FieldId(1)
    public String requestId;

    @FieldId(2)
    public String conferenceId;

    @FieldId(3)
    public List<com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.SubLanguageInfo> targetLanguages;

    /**
     * Here scene is field 4, after the list, whereas the config request carries it as field 3;
     * tags must follow this class's own numbering.
     */
    @FieldId(4)
    public String scene;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.requestId = (String) data;
                break;
            case 2:
                this.conferenceId = (String) data;
                break;
            case 3:
                // This raw cast checks only the List itself, so an entry that is not a
                // SubLanguageInfo fails only when it is read.
                this.targetLanguages = (List<com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.SubLanguageInfo>) data;
                break;
            case 4:
                this.scene = (String) data;
                break;
            default:
                break;
        }
    }
}
