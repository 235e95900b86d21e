/*
 * Runs the server synchronize request for regular accounts, and always re-fetches the bottom-tab
 * layouts first. synchronize(listener) returns early while loading is set. When isAllowed fails,
 * it tells the SynchronizeHelper that no sync is required and stops there. Otherwise it subscribes
 * on the io scheduler, delivers the result on the main thread, and passes it to a
 * SynchronizeObserver that holds the optional listener and this manager.
 */
package jp.tallevel.app.manager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.tallevel.api.kotlin.ApiReceiver
import jp.tallevel.api.repository.ApiServiceFactory
import jp.tallevel.app.api.repository.SynchronizeApi
import jp.tallevel.cassette.repository.CassetteLayoutRepository
import jp.tallevel.core.Auth
import jp.tallevel.core.error.MGReError
import jp.tallevel.core.manager.AccountManager
import jp.tallevel.core.manager.synchronize.SynchronizeApiManagerInterface
import jp.tallevel.core.manager.synchronize.SynchronizeHelper

object SynchronizeApiManager: ApiReceiver, SynchronizeApiManagerInterface {

    /**
     * Calls SynchronizeHelper.get() on every access instead of keeping a reference.
     */
    private val helper: SynchronizeHelper
        get() = SynchronizeHelper.get()
    private var service: SynchronizeApi? = null

    override var loading = false

    interface Callback {
        fun onSuccess()
        fun onFail(error: MGReError)
    }

    fun synchronize(listener: Callback? = null) {
        if (loading) {
            return
        }

        // 情報を同期するときは、 layoutの情報も最新情報を取得しなおしておく
        CassetteLayoutRepository.syncFetchBottomTabLayouts(false)

        // The layout fetch above has already run even when sync is not allowed.
        if(!isAllowed()) {
            helper.notRequired()
            return
        }
        service = ApiServiceFactory.createServiceFor(SynchronizeApi::class.java)
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) lets the
        // observer and listener touch UI state.
        service!!.synchronize().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
            SynchronizeObserver(listener,this)
        )
    }

    /**
     * 情報を同期させる
     */
    override fun synchronize() {
        // Used through SynchronizeApiManagerInterface; it syncs with no callback.
        synchronize(null)
    }

    override fun isAllowed(): Boolean {
        // Both checks must pass: the auth type must be guest-regular or provisional-regular, and
        // AccountManager must report a regular account.
        val isRegularType = Auth.isGuestRegularType() || Auth.isProvisionalRegularType()
        return isRegularType && AccountManager.isRegular
    }
}
