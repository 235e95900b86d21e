/*
 * Receives login credentials from page JavaScript, posts them to the login API, saves the
 * resulting account, and reports a numeric outcome back to the page. saveUserLogin checks the
 * "email|password" string and then subscribes to the login request. The request runs on the io
 * scheduler, and its result is delivered on the main thread. Outcomes are passed to the page
 * through callDidEndSaveLogin: 1 for rejected input, 2 when the API routes an error to the
 * receiver, and 0 after a successful save. The page needs a global didEndSaveLogin function to
 * receive the code.
 */
package jp.tallevel.app.web

import android.webkit.JavascriptInterface
import android.webkit.WebView
import jp.tallevel.api.di.kotlin.SchedulerProvider
import jp.tallevel.api.di.kotlin.SchedulerProviderInterface
import jp.tallevel.api.handler.kotlin.ApiResponseSingleContentObserver
import jp.tallevel.api.kotlin.ApiSingleReceiver
import jp.tallevel.api.repository.ApiServiceFactory
import jp.tallevel.api.response.kotlin.ApiResponse
import jp.tallevel.app.account.saveAccount
import jp.tallevel.app.api.repository.LoginApi
import jp.tallevel.app.datamodel.Login
import jp.tallevel.app.datamodel.util.LoginResultUtils.toLoginResult
import jp.tallevel.app.manager.CustomDeviceRegisterManager
import jp.tallevel.core.RetryAction
import jp.tallevel.core.manager.AccountManager
import jp.tallevel.core.toolkit.sp.SharedPreferencesManager
import jp.tallevel.core.ui.ApiErrorReceiver

/**
 * JS call receiver for custom webview
 *
 * @param webView              webview object to call js
 * @param loginService         service to post login
 * @param schedulers           schedulers for thread
 */
class CustomJavascriptInterface(
    private val webView: WebView?,
    private val loginService: LoginApi = ApiServiceFactory.createServiceFor(LoginApi::class.java),
    private val schedulers: SchedulerProviderInterface = SchedulerProvider
) {

    /**
     * Call from Javascript to save login information
     *
     * @param value "login|password" pair
     */
    @JavascriptInterface
    fun saveUserLogin(value: String?) {
        if (value == null || value.isBlank()) {
            callDidEndSaveLogin(1)
            return
        }

        val values = value.split("|")
        if (values.size != 2) {
            callDidEndSaveLogin(1)
            return
        }
        val email = values[0]
        val password = values[1]

        val loginParameters = LoginApi.LoginParameters(email, password)

        val call = loginService.login(loginParameters)
            .observeOn(schedulers.mainThread())
            .subscribeOn(schedulers.io())

        val apiCallback = object : ApiResponseSingleContentObserver<Login, ApiResponse<Login>>(
            object : ApiSingleReceiver {
                // Each alert, snackbar and force-update callback sends the same code 2, so the
                // page cannot tell one kind of error from another.
                override val apiErrorReceiver: ApiErrorReceiver = object : ApiErrorReceiver {

                    override fun showMaintenanceAlert(message: String) {
                        onError()
                    }

                    override fun showRestartApplicationAlert(message: String) {
                        onError()
                    }

                    override fun checkForceUpdate() {
                        onError()
                    }

                    override fun showSnackbar(message: String, retry: RetryAction?) {
                        onError()
                    }

                    override fun showAlert(message: String) {
                        onError()
                    }

                    private fun onError() {
                        callDidEndSaveLogin(2)
                    }
                }

                override var loading: Boolean = false
            }) {
            // The new-user flag and the account are stored and the device is registered before
            // code 0 is sent, so the page is notified only after local state is written.
            override fun onRequestSuccess(response: Login) {
                val loginResult = response.toLoginResult(loginParameters)
                SharedPreferencesManager.getInstance().setFirstBrandListShow(response.newUser)
                AccountManager.getInstance().saveAccount(response, loginResult)
                CustomDeviceRegisterManager.register()

                callDidEndSaveLogin(0)
            }
        }

        call.subscribe(apiCallback)
    }

    /**
     * Javascript did save login
     *
     * @param result result
     */
    private fun callDidEndSaveLogin(result: Int) {
        // post queues the script on the WebView's thread, because JavaScript interface methods are
        // invoked off the UI thread and loadUrl must run on it. A null WebView drops the result
        // silently.
        webView?.let { view -> view.post { view.loadUrl("javascript:didEndSaveLogin($result);") } }
    }

    companion object {
        const val TAG = "JSInterface"
    }
}
