/*
 * Extension functions on AccountManager that store the results of the login, join, authenticate,
 * provision and attach responses and clear tenant data on account removal. Each of the five
 * saveAccount overloads first calls the core saveAccount with authorization, account and
 * appConfigurations and returns false at once if that fails. After that it writes its response's
 * extra data to prefs, may send analytics events, and sets the AppsFlyer customer user ID to the
 * account code. Only the Login overload also saves the LoginResult, can clear WebView cookies,
 * compares account status before and after, and sets prefs.loggedIn.
 */
package jp.tallevel.app.account

import android.webkit.CookieManager
import com.appsflyer.AppsFlyerLib
import jp.tallevel.app.datamodel.Attach
import jp.tallevel.app.datamodel.Authenticate
import jp.tallevel.app.datamodel.Join
import jp.tallevel.app.datamodel.Login
import jp.tallevel.app.datamodel.OriginalResponse
import jp.tallevel.app.datamodel.Provision
import jp.tallevel.app.manager.FaceAccountManager
import jp.tallevel.app.sp.getOriginalResponse
import jp.tallevel.app.sp.setOriginalResponse
import jp.tallevel.core.manager.AccountManager
import jp.tallevel.core.toolkit.log.MGReLogger
import jp.tallevel.datamodel.LoginResult
import jp.tallevel.webview.datamodel.ec.FutureShopSecret

/**
 * ログインしたユーザーの情報をDBに保存する
 *
 * @param removeCookies CookieManagerキャッシュを削除する場合はtrue、しない場合はfalse
 */
fun AccountManager.saveAccount(login: Login, loginResult: LoginResult, removeCookies: Boolean = true): Boolean {
    // ログイン前のアカウント状態
    // 新会員へ昇格させた場合は[新会員へ昇格]GAイベントを発行する
    val oldStatus = prefs.accountStatus

    // If the core save fails, nothing below runs: no prefs are written, no events are sent and
    // loggedIn is left as it was.
    if (!saveAccount(
            authorization = login.authorization,
            account = login.account,
            appConfigurations = login.appConfigurations
        )
    ) {
        MGReLogger.w("saveAccount error")
        return false
    }

    // The LoginResult is saved only after the account save succeeds; if it fails, the account is
    // already stored but cookies, the original response, SSO settings and loggedIn are not
    // updated.
    if (!saveLoginResult(loginResult)) {
        MGReLogger.w("saveLoginResult error")
        return false
    }

    // Defaults to true; callers that pass false keep the existing WebView cookies.
    // removeAllCookies is given no callback, so the call does not wait for the removal to finish.
    if (removeCookies) {
        // cookieを削除する
        CookieManager.getInstance().removeAllCookies(null)
    }

    // 元のAPIレスポンスをDBに保存する
    prefs.originalResponse = login.originalResponse
    // The first brand list flag follows newUser, so it is true only for logins the response marks
    // as new users.
    prefs.firstBrandListShow = login.newUser
    ecbeingUtils.ecbeingResponse = login.ecbeingResponse
    FaceAccountManager.saveToken(login.faceResponse)

    // Here sso is mapped without a null check, unlike the Authenticate and Provision overloads,
    // which use a safe call and can store null.
    prefs.ssoSettings = login.sso.map {
        it.toMGReSso()
    }

    // ログインGAイベント
    advancedGaManager.sendLoginEvent()

    if (login.newUser) {
        // 新規ユーザーイベント
        advancedGaManager.sendNewUserEvent()
    }

    // AppsFlyerアプリ内オーディエンスで顧客を管理する際のIDを設定
    AppsFlyerLib.getInstance().setCustomerUserId(login.account.code)

    val newStatus = login.account.status

    // 新会員へ昇格
    if (oldStatus != null && oldStatus != newStatus && newStatus.isRegular()) {
        advancedGaManager.sendPromotedEvent()
    }

    // loggedIn is set last, so it becomes true only after every step above has run.
    prefs.loggedIn = true

    return true
}

/**
 * ログインしたユーザーの情報をDBに保存する
 * @param join 会員登録時のレスポンス情報を格納したオブジェクト
 */
