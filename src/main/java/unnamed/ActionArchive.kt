/*
 * Declares its own action type; every member comes from BaseTouchAction.
 */
package unnamed

class ActionArchive : BaseTouchAction()
