/*
 * Drives the splash screen, with start-up, sync and animation steps chained by callbacks.
 * startUpProcess runs the start-up manager, and when it completes, saveVersion stores the version
 * and calls synchronize. synchronize starts API synchronization and asks the view to load the
 * splash GIF. Whether the GIF loads or fails, the view is told to move on. Rx subscriptions share
 * one CompositeDisposable, and onDestroy disposes it.
 */
package jp.tallevel.app.ui.splash

import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import jp.tallevel.api.di.kotlin.SchedulerProvider
import jp.tallevel.api.di.kotlin.SchedulerProviderInterface
import jp.tallevel.api.repository.ApiServiceFactory
import jp.tallevel.api.repository.core.StoreApi
import jp.tallevel.app.MyApplication
import jp.tallevel.app.manager.AppConfigurationsManager
import jp.tallevel.app.manager.StartUpProcessManager
import jp.tallevel.app.manager.SynchronizeApiManager
import jp.tallevel.core.manager.AccountManager
import jp.tallevel.core.toolkit.log.MGReLogger
import jp.tallevel.core.toolkit.sp.SharedPreferencesManager
import jp.tallevel.datamodel.AppConfigurations

class SplashPresenter(
    override val view: SplashContract.View,
    private val service: StoreApi = ApiServiceFactory.createServiceFor(StoreApi::class.java),
    private val schedulers: SchedulerProviderInterface = SchedulerProvider,
    private val prefs: SharedPreferencesManager = SharedPreferencesManager.getInstance(),
    private val appConfigurationsManager: AppConfigurationsManager = AppConfigurationsManager
) : SplashContract.Presenter {

    /**
     * Filled only by onReadyToStartMainActivity; until then shouldShowBrandList sees null and
     * returns false.
     */
    private var appConfigurations: AppConfigurations? = null
    /**
     * Set while a store lookup is in flight, so repeated getStoreNear calls are ignored.
     */
    override var loading: Boolean = false

    private val disposable = CompositeDisposable()

    override fun onDestroy() {
        disposable.dispose()
    }

    /**
     * When the Maybe completes empty, startMainActivity is still called, with appConfigurations
     * left null. When it emits a value, that value is cached first.
     */
    override fun onReadyToStartMainActivity() {
        appConfigurationsManager.getMaybe()
            .subscribeBy(
                onComplete = {
                    view.startMainActivity()
                },
                onSuccess = {
                    appConfigurations = it

                    view.startMainActivity()
                }
            ).addTo(disposable)
    }

    /**
     * Returns true when either provider is on. For example, GPS off and network on gives true.
     */
    override fun isLocationEnabled(context: Context): Boolean {

        val lm: LocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        val gpsEnable = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnable = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        MGReLogger.d("isLocationEnabled: gpsEnable=$gpsEnable networkEnable=$networkEnable")

        return gpsEnable || networkEnable
    }

    override fun getStoreNear(location: Location) {
        if (loading) return
        // The response is not used. Only the loading flag and error logging depend on the result.
        service.detectStore(
            location.latitude,
            location.longitude,
            1
        ).observeOn(schedulers.mainThread())
            .subscribeOn(schedulers.io())
            .subscribe(object : SingleObserver<Any> {
                // The flag is raised on subscription rather than before the call. The subscription
                // is added to the shared disposable, so onDestroy cancels an unfinished lookup.
                override fun onSubscribe(d: Disposable) {
                    loading = true
                    disposable.add(d)
                }

                override fun onSuccess(t: Any) {
                    loading = false
                }

                override fun onError(e: Throwable) {
                    loading = false
                    MGReLogger.w(e)
                }
            })
    }

    /**
     * Runs the application's force-update check only for users who are not authorized.
     */
    override fun checkForceUpdateIfNeeded() {
        if (!AccountManager.isAuthorized()) {
            MyApplication.getInstance().checkForceUpdate()
        }
    }

    override fun startUpProcess() {
        StartUpProcessManager().start(object : StartUpProcessManager.StartUpProcessListener {
            override fun onComplete() {
                saveVersion()
            }
        })
    }

    /**
     * Called from the start-up listener once start-up completes, so synchronization and the splash
     * animation begin only after that point.
     */
    override fun saveVersion() {
        SharedPreferencesManager.getInstance().saveVersion()
        synchronize()
    }

    /**
     * All three must hold: the brand setting, a non-null brand entry in the cached configurations,
     * and the first-show preference. For example, a null cached config gives false even when the
     * other two are true.
     */
    override fun shouldShowBrandList(): Boolean {
        val brandEnable = appConfigurationsManager.isBrandEnableByConfig()  &&
                appConfigurations?.contentsSetting?.brand != null
        val isFirstBrandListShow = prefs.isFirstBrandListShow()
        return brandEnable && isFirstBrandListShow
    }

    private fun synchronize() {
        SynchronizeApiManager.synchronize()
        // Returning false from both callbacks leaves Glide's normal handling of the target
        // unchanged. Only the page move is added, and it happens on failure as well as on success.
        view.loadSplashGif(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                view.onPageMoveStart()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                view.onPageMoveStart()
                return false
            }
        })
    }
}
