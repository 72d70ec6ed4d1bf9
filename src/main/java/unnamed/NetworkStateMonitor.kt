/*
 * Watches the system's network through a ConnectivityManager callback and reports debounced state
 * to a listener. install creates one process-wide instance, starts the RxJava pipeline and then
 * registers the callback: for the default network from API 24, otherwise with a plain
 * NetworkRequest. uninstall clears the tagged callbacks, disposes the pipeline, unregisters and
 * drops the instance. onAvailable and onLost push the network into a BehaviorProcessor; once 350
 * ms pass with no new network, the latest one has its capabilities read, and four flags go to the
 * listener on the main thread. The installed listener is a CallbackBroadcaster, which forwards to
 * every entry in callbacks.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import android.os.Build
import com.alicloud.backup.util.OnNetworkStateChangedCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class NetworkStateMonitor(private val connectivityManager: ConnectivityManager,
                                   private val listener: OnNetworkStateChangedCallback?) : ConnectivityManager.NetworkCallback() {


    /**
     * Holds the most recent network and replays it to new subscribers.
     */
    private val networkProcessor = BehaviorProcessor.create<Network>()

    private var disposable: Disposable? = null


    private fun startPolling() {
        // debounce drops a network if another arrives within 350 ms, so a rapid lost/available
        // flip produces only one report, for the last network.
        disposable = networkProcessor.debounce(350, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ network ->
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // When capabilities are null, for example for a network the system no longer knows,
            // all four flags fall back to false.
            val wifi = capabilities?.hasTransport(TRANSPORT_WIFI)?:false
            val cellular = capabilities?.hasTransport(TRANSPORT_CELLULAR)?:false
            val vpn = capabilities?.hasTransport(TRANSPORT_VPN)?:false
            // connected only reflects that the network declares the internet capability.
            val connected = capabilities?.hasCapability(NET_CAPABILITY_INTERNET)?:false

            listener?.onNetWorkStateChanged(connected,wifi,cellular,vpn)
        }, {
            it.printStackTrace()
        })
    }

    private fun stopPolling() {
        disposable?.dispose()
    }


    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        networkProcessor.onNext(network)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        networkProcessor.onNext(network)
    }
    override
    fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        // Capability changes are not pushed into the processor, so they produce no report by
        // themselves.
        super.onCapabilitiesChanged(network, networkCapabilities)
    }

    companion object{

        private var instance: NetworkStateMonitor? = null

        @JvmStatic
        fun install(context: Context?){
            // Returns before doing anything if the context or the service is missing; a second
            // install while an instance exists does nothing.
            val connectivityManager = context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager?:return
            if (instance !=null){
                return
            }
            instance = NetworkStateMonitor(connectivityManager,CallbackBroadcaster())
            // The subscription is set up before registration, so callbacks delivered right after
            // registering pass through the pipeline.
            instance?.startPolling()
            instance?.apply {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        connectivityManager.registerDefaultNetworkCallback(this)
                    }else{
                        val request: NetworkRequest = NetworkRequest.Builder().build()
                        connectivityManager.registerNetworkCallback(request, this)
                    }
                }catch (e:Exception){
                    // If registration throws, the exception is only printed; the instance stays
                    // set and its pipeline keeps running.
                    e.printStackTrace()
                }
            }
        }


        @JvmStatic
        fun uninstall(context: Context?){
            context?:return
            // Removes every registered tag, not only the caller's.
            callbacks.clear()
            instance?.stopPolling()
            val connectivityManager = context.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            instance?.apply {
                try {
                    connectivityManager?.unregisterNetworkCallback(this)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            // Clearing the instance lets a later install create and register a fresh monitor.
            instance = null
        }

        /**
         * Keyed by tag, so adding with an existing tag replaces the earlier callback.
         */
        internal val callbacks  = ConcurrentHashMap<String,OnNetworkStateChangedCallback?>()


        @JvmStatic
        fun addCallback(tag:String,callback: OnNetworkStateChangedCallback?){
            // ConcurrentHashMap does not accept null values
            if (callback == null) {
                // Passing null removes the tag's entry instead of storing a null value.
                callbacks.remove(tag)
            } else {
                callbacks[tag] = callback
            }
        }

        @JvmStatic
        fun removeCallback(tag: String){
            callbacks.remove(tag)
        }

    }
}
