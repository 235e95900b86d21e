/*
 * Provides the membership screen's login prompt panel, a view item that inflates its own layout
 * and shows itself only to a provisional-regular user who is not logged in. A tap on its button
 * opens either a migration notice dialog or the container's login screen. The container gets a
 * working instance through factory, then calls setupViews to wire the button and start to set
 * visibility. The account, membership and lifecycle callbacks are empty, so the panel's visibility
 * is settled once, at start.
 */
package jp.tallevel.app.ui.membership

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import jp.tallevel.app.R
import jp.tallevel.app.databinding.MembershipLoginPanelBinding
import jp.tallevel.app.ui.dialog.MigrateNoticeDialog
import jp.tallevel.core.Auth
import jp.tallevel.core.MGReBaseApplication
import jp.tallevel.core.error.MGReError
import jp.tallevel.core.manager.AccountManager
import jp.tallevel.core.manager.ga.GAManagerInterface
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.datamodel.Account
import jp.tallevel.datamodel.Membership
import jp.tallevel.membership.ui.kotlin.customviews.MembershipViewInterface

class MembershipLoginView(
    private val resourceUtils: ResourceUtils = ResourceUtils,
    private val gaManager: GAManagerInterface = MGReBaseApplication.gAManagerInterface,
    private val accountManager: AccountManager = AccountManager.getInstance()
) : MembershipViewInterface.ItemListener {

    /**
     * Set only on instances built by factory; setupViews or getView on any other instance throws,
     * because the property is lateinit and never assigned there.
     */
    private lateinit var binding: MembershipLoginPanelBinding
    private var containerListener: MembershipViewInterface.ContainerListener? = null
    override fun factory(
        context: Context,
        containerListener: MembershipViewInterface.ContainerListener,
        viewGroup: ViewGroup?
    ): MembershipViewInterface.ItemListener {
        // Returns a new instance rather than configuring the receiver, so callers must use the
        // returned item, which gets the default dependencies; the layout is inflated unattached
        // and handed out through getView.
        return MembershipLoginView().also {
            it.binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.membership_login_panel, viewGroup, false
            )
            it.containerListener = containerListener
        }
    }

    override fun setupViews() {
        binding.loginButton.setOnClickListener { onClickLogin() }
    }

    override fun start() {
        setLoginPanel()
    }

    override fun getView(): View {
        return binding.root
    }

    override fun loadAccount(account: Account) {
        // do nothing
    }

    override fun loadAccountError(error: MGReError) {
        // do nothing
    }

    override fun loadMembership(membership: Membership) {
        // do nothing
    }

    override fun loadMembershipError(error: MGReError) {
        // do nothing
    }

    override fun refresh() {
        // do nothing
    }

    override fun clear() {
        // do nothing
    }

    override fun stop() {
        // do nothing
    }
    
    private fun setLoginPanel() {
        // 無会員にログインを促す表示
        if (Auth.isProvisionalRegularType() && !AccountManager.isLoggedIn()) {
            binding.root.visibility = View.VISIBLE
        } else {
            binding.root.visibility = View.GONE
        }
    }

    private fun onClickLogin() {
        // The dialog path needs all three: the resource flag on, a provisional account, and one
        // not yet promoted; if any check fails the tap goes straight to login.
        if (resourceUtils.getBoolean(R.bool.show_point_migration_alert) && accountManager.isProvisonal && !accountManager.isPromoted) {
            // 通知ダイアログを表示
            val context = binding.root.context
            MigrateNoticeDialog.showDialog(context)
        } else {
            moveToLoginPage()
        }
    }

    private fun moveToLoginPage() {
        // Does nothing if no container listener was set.
        containerListener?.showLogin()
    }
}
