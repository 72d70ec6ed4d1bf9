/*
 * Wraps a cancellation handler so it runs at most once: invoke and onCancel both compare-and-set
 * _invoked from 0 to 1, so later or concurrent calls skip handler.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class OnceCancelHandler(
        private val handler: (Throwable?) -> Unit
) : CancelHandler() {

    @Volatile
    private var _invoked = 0

    override fun invoke(cause: Throwable?) = onCancel(cause)

    override fun onCancel(cause: Throwable?) {
        if (invokedUpdater.compareAndSet(this, 0, 1))
            handler.invoke(cause)
    }

    companion object {
        private val invokedUpdater =
                AtomicIntegerFieldUpdater.newUpdater(OnceCancelHandler::class.java, "_invoked")
    }
}
