/*
 * Drives the account-restore screen: it validates what the user entered, sends it to the restore
 * API, and saves the returned credentials and settings. A click goes through onClickRestore to
 * restore, and RestoreObserver receives the response on the main thread. save then writes
 * authorization, account and configurations locally and passes the account code to analytics and
 * AppsFlyer. The loading flag is only stored here, and restore ignores calls while it is true.
 */
package jp.tallevel.app.ui.membership.restore

import com.appsflyer.AppsFlyerLib

import jp.tallevel.api.di.kotlin.SchedulerProvider
import jp.tallevel.api.di.kotlin.SchedulerProviderInterface
import jp.tallevel.api.repository.ApiServiceFactory
import jp.tallevel.app.api.repository.RestoreApi
import jp.tallevel.app.datamodel.Restore
import jp.tallevel.app.manager.AppConfigurationsManager
import jp.tallevel.core.MGReBaseApplication
import jp.tallevel.core.RetryAction
import jp.tallevel.core.toolkit.sp.SharedPreferencesManager
import jp.tallevel.core.ui.ApiErrorReceiver

class RestorePresenter(
    override val view: RestoreContract.View,
    private val schedulers: SchedulerProviderInterface = SchedulerProvider,
    private val prefs: SharedPreferencesManager = SharedPreferencesManager.getInstance(),
    private val appConfigurationsManager: AppConfigurationsManager = AppConfigurationsManager
) : RestoreContract.Presenter {

    private var loadingState: Boolean = false
    /**
     * The cast fails at construction unless the view also implements ApiErrorReceiver.
     */
    override val apiErrorReceiver: ApiErrorReceiver = view as ApiErrorReceiver
    private val service = ApiServiceFactory.createServiceFor(RestoreApi::class.java)

    override var loading: Boolean
        get() = loadingState
        set(value) {
            loadingState = value
        }

    override fun onViewCreated() {
        view.setupViews()
    }

    override fun onStart() {
        view.restored?.let { view.showRestored() }
    }

    override fun onClickRestore() {
        if (view.restore.isValid()) {
            restore(view.restore.toParameters())
        } else {
            view.showValidationError()
        }
    }

    fun restore(parameters: RestoreApi.RestoreParameters) {
        if (loading) {
            return
        }

        view.showProgress(true)

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // whatever order the two calls appear in.
        service.restore(parameters)
            .observeOn(schedulers.mainThread())
            .subscribeOn(schedulers.io())
            .subscribe(RestoreObserver(this, parameters))
    }

    override fun showErrorMessage(message: String, retry: RetryAction?) {
        // The retry action is not used; the view gets only the message.
        view.showAlert(message)
    }

    fun save(restore: Restore) {
        prefs.apply {
            userAuthorization = restore.authorization
            userAccount = restore.account
        }
        appConfigurationsManager.updateAppConfigurations(restore.appConfigurations)

        prefs.apply {
            membersCard = null
        }
        MGReBaseApplication.getInstance().updateDeviceToken()

        MGReBaseApplication.getInstance().advancedGaManager.apply {
            // A null account code falls back to an empty string here, while AppsFlyer below
            // receives the code unchanged.
            setCustomDimensionCode(restore.account.code ?: "", restore.authorization.accessToken)
        }

        AppsFlyerLib.getInstance().setCustomerUserId(restore.account.code)
    }
}
