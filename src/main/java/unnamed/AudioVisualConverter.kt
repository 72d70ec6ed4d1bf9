package unnamed

import com.alibaba.android.flash.detail.doa.AudiovisualData
import com.alibaba.android.flash.idl.model.AudioVisualisationModel

/** Builds the speaker-direction data of the detail page from the server's model. */
object AudioVisualConverter {

    /** Null when the server sent no model. */
    @JvmStatic
    fun toAudiovisual(model: AudioVisualisationModel?): AudiovisualData? =
        model?.let { AudiovisualData(it.doaFileUrl) }

    /** As toAudiovisual. */
    @JvmStatic
    fun convert(model: AudioVisualisationModel?): AudiovisualData? = toAudiovisual(model)
}
