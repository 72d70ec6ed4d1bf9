/*
 * Options for a member query: limit, RPC, robot and display-name flags.
 */
package unnamed

data class MemberQueryArgs(
    val count: Int = Int.MAX_VALUE,
    val forceRpc: Boolean = false,
    val queryRobot: Boolean = false,
    val queryDisplayName: Boolean = false,
)
