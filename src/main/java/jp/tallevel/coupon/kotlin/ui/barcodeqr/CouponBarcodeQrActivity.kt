/*
 * Shows a coupon's barcode/QR screen as a modal. The intent from createIntent carries the coupon,
 * a cancel flag and an optional coupon-use extra. createFragment builds the content fragment from
 * the coupon and flag, and setupViews titles the toolbar with the coupon's title. Close taps and
 * back presses only notify cancelable fragments; the activity finishes through dismiss.
 */
package jp.tallevel.coupon.kotlin.ui.barcodeqr

import android.content.Intent
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import jp.tallevel.app.eventtask.task.MGReTaskCouponUseExtra
import jp.tallevel.core.MGReBaseApplication
import jp.tallevel.core.R
import jp.tallevel.core.databinding.ActivityEapModalBinding
import jp.tallevel.core.ui.kotlin.FragmentContainerActivity
import jp.tallevel.core.ui.kotlin.StartupCancelSetting
import jp.tallevel.coupon.kotlin.ui.CouponCancelableInterface
import jp.tallevel.coupon.kotlin.ui.CouponDisplayContainerInterface
import jp.tallevel.coupon.kotlin.ui.CouponViewModel
import jp.tallevel.datamodel.Coupon

class CouponBarcodeQrActivity : FragmentContainerActivity<ActivityEapModalBinding>()
    , CouponDisplayContainerInterface, StartupCancelSetting {

    companion object {
        private const val KEY_COUPON = "key_coupon"
        private const val KEY_IS_CANCEL_ENABLED = "key_is_cancel_enabled"
        private const val KEY_COUPON_USE_EXTRA = "key_coupon_use_extra"

        fun createIntent(
            coupon: Coupon,
            isCancelEnabled: Boolean,
            couponUseExtra: MGReTaskCouponUseExtra? = null
        ) = Intent(MGReBaseApplication.appContext, CouponBarcodeQrActivity::class.java).apply {
            putExtra(KEY_COUPON, coupon)
            putExtra(KEY_IS_CANCEL_ENABLED, isCancelEnabled)
            // The extra is added only when given, so getCouponUseExtra returns null for intents
            // created without one.
            couponUseExtra?.let {
                putExtra(KEY_COUPON_USE_EXTRA, couponUseExtra)
            }
        }

        private fun Intent.getCoupon(): Coupon? {
            return IntentCompat.getParcelableExtra(this, KEY_COUPON, Coupon::class.java)
        }

        private fun Intent.isCancelEnabled(): Boolean {
            // When the intent has no flag, the current isCancelEnabled of the shared
            // CouponViewModel is used.
            return getBooleanExtra(KEY_IS_CANCEL_ENABLED, CouponViewModel.getInstance().isCancelEnabled)
        }

        private fun Intent.getCouponUseExtra(): MGReTaskCouponUseExtra? {
            return IntentCompat.getParcelableExtra(this, KEY_COUPON_USE_EXTRA, MGReTaskCouponUseExtra::class.java)
        }
    }

    override val viewResourceId = R.layout.activity_eap_modal
    override val containerViewResourceId = R.id.content

    /**
     * A null argument always finishes. A non-null one finishes only if it equals the extra this
     * activity was started with, so a dismissal meant for another coupon use is ignored. finish is
     * posted to the UI thread.
     */
    override fun dismiss(couponUseExtra: MGReTaskCouponUseExtra?) {
        couponUseExtra?.let {
            if (intent.getCouponUseExtra() != couponUseExtra) {
                return
            }
        }
        runOnUiThread {
            finish()
        }
    }

    override fun onBackPressed() {
        doCloseAction()
    }

    override fun setupViews() {
        with(binding.toolbar) {
            setNavigationIcon(R.drawable.ic_close_accent_24dp)
            setNavigationOnClickListener { doCloseAction() }
            title = intent.getCoupon()?.title
        }
    }

    override fun createFragment(): Fragment {
        // An intent without a coupon cannot produce the fragment, so this throws instead of
        // showing an empty screen.
        val coupon = intent.getCoupon() ?: throw IllegalStateException("could not extract coupon")
        val isCancelEnabled = intent.isCancelEnabled()
        return CouponBarcodeQrFragment.newInstance(coupon, isCancelEnabled)
    }

    private fun doCloseAction() {
        // Only fragments that implement CouponCancelableInterface.View are notified; the activity
        // itself does not finish here.
        supportFragmentManager.fragments.map {
            (it as? CouponCancelableInterface.View)?.onPageCloseActionDetected()
        }
    }

}
