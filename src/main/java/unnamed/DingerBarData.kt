package unnamed

import java.io.Serializable

/** The data of the recorder-device bar row of the flash home list. */
class DingerBarData : Serializable
