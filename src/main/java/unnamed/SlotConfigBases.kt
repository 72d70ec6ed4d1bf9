package unnamed

/*
 * Bases of the framework's config objects. Each slot config answers its sort index (null when it has none);
 * an app-entry slot also answers its name, icons, action and icon-font name.
 */

open class BaseConfig

abstract class SlotBase {
    abstract fun getSortIndex(): Int?
}

abstract class BaseSlotConfig {
    abstract fun getSortIndex(): Int?
}

abstract class SlotConfigBase {
    abstract fun getSortIndex(): Int?
}

abstract class SortableConfig {
    abstract fun getSortIndex(): Int?
}

abstract class BaseSlotConfig2 {
    abstract fun getName(): String?
    abstract fun getIconUrl(): String?
    abstract fun getDarkIconUrl(): String?
    abstract fun getActionUrl(): String?
    abstract fun getIconfontName(): String?
    abstract fun getSortIndex(): Int?
}
