package unnamed

/** Names a preference file per account: the node, then the account's nick (uid). */
object PrefNameBuilder {
    @JvmStatic
    fun build(nick: String, node: String): String = node + "_" + nick
}
