/*
 * Another name for DingerCurrentDeviceInfo; both names denote the same type.
 */
package unnamed

typealias SelectedDevice = DingerCurrentDeviceInfo
