/*
 * Hosts the account connection screen as a modal activity with a toolbar and a progress overlay.
 * createIntent puts an optional title into the intent, and setupViews reads it back, falling back
 * to a string resource when it is missing. The fragment shown is chosen by
 * AccountConnectionType.getUseType(), one fragment for each type, and showProgress switches the
 * overlay on or off for whatever fragment is in the container.
 */
package jp.tallevel.app.account.connection

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import jp.tallevel.app.account.connection.custom.AccountConnectionEnterpriseFragment
import jp.tallevel.core.MGReBaseApplication
import jp.tallevel.core.R
import jp.tallevel.core.databinding.ActivityProgressModalBinding
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.core.ui.kotlin.CommonViewFeatureInterface
import jp.tallevel.core.ui.kotlin.FragmentContainerActivity
import jp.tallevel.login.AccountConnectionStandardFragment

class AccountConnectionActivity : FragmentContainerActivity<ActivityProgressModalBinding>(), CommonViewFeatureInterface {

    companion object {
        private const val KEY_TITLE = "key_title"
        fun createIntent(title: String? = null): Intent =
            Intent(MGReBaseApplication.getAppContext(), AccountConnectionActivity::class.java).apply {
                // A null title is stored as a null extra, so getHeaderTitle returns null and the
                // default title is shown.
                putExtra(KEY_TITLE, title)
            }

        private fun getHeaderTitle(intent: Intent): String? =
            intent.getStringExtra(KEY_TITLE)
    }

    override val viewResourceId = R.layout.activity_progress_modal
    override val containerViewResourceId = R.id.content

    override fun setupViews() {
        binding.toolbar.apply {
            title = getHeaderTitle(intent) ?: ResourceUtils.getString(R.string.account_connection_title)
            setNavigationIcon(R.drawable.ic_close_accent_24dp)
            // The close icon calls onBackPressed, so it behaves the same as the system back
            // button.
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    /**
     * The when has no else branch, so it covers every type by itself; adding a type to
     * AccountConnectionType will not compile until a branch is added here.
     */
    override fun createFragment(): Fragment = when (AccountConnectionType.getUseType()) {
        AccountConnectionType.CLASSIC -> AccountConnectionFragment()
        AccountConnectionType.STANDARD -> AccountConnectionStandardFragment()
        AccountConnectionType.ENTERPRISE -> AccountConnectionEnterpriseFragment()
    }

    override fun showProgress(show: Boolean) {
        // GONE rather than INVISIBLE removes the overlay from layout when it is hidden.
        binding.progressLayout.visibility = if (show) View.VISIBLE else View.GONE
    }
}
