/*
 * Connects the app to tenant-domain pages shown in WebViews. ssoList builds the request headers
 * for the tenant domain from the stored account values. onWebViewInitialize registers the
 * JavaScript bridges on pages from the tenant domain and sets enabled. onHookWebViewScheme ignores
 * every URL until enabled is set, then handles the login-complete, logout and close hosts.
 * postMessage reads JSON sent from the page to save a new account or record an account edit. Both
 * paths end in a dialog that returns to MainActivity.
 */
package jp.tallevel.app.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Message
import android.view.View
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity

import jp.co.lanches.engagementanalytics.Event
import jp.tallevel.app.MyApplication
import jp.tallevel.app.R
import jp.tallevel.app.account.LoginEvent
import jp.tallevel.app.account.saveAccount
import jp.tallevel.app.datamodel.Authenticate
import jp.tallevel.app.event.AccountStatusChangeEvent
import jp.tallevel.app.manager.LogoutApiManager
import jp.tallevel.app.ui.MainActivity
import jp.tallevel.core.MGReBaseApplication
import jp.tallevel.core.manager.AccountManager
import jp.tallevel.core.manager.ga.GAManagerInterface
import jp.tallevel.core.toolkit.log.MGReLogger
import jp.tallevel.core.toolkit.rx.RxEventBus
import jp.tallevel.core.toolkit.sp.SharedPreferencesManager
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.core.toolkit.version.MGReUtility
import jp.tallevel.core.toolkit.widget.AlertDialogFragment
import jp.tallevel.core.ui.util.MGReViewUtils
import jp.tallevel.datamodel.MoshiHolder
import jp.tallevel.walkthrough.kotlin.manager.RegisterDeviceTokenManager
import jp.tallevel.webview.MGReWebViewListener
import jp.tallevel.webview.MGReWebViewUtil
import jp.tallevel.webview.datamodel.MGReSso
import jp.tallevel.webview.ui.MGReWebViewActivity
import jp.tallevel.webview.ui.base.MGReWebviewInterfaceImpl

import org.json.JSONObject

/**
 * MGReWebViewListener customized for mgre app itself.
 *
 * @param prefs SharedPreferencesManager for account info
 * @param isNewAccount whether the account is new or not
 * @param resourceUtils resource accessor
 * @param gaManager GAManager
 * @param tenantDomain tenant web domain
 */
