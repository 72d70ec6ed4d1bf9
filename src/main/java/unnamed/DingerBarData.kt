package unnamed

/** The data of the recorder-device bar row of the flash home list: the device bar state. */
typealias DingerBarData = DingerHeader

/** The device bar state as the device plugin hands it out. */
typealias DingerHeaderData = DingerHeader
