package unnamed

/** A settings row that opens something: the flash pages' name for ActionSettingItem. */
typealias SettingListItem = ActionSettingItem
