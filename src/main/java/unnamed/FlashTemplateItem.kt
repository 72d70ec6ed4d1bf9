package unnamed

import com.alibaba.android.flash.idl.model.TemplateBriefInfoModel

/** A template card of the home guide: type 0 at start (first six), 1 once the full list came. */
class FlashTemplateItem(val type: Int, val template: TemplateBriefInfoModel)