open class MGReTenantWebViewListener(
  private val prefs: SharedPreferencesManager = SharedPreferencesManager.getInstance(),
  private val isNewAccount: Boolean = !AccountManager.isAuthorized(),
  private val resourceUtils: ResourceUtils = ResourceUtils,
  private val gaManager: GAManagerInterface = MGReBaseApplication.getGAManagerInterface(),
  private val tenantDomain: String = resourceUtils.getString(R.string.tenant_web_domain)
) : MGReWebViewListener {

  /**
   * Header names sent with the tenant SSO entry built in ssoList.
   */
  companion object {
    private const val X_AUTHORIZATION_HEADER = "X-Authorization"
    private const val X_API_KEY = "x-api-key"
    private const val X_CARD_ID = "x-card-id"
    private const val X_SECURITY_CODE = "x-security-code"
    private const val X_OS = "x-os"
    private const val X_OS_VERSION = "x-os-version"
    private const val X_TERM_NAME = "x-term-name"
    private const val X_APP_VERSION = "x-app-version"
    private const val X_MGRE_VERSION = "x-mgre-version"

    /**
     * The first two values are matched against the "name" field of postMessage JSON. KEY_NAME and
     * KEY_CONTENT are the field names read from that JSON.
     */
    private const val TYPE_AUTHENTICATE = "authenticate"
    private const val TYPE_UPDATE_ACCOUNT = "updateAccount"
    private const val KEY_NAME = "name"
    private const val KEY_CONTENT = "content"
  }

  /**
   * Set to true only by onWebViewInitialize for a tenant-domain URL and never reset here, so
   * scheme hooks stay active for this instance from then on.
   */
  var enabled = false

  override val ssoList: List<MGReSso>
    get() {
      // Read fresh on each access, so headers reflect the current login state.
      val authHeader = prefs.authorizationHeader
      val userCode = prefs.userCode
      val userPin = prefs.userPin

      // When authHeader is null, the whole map is replaced by an empty one. A logged-out user
      // therefore sends no headers at all, not even the OS and app ones.
      val headerMap = mutableMapOf<String, String>(
        X_OS to "android",
        X_OS_VERSION to Build.VERSION.RELEASE,
        X_TERM_NAME to Build.MODEL,
        X_APP_VERSION to MGReUtility.getVersion(),
        X_API_KEY to ResourceUtils.getString(jp.tallevel.core.R.string.app_api_core_realm_key)
      ).run {
        // authorize header
        authHeader?.let {
          // Card id and security code are added only inside the authorized branch, and each only
          // when non-null.
          put(X_AUTHORIZATION_HEADER, authHeader)
          // card id
          userCode?.let {
            put(X_CARD_ID, userCode)
          }
          // security code
          userPin?.let {
            put(X_SECURITY_CODE, userPin)
          }
          // Returns the populated map as the run block's result.
          return@run this
        } ?: return@run mutableMapOf<String, String>()
      }

      // Exactly one SSO entry, scoped to tenantDomain.
      return listOf(MGReSso(tenantDomain, headers = headerMap))
    }

  /**
   * (ポップアップ) - browser or child WebView - _(blankなど)の呼び出し
   *
   * @param view The WebView from which the request for a new window originated.
   * @param isDialog True if the new window should be a dialog, rather than a full-size window.
   * @param isUserGesture True if the request was initiated by a user gesture, such as the user
   * clicking a link.
   * @param resultMsg The message to send when once a new WebView has been created.
   * resultMsg.obj is a WebView.WebViewTransport object. This should be used to transport
   * the new WebView, by calling `WebView.WebViewTransport.setWebView(WebView)`.
   */
  override fun onCreateNewWindow(
    view: WebView?,
    isDialog: Boolean,
    isUserGesture: Boolean,
    resultMsg: Message?
  ): Boolean {
    // Returning false leaves the new-window request unhandled by this listener.
    if (view == null) {
      return false
    }

    // Only popups from pages on the tenant domain are taken over.
    if(!isMatchDomain(view.url)){
      return false
    }

    // requestFocusNodeHref fills the message's data with the focused link under "url". Without a
    // link, false is returned. resultMsg is not used; the link opens in a new MGReWebViewActivity.
    val message = view.handler.obtainMessage()
    view.requestFocusNodeHref(message)
    val urlString = message.data.getString("url") ?: return false
    val url = Uri.parse(urlString)

    // モーダルで表示
    view.context.startActivity(MGReWebViewActivity.createIntent(url))

    return true
  }

  /**
   * WebView#addJavascriptInterface
   * default.jsでMGREと通信するためのJavaScriptInterfaceを登録
   */
  override fun onWebViewInitialize(view: WebView, url: String): Boolean {
    // Bridges are exposed only to tenant-domain pages.
    if(!isMatchDomain(url)){
      return false
    }

    // Unlocks onHookWebViewScheme for this listener.
    this.enabled = true
    // Listener型のインスタンス
    val mgreWebViewListener: MGReWebViewListener = this

    // Four bridges are registered under the names "MGReWebviewInterface", "JSInterface", "app" and
    // "MslabWebviewInterface". Two of them receive this listener.
    view.addJavascriptInterface(
      MGReWebviewInterfaceImpl(
        listener = mgreWebViewListener,
        webView = view
      ),
      "MGReWebviewInterface"
    )

    view.addJavascriptInterface(
      CustomJavascriptInterface(view),
      "JSInterface"
    )

    view.addJavascriptInterface(
      AfJavascriptInterface(view.context),
      "app"
    )

    // MSLABのJavaScript→androidアプリの橋渡しようのアダプタ。
    view.addJavascriptInterface(
      MslabWebviewInterface(mgreWebViewListener, view),
      "MslabWebviewInterface"
    )

    // Needed so that target="_blank" links reach onCreateNewWindow instead of loading in place.
    view.settings.setSupportMultipleWindows(true)

    // Returns false even after registering the bridges.
    return false
  }

  /**
   * MGREスキーム
   * ログイン完了、ログアウト、WebViewのクローズを処理する。
   *
   * @return hookが成功したか失敗したか。(スキームが対応してなかった場合は `false` 、 hookは成功したが実行内容でエラーが起きたとしても `true` が返る)
   */
  override fun onHookWebViewScheme(view: WebView, url: String): Boolean {
    // Before onWebViewInitialize has enabled the listener, returns false without delegating to the
    // default handling.
    if(!enabled)return false

    val activity = MGReViewUtils.getActivity(view) ?: return false

    // Any exception while parsing yields false.
    val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return false

    // 表示予定のメッセージ
    val message =
      uri.getQueryParameter(ResourceUtils.getString(R.string.mgre_crm_dialog_message_parameter_key))

    // ログインが完了した時
    if (ResourceUtils.getString(R.string.app_host_login_complete) == uri.host) {
      if (activity is MGReWebViewActivity) {
        // 結果を返してWebViewActivityを閉じる
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
      }
      RxEventBus.post(LoginEvent())
      return true
    }

    when (uri.host) {
      resourceUtils.getString(R.string.app_host_mgre_crm_logout) -> {
        // UI work in the callback is moved onto the UI thread with runOnUiThread. With a message,
        // the walkthrough opens only after the dialog's positive button.
        LogoutApiManager.logout(object : LogoutApiManager.Callback {
          override fun onComplete() {
            activity.runOnUiThread {
              // メッセージがあれば表示してから最初の画面へ
              message?.let {
                showDialog(view, it) {
                  showFirstPage(view)
                }
              } ?: showFirstPage(view)
            }
          }
        })
        return true
      }
      // Only acts when shown in MGReWebViewActivity. Otherwise true is returned and nothing
      // happens.
      resourceUtils.getString(R.string.app_host_mgre_crm_close_webview) -> {
        // モーダルで開かれている場合は表示するダイアログがあれば表示。なければクローズ。
        if (isModal(view)) {
          message?.let {
            // 指定のメッセージを出す
            showDialog(view, it) {
              activity.finish()
            }
          } ?: run {
            // ない場合は閉じるのみ。
            activity.finish()
          }
        }
        return true
      }
    }
    // Hosts not listed here fall back to the interface's default handling.
    return super.onHookWebViewScheme(view, url)
  }

  /**
   * JavaScriptインターフェースからメッセージを取得
   *
   * @param message JSON形式のメッセージ
   * @param view 呼び出し元のWebView
   * @return 処理済みか否か
   */
  override fun postMessage(message: String, view: WebView?): Boolean {

    // The name and the content each re-parse the JSON, and either becomes null on bad JSON or a
    // missing key. For {"name":"updateAccount"}, content is null, but the update branch still runs
    // because it does not check content.
    val name = getName(message)
    MGReLogger.d("postMessage: $name")
    val content = getContent(message)

    when {
      // アカウント作成
      name == TYPE_AUTHENTICATE && content != null -> {
        try {
          // A null adapter result returns false before anything is saved.
          val authenticate = MoshiHolder.moshi
            .adapter(Authenticate::class.java)
            .fromJson(content) ?: return false

          // アカウントデータを保存
          val isSaveAccount = AccountManager.getInstance().saveAccount(authenticate)
          // The event, the status post and the token registration happen only when the save
          // succeeds. Otherwise nothing visible happens.
          if (isSaveAccount) {
            sendEvent(
              Event(
                resourceUtils.getString(R.string.ea_mgre_sign_up_category),
                resourceUtils.getString(R.string.ea_mgre_sign_up_action)
              )
            )

            RxEventBus.post(AccountStatusChangeEvent(authenticate.account.status))
            //アカウント作成完了時のdevice_token登録
            registerDeviceToken(view, resourceUtils.getString(R.string.account_registered))
          }
        } catch (e: Exception) {
          // Parse or save errors are only logged, and the method falls through to return false.
          MGReLogger.w(e)
        }
      }
      name == TYPE_UPDATE_ACCOUNT -> {
        // アカウント情報登録時の送信
        sendEvent(
          Event(
            resourceUtils.getString(R.string.ea_mgre_account_info_edit_category),
            resourceUtils.getString(R.string.ea_mgre_account_info_edit_action)
          )
        )

        doOnComplete(view, resourceUtils.getString(R.string.account_info_update_completed_message))
      }
    }

    // Returns false in every case, handled or not.
    return false
  }

  private fun getName(json: String): String? {
    return try {
      val jObj = JSONObject(json)
      jObj.getString(KEY_NAME)
    } catch (e: Exception) {
      MGReLogger.d(e)
      null
    }
  }

  private fun getContent(json: String): String? {
    return try {
      val jObj = JSONObject(json)
      jObj.getString(KEY_CONTENT)
    } catch (e: Exception) {
      MGReLogger.d(e)
      null
    }
  }

  /**
   * アカウント保存時のdevice_token登録処理
   *
   * @param webview 呼び出し元のWebView
   * @param message 登録完了時に表示するメッセージ
   */
  private fun registerDeviceToken(webview: WebView?, message: String) {
    // The dialog appears only after token registration calls onComplete.
    RegisterDeviceTokenManager(object : RegisterDeviceTokenManager.RegisterDeviceTokenListener {
      override fun onComplete() {
        doOnComplete(webview, message)
      }
    })
      .registerDeviceToken()
  }

  private fun doOnComplete(webview: WebView?, message: String) {
    // Without a FragmentActivity there is no dialog, and the app goes straight to the main screen.
    val activity = MGReViewUtils.getActivity(webview) as? FragmentActivity
    if (activity == null) {
      moveToMain()
      return
    }
    val dialog = AlertDialogFragment.newInstance(message, object : AlertDialogFragment.DialogListener {
      override fun onPositiveButtonClick() {
        moveToMain()
      }

      override fun onNegativeButtonClick() = Unit
    })

    // Not cancelable and the negative button does nothing, so only the positive button leaves, via
    // moveToMain.
    dialog.isCancelable = false

    val fm = activity.supportFragmentManager
    dialog.showDialog(fm, dialog.tag)
  }

  /**
   * Flyone oneLinkのURI スキームか否かの判定。
   * URIがOneLinkのドメインの場合はそれ用のActivityを呼び出す。
   *
   * @param view
   * @param url
   * @return 処理済み
   */
  override fun onOverrideUriLoading(view: WebView, url: String): Boolean {
    // The OneLink host is handled only when a FragmentActivity is found. If startActivity throws,
    // for example when no app handles the URI, handling falls back to super.
    val uri = Uri.parse(url)
    val activity = MGReViewUtils.getActivity(view) as? FragmentActivity
    if(activity != null){
      if (uri.host == resourceUtils.getString(R.string.app_flyer_one_link_host)) {
        return runCatching {
          activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }.isSuccess || super.onOverrideUriLoading(view, url)
      }
    }
    return super.onOverrideUriLoading(view, url)
  }

  /**
   * 一旦MainActivityに戻る
   */
  private fun moveToMain() {
    // 一旦MainActivityに戻る
    val mainIntent: Intent = MyApplication.getInstance().activityLocator.mainActivityIntent
    // NEW_TASK is needed because the intent starts from the application context. CLEAR_TASK drops
    // the existing back stack.
    mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    // isNewAccount was computed when this listener was created, so it reflects the state before
    // the sign-up in postMessage.
    if (isNewAccount && resourceUtils.getBoolean(R.bool.enable_in_store_mode)) {
      MainActivity.setShowLocationDialogFirst(mainIntent)
    }

    // The current activity finishes before the main intent starts.
    MyApplication.getInstance().currentActivity?.finish()
    MyApplication.getAppContext().startActivity(mainIntent)
  }

  private fun sendEvent(event: Event, faAutoSend: Boolean = true) {
    // faAutoSend defaults to true for both callers.
    this@MGReTenantWebViewListener.gaManager.trackingEvent(event, faAutoSend)
  }

  /**
   * domainに一致するか否か
   *
   * @param url 判定するURL
   * @return テナントのドメインと一致する場合 `true`
   */
  private fun isMatchDomain(url: String?): Boolean {
    if (url == null) {
      return false
    }
    // A null URL never matches.
    return MGReWebViewUtil.isSameDomain(url, tenantDomain)
  }

  // 表示・クローズ用ダイアログ
  internal fun showDialog(view: View, message: String, action: () -> Unit) {
    // Without a context or fragment manager, no dialog is shown and action never runs.
    view.context
      ?.let { MGReViewUtils.getFragmentManager(it) }
      ?.run {
        val dialogFragment =
          AlertDialogFragment.newInstance(message, object : AlertDialogFragment.DialogListener {
            override fun onPositiveButtonClick() {
              action()
            }

            override fun onNegativeButtonClick() = Unit
          })
        dialogFragment.isCancelable = false
        dialogFragment.show(this, dialogFragment.tag)
      }
  }

  private fun isModal(view: View): Boolean {
    val activity = MGReViewUtils.getActivity(view)
    return activity is MGReWebViewActivity
  }

  /**
   * ウォークスルー画面へ遷移する
   *
   * @param view 呼び出し元のView
   */
  internal fun showFirstPage(view: View) {
    val activity = MGReViewUtils.getActivity(view)

    // CLEAR_TOP is applied to the shared locator intent before the calling activity finishes and
    // starts it.
    val intent = MGReBaseApplication.getInstance().activityLocator.walkThroughIntent
    intent.apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }

    // Without an activity, nothing happens.
    activity?.let {
      it.finish()
      it.startActivity(intent)
    }
  }
}
