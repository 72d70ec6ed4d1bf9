/*
 * Converts an IDL TextPolishingCardModel into a plain bean. Only cardInstanceId is copied, and a
 * null model gives a null card rather than an empty one.
 */
package unnamed

import com.alibaba.android.dingtalkim.models.idl.TextPolishingCardModel

class TextPolishingCard {
    var cardInstanceId: String? = null

    companion object {
        @JvmStatic
        fun fromModel(model: TextPolishingCardModel?): TextPolishingCard? {
            var bean: TextPolishingCard? = null
            // A new bean is created only when a model is supplied.
            if (model != null) {
                bean = TextPolishingCard()
                bean.cardInstanceId = model.cardInstanceId
            }
            return bean
        }
    }
}
