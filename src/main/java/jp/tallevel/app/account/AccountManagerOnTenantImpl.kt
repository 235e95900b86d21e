/*
 * Connects the core AccountManager callbacks to this module: the Firebase user ID comes from the
 * tenant extension, and account removal clears tenant data and then sends a ZalviNix logout event.
 */
package jp.tallevel.app.account

import jp.tallevel.app.zalvinix.ZalviNixAnalyticsUtils
import jp.tallevel.core.manager.AccountManager

/**
 * テナント側の実装
 */
object AccountManagerOnTenantImpl : AccountManager.AccountManagerOnTenant {
    /**
     * テナント側でユーザIDが必要になるケースがある、Firebase TM
     * 2nd IDを使用したい場合はここを使用してFirebaseにセットする
     */
    override fun getCustomFirebaseUserId(): String? {
        return AccountManager.instance.getFirebaseCustomUserIdForTenant()
    }

    /**
     * 退会時の終了処理
     */
    override fun onRemoveAccount(): Boolean {
        AccountManager.instance.removeAccountForTenant()

        ZalviNixAnalyticsUtils.sendLogoutEvent()

        return false
    }
}
