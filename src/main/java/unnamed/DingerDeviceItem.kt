/*
 * Lets Kotlin code use the shorter name DingerDeviceItem for DingerDeviceItemData.
 */
package unnamed

typealias DingerDeviceItem = DingerDeviceItemData
