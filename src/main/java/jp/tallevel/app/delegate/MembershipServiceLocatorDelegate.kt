/*
 * Configures the membership screen for this app: which item views it uses, what happens when the
 * account request succeeds or fails, and a slot for the login view's click listener. On success,
 * the account code becomes AppsFlyer's customer user ID. On error, only API error 42253 is handled
 * here, by showing a restart-application alert and returning true. Every other error returns
 * false, which leaves it to the caller.
 */
package jp.tallevel.app.delegate

import com.appsflyer.AppsFlyerLib
import jp.tallevel.app.R
import jp.tallevel.app.ui.membership.MembershipLoginView
import jp.tallevel.core.error.MGReError
import jp.tallevel.core.error.MGReErrorUtil
import jp.tallevel.core.error.api.MGReAPIErrorID
import jp.tallevel.core.toolkit.log.MGReLogger
import jp.tallevel.core.ui.ApiErrorReceiver
import jp.tallevel.datamodel.Account
import jp.tallevel.membership.ui.kotlin.MembershipContract
import jp.tallevel.membership.ui.kotlin.customviews.MembershipBannersView
import jp.tallevel.membership.ui.kotlin.customviews.MembershipCardContainerView
import jp.tallevel.membership.ui.kotlin.customviews.MembershipCouponNotificationView
import jp.tallevel.membership.ui.kotlin.customviews.MembershipInformationView
import jp.tallevel.membership.ui.kotlin.customviews.MembershipLoginViewClickListener
import jp.tallevel.membership.ui.kotlin.customviews.MembershipPointView
import jp.tallevel.membership.ui.kotlin.customviews.MembershipViewInterface
import jp.tallevel.servicelocator.MembershipServiceLocator

object MembershipServiceLocatorDelegate : MembershipServiceLocator {

    override val membershipLayouts: List<Class<out MembershipViewInterface.ItemListener>> =
        listOf(
                MembershipCardContainerView::class.java,
                MembershipCouponNotificationView::class.java,
                MembershipPointView::class.java,
                MembershipBannersView::class.java,
                MembershipLoginView::class.java,
                MembershipInformationView::class.java,
        )

    override fun onRequestSuccess(account: Account, view: MembershipContract.View) {
        AppsFlyerLib.getInstance().setCustomerUserId(account.account.code)
    }

    override fun onRequestError(error: MGReError, view: MembershipContract.View): Boolean {
        MGReLogger.d(error)
        // This cast runs for every error, including unhandled ones, and throws if the view does
        // not implement ApiErrorReceiver.
        val receiver = view as ApiErrorReceiver
        var message: String? = error.message
        // When the error has no message, the error_invalid_token string is used instead; only the
        // 42253 alert shows it.
        if (message == null) {
            message = MGReErrorUtil.resourceUtils.getString(R.string.error_invalid_token)
        }
        when (error.id) {
            MGReAPIErrorID(42253) -> {
                MGReLogger.w(error)
                receiver.showRestartApplicationAlert(message)
                return true
            }
        }
        return false
    }

    /**
     * Null by default and writable, so another component can attach a listener.
     */
    override var membershipLoginClickListener: MembershipLoginViewClickListener? = null
}
