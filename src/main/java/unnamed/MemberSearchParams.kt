/*
 * Holds member search options: whether to leave out members who have not joined the conference, a
 * result limit of 20 by default, and a result offset.
 */
package unnamed

/**
 * [name] 成员搜索结果参数对象
 *
 */
data class MemberSearchParams(
    /** 是否忽略未加入会议的用户 */
    var ignoreInactiveMember: Boolean = false,
    /** 搜索结果阈值 */
    val searchThreshold: Int = 20,
    /** 结果偏移量 */
    val offset: Int = 0
) {

    override fun toString(): String =
        "ConfMemberSearchParams(ignoreInactiveMember=$ignoreInactiveMember, searchThreshold=$searchThreshold, offset=$offset)"
}
