package unnamed

/** One entry of a ConfHomeManageGroup. */
class ConfHomeManageItem
