/*
 * Sends this device's push token and its notification and location-service state to the backend
 * DeviceApi, and skips the request when the same parameters were already sent successfully or are
 * still being sent. register looks up the token, hands it to ZalviNix, then builds the parameters
 * with getRegisterParameter and sends them. oldValue holds the last parameters the server
 * accepted, and pendingValue holds the ones in flight; pendingValue is only touched under this
 * object's lock. update clears oldValue first, so that parameters that have not changed are no
 * longer treated as already sent.
 */
package jp.tallevel.app.manager

import jp.tallevel.api.handler.kotlin.ApiResponseEmptyContentSimpleObserver
import jp.tallevel.api.kotlin.ApiReceiver
import jp.tallevel.api.repository.ApiServiceFactory
import jp.tallevel.api.repository.core.DeviceApi
import jp.tallevel.app.service.ZalviNixNotificationService
import jp.tallevel.core.manager.AccountManager
import jp.tallevel.core.toolkit.log.MGReLogger
import jp.tallevel.core.toolkit.net.FirebaseMessagingUtil
import jp.tallevel.core.toolkit.permission.PermissionUtil
import kotlin.concurrent.thread

object CustomDeviceRegisterManager: ApiReceiver {
    override var loading = false
    @Volatile
    private var oldValue: DeviceApi.RegisterParameters? = null
    /**
     * Set just before a request is sent, and cleared when that request completes, so two register
     * calls running at once with equal parameters produce only one request.
     */
    private var pendingValue: DeviceApi.RegisterParameters? = null
    private var service: DeviceApi? = null

    fun register() {
        // When either condition holds, nothing runs at all: no thread is started and ZalviNix is
        // not called.
        if (PopupManager.loading || !AccountManager.isAuthorized) {
            return
        }
        // Token lookup, ZalviNix registration and the request all run on a new worker thread, not
        // the caller's.
        thread {
            // If the lookup throws, token becomes null, and ZalviNix below then tries its own
            // token lookup.
            val token = try {
                FirebaseMessagingUtil.getToken()
            } catch(e: Throwable) {

                if(e.message == "SERVICE_NOT_AVAILABLE") {
                    MGReLogger.d("unable to use google-play-developer-service")
                }
                MGReLogger.w("registration_id not available: ${e.message}")
                null
            }
            // Built even for a null token, which becomes an empty string; the null check below
            // keeps such parameters from being sent.
            val params = getRegisterParameter(token)

            // register to ZalviNix
            ZalviNixNotificationService.registerDeviceTokenIfNeeded(token)

            // Stops when there is no token or the parameters equal the last ones sent
            // successfully; the ZalviNix registration above has already run either way.
            synchronized(this) {
                // Matching uses equals of RegisterParameters. For example, a second call that
                // arrives while an identical request is in flight sees pendingValue == params and
                // returns.
                if (token === null || this.oldValue == params || this.pendingValue == params) {
                    return@thread
                }
                this.pendingValue = params
            }
            val api = ApiServiceFactory.createServiceFor(DeviceApi::class.java)
            service = api
            // Only a successful response updates oldValue, so a failed request leaves the cache
            // unchanged and a later register tries again.
            api!!.register(params).subscribe(object : ApiResponseEmptyContentSimpleObserver(this@CustomDeviceRegisterManager) {
                override fun onRequestSuccess() {
                    modifyMemoryCache(params)
                }

                override fun onRequestComplete() {
                    synchronized(this@CustomDeviceRegisterManager) {
                        // Clears the value only if it still matches this request, so a newer
                        // request's pending parameters, set meanwhile by another thread, are not
                        // wiped.
                        if (pendingValue == params) {
                            pendingValue = null
                        }
                    }
                    service = null
                }
            })
        }
    }

    /**
     * A null token is sent as an empty string.
     */
    fun getRegisterParameter(token: String?): DeviceApi.RegisterParameters {
        return DeviceApi.RegisterParameters(
            token ?: "",
            PermissionUtil.getAreNotificationsEnabled(),
            PermissionUtil.isLocationServiceEnabled()
        )
    }

    fun update() {
        clearMemoryCache()
        register()
    }

    fun modifyMemoryCache(newValue: DeviceApi.RegisterParameters) {
        this.oldValue = newValue
    }

    fun clearMemoryCache() {
        this.oldValue = null
    }
}
