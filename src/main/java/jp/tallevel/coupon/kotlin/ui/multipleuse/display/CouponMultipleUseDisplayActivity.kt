/*
 * Hosts the multiple-use coupon fragment in a modal screen whose toolbar has a close icon, and can
 * be closed from outside through dismiss. The launch intent carries a cancel flag, which is passed
 * to the fragment when it is created. It can also carry an optional coupon-use extra, which
 * dismiss compares against to decide whether this screen is the one to close. Close taps and back
 * presses are handed to the fragment instead of finishing the activity directly.
 */
package jp.tallevel.coupon.kotlin.ui.multipleuse.display

import android.content.Intent
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import jp.tallevel.app.eventtask.task.MGReTaskCouponUseExtra
import jp.tallevel.core.MGReBaseApplication
import jp.tallevel.core.R
import jp.tallevel.core.databinding.ActivityEapModalBinding
import jp.tallevel.core.ui.kotlin.FragmentContainerActivity
import jp.tallevel.core.ui.kotlin.StartupCancelSetting
import jp.tallevel.coupon.kotlin.ui.CouponDisplayContainerInterface
import jp.tallevel.coupon.kotlin.ui.CouponViewModel

class CouponMultipleUseDisplayActivity : FragmentContainerActivity<ActivityEapModalBinding>(),
  CouponDisplayContainerInterface,
  StartupCancelSetting {

  companion object {
    private const val KEY_IS_CANCEL_ENABLED = "key_is_cancel_enabled"
    private const val KEY_COUPON_USE_EXTRA = "key_coupon_use_extra"
    fun createIntent(isCancelEnabled: Boolean, couponUseExtra: MGReTaskCouponUseExtra? = null): Intent {
      val intent = Intent(MGReBaseApplication.appContext, CouponMultipleUseDisplayActivity::class.java)
      intent.putExtra(KEY_IS_CANCEL_ENABLED, isCancelEnabled)
      couponUseExtra?.let {
        intent.putExtra(KEY_COUPON_USE_EXTRA, it)
      }
      return intent
    }

    /**
     * When the intent has no flag, falls back to the value currently held by the shared
     * CouponViewModel instance.
     */
    private fun isCancelEnabled(intent: Intent) = intent.getBooleanExtra(
      KEY_IS_CANCEL_ENABLED,
      CouponViewModel.getInstance().isCancelEnabled
    )

    private fun getCouponUseExtra(intent: Intent) =
      IntentCompat.getParcelableExtra(intent, KEY_COUPON_USE_EXTRA, MGReTaskCouponUseExtra::class.java)
  }

  override val viewResourceId: Int = R.layout.activity_eap_modal

  override val containerViewResourceId: Int = R.id.content

  override fun setupViews() {
    binding.toolbar.apply {
      setNavigationIcon(R.drawable.ic_close_accent_24dp)
      setNavigationOnClickListener {
        doCloseAction()
      }
      title = getString(R.string.coupon_multiple_use_title)
    }
  }

  override fun dismiss(couponUseExtra: MGReTaskCouponUseExtra?) {
    couponUseExtra?.let {
      // A non-null extra closes this screen only when it equals the one it was launched with. If
      // none was passed at launch, the lookup gives null, so every non-null extra is ignored and
      // only dismiss(null) finishes the activity.
      if (getCouponUseExtra(intent) != couponUseExtra) {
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

  override fun createFragment(): Fragment =
    CouponMultipleUseDisplayFragment.newInstance(isCancelEnabled(intent))

  /**
   * Does not finish the activity itself; every attached fragment that implements the contract's
   * View is told, and it decides what closing means.
   */
  private fun doCloseAction() {
    supportFragmentManager.fragments.map {
      (it as? CouponMultipleUseDisplayContract.View)?.apply {
        onPageCloseActionDetected()
      }
    }
  }
}
