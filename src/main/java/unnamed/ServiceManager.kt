/*
 * Owns the detail page's five services for the page's life. init creates them, keys each by its
 * own class and then initialises them in insertion order. onTextLoaded and release pass to every
 * service in that same order, and release empties the map so that later lookups return null.
 */
package unnamed

import com.alibaba.android.flash.detail.DetailData

/** Creates the detail page's services, hands them out by class and releases them with the page. */
class ServiceManager(private val presenter: FlashDetailPresenter, private val detailData: DetailData) {

    private val services = LinkedHashMap<Class<*>, DetailService>()

    fun init() {
        services[ContentService::class.java] = ContentService(presenter, detailData)
        services[EditService::class.java] = EditService(presenter, detailData)
        services[DetailSearchService::class.java] = DetailSearchService(presenter, detailData)
        services[CommerceService::class.java] = CommerceService(presenter, detailData)
        services[FlashExportService::class.java] = FlashExportService(presenter, detailData)
        services.values.forEach { it.init() }
    }

    /**
     * The cast is unchecked, so a wrong type argument fails where the caller uses the result, not
     * here. An unregistered or null class gives null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : DetailService> getService(clazz: Class<*>?): T? = services[clazz] as T?

    fun onTextLoaded() {
        services.values.forEach { it.onTextLoaded() }
    }

    fun release() {
        services.values.forEach { it.release() }
        services.clear()
    }
}
