/*
 * Receives the registration-complete URI and, only when the user is not logged in, starts a screen
 * chosen from the account state. For a logged-in user nothing is started, but the URI is still
 * reported as handled because the host matched.
 */
package jp.tallevel.app.bottomtabs

import android.app.Activity
import android.content.Intent
import android.net.Uri

import jp.tallevel.app.R
import jp.tallevel.core.MGReBaseApplication
import jp.tallevel.core.manager.AccountManager
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.core.ui.util.UriModelListener
import jp.tallevel.core.ui.util.UriPageMoveListener
import jp.tallevel.walkthrough.kotlin.ui.WalkThroughActivity
import jp.tallevel.webview.ui.MGReWebViewActivity

/**
 * 会員登録完了時のURIを受けて遷移先を振り分ける
 */
class NewRegisterWebViewModule : UriModelListener {
  override fun getTargetUriId(): Int = R.string.app_host_registration_complete

  override fun getTargetDetailIntent(
    activity: Activity?,
    hostName: String?,
    detailId: String?
  ): Intent? = null

  override fun onTargetUri(uriPageMoveListener: UriPageMoveListener, hostName: String?, uri: Uri): Boolean =
    if(ResourceUtils.getString(getTargetUriId()) == hostName) {
      // A logged-in user stays on the current screen.
      if(!isLoggedIn()) {
        val intent = this.getTargetIntent()
        uriPageMoveListener.getActivity().startActivity(intent)
      }
      // True for any matching host, whether or not a screen was started.
      true
    } else {
      false
    }

  //  遷移先の振り分け
//  - ウォークスルーログインをしていない  >> ウォークスルー画面
//  - ログイン済み   >> メイン画面
//  - それ以外  >> 会員登録後遷移先(webViewログインページ)
  fun isWalkthroughLogin() = !AccountManager.isAuthorized()

  /**
   * Kept apart from isWalkthroughLogin because being authorized and being logged in are checked
   * through separate AccountManager calls.
   */
  fun isLoggedIn() = AccountManager.isLoggedIn()

  /**
   * The branches are tried in order. An unauthorized user goes to the walkthrough whatever the
   * login state. An authorized user who is logged in gets the main activity intent. An authorized
   * user who is not logged in gets the registration-complete login URL in a web view.
   */
  fun getTargetIntent(): Intent {
      return when {
          isWalkthroughLogin() -> {
              WalkThroughActivity.createNewRegisterLoginIntent()
          }
          isLoggedIn() -> {
              MGReBaseApplication.instance.activityLocator.mainActivityIntent
          }
          else -> {
              val uri = Uri.parse(ResourceUtils.getString(R.string.registration_complete_login_url))
              MGReWebViewActivity.createIntent(uri)
          }
      }
  }
}
