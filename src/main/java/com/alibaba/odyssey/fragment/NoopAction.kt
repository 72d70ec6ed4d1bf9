/*
 * An action that does nothing, for places that require a callback but have none to run.
 */
package com.alibaba.odyssey.fragment

object NoopAction : () -> Unit {
    override fun invoke() {
    }
}