fun AccountManager.saveAccount(join: Join): Boolean {
    // The join path stores no original response, SSO settings or login result and does not touch
    // cookies or loggedIn. It sends the new user event every time.
    if (!saveAccount(
            authorization = join.authorization,
            account = join.account,
            appConfigurations = join.appConfigurations
        )
    ) {
        return false
    }
    // 新規ユーザーイベント
    advancedGaManager.sendNewUserEvent()

    // AppsFlyerアプリ内オーディエンスで顧客を管理する際のIDを設定
    AppsFlyerLib.getInstance().setCustomerUserId(join.account.code)

    return true
}

/**
 * ログインしたユーザーの情報をDBに保存する
 * @param authenticate ユーザー認証時のレスポンス情報を格納したオブジェクト
 */
fun AccountManager.saveAccount(authenticate: Authenticate): Boolean {
    if (!saveAccount(
            authorization = authenticate.authorization,
            account = authenticate.account,
            appConfigurations = authenticate.appConfigurations
        )
    ) {
        return false
    }

    // 元のAPIレスポンスをDBに保存する
    prefs.originalResponse = authenticate.originalResponse

    // A null sso list writes null to ssoSettings and replaces any earlier value.
    prefs.ssoSettings = authenticate.sso?.map {
        it.toMGReSso()
    }

    if (authenticate.newUser) {
        // 新規ユーザーイベント
        advancedGaManager.sendNewUserEvent()
    }

    // AppsFlyerアプリ内オーディエンスで顧客を管理する際のIDを設定
    AppsFlyerLib.getInstance().setCustomerUserId(authenticate.account.code)

    return true
}

/**
 * ログインしたユーザーの情報をDBに保存する
 * @param provision 認証レスポンス情報を格納したオブジェクト
 */
fun AccountManager.saveAccount(provision: Provision): Boolean {
    if (!saveAccount(
            authorization = provision.authorization,
            account = provision.account,
            appConfigurations = provision.appConfigurations
        )
    ) {
        return false
    }

    // 元のAPIレスポンスをDBに保存する
    prefs.originalResponse = provision.originalResponse
    FaceAccountManager.saveToken(provision.faceResponse)
    ecbeingUtils.ecbeingResponse = provision.ecbeingResponse
    prefs.ssoSettings = provision.sso?.map {
        it.toMGReSso()
    }

    if (provision.newUser) {
        // 新規ユーザーイベント
        advancedGaManager.sendNewUserEvent()
    }

    // AppsFlyerアプリ内オーディエンスで顧客を管理する際のIDを設定
    AppsFlyerLib.getInstance().setCustomerUserId(provision.account.code)

    return true
}

/**
 * ログインしたユーザーの情報をDBに保存する
 * @param attach 認証レスポンス情報を格納したオブジェクト
 */
fun AccountManager.saveAccount(attach: Attach): Boolean {
    // The attach path sends the login event, not the new user event, and stores no original
    // response or SSO settings.
    if (!saveAccount(
            authorization = attach.authorization,
            account = attach.account,
            appConfigurations = attach.appConfigurations
        )
    ) {
        return false
    }

    // ログインイベント
    advancedGaManager.sendLoginEvent()

    // AppsFlyerアプリ内オーディエンスで顧客を管理する際のIDを設定
    AppsFlyerLib.getInstance().setCustomerUserId(attach.account.code)

    return true
}

/**
 * Reads the value back after writing it and returns whether it equals the given one. Passing null
 * returns true when the stored value also reads back as null.
 */
fun AccountManager.saveFutureShopSecret(futureShopSecret: FutureShopSecret?): Boolean {
    prefs.futureShopSecret = futureShopSecret

    val storeFutureShopSecret = prefs.futureShopSecret

    return storeFutureShopSecret == futureShopSecret
}

/**
 * Returns null when no original response is stored, for example after removeAccountForTenant has
 * cleared it.
 */
fun AccountManager.getCustomerInfo(): OriginalResponse.Customer? {
    return prefs.originalResponse?.customer
}

fun AccountManager.removeAccountForTenant() {
    // 元のAPIレスポンスを破棄
    prefs.originalResponse = null
    // 顔認証トークン破棄
    FaceAccountManager.removeToken()

    // AppsFlyerアプリ内オーディエンスで顧客を管理する際のIDを解除
    AppsFlyerLib.getInstance().setCustomerUserId(null)

}

/**
 * As written this always returns null, so no custom user ID reaches the caller.
 */
fun AccountManager.getFirebaseCustomUserIdForTenant(): String? {
    // 2nd IDを使いたいテナントのみ、ここを実装

    return null

}
