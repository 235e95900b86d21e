/*
 * Builds the membership screen section that lists information items and links to the full
 * information list. factory inflates the layout and returns a new configured instance. The host
 * then calls setupViews, which creates the list adapter, before it calls clear or loadMembership;
 * both of those touch the lateinit adapter and would throw without it. Each membership load
 * replaces the list, toggles the footer button and divider, and item taps are routed by view type
 * to a detail screen, a web page or a URL scheme through the container listener.
 */
package jp.tallevel.membership.ui.kotlin.customviews

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.tallevel.core.R
import jp.tallevel.core.databinding.MembershipInformationBinding
import jp.tallevel.core.error.MGReError
import jp.tallevel.core.toolkit.log.MGReLogger
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.core.ui.list.ListDividerDecoration
import jp.tallevel.datamodel.Account
import jp.tallevel.datamodel.Information
import jp.tallevel.datamodel.Membership
import jp.tallevel.datamodel.ViewType
import jp.tallevel.information.ui.detail.kotlin.InformationDetailActivity
import jp.tallevel.information.ui.list.kotlin.InformationListActivity
import jp.tallevel.information.ui.list.kotlin.InformationListAdapter
import jp.tallevel.sidemenu.domain.util.SideMenuDataUtils

/**
 * Serves as both the factory and the product: the instance on which factory is called is not
 * configured itself.
 */
class MembershipInformationView : MembershipViewInterface.ItemListener, InformationListAdapter.OnClickListener {

    /**
     * Assigned only inside factory, so any instance used as a section must come from factory.
     */
    lateinit var binding: MembershipInformationBinding
    private var containerListener: MembershipViewInterface.ContainerListener? = null
    private lateinit var informationListAdapter: InformationListAdapter
    /**
     * Read from the inflated root, so reading it before binding is assigned throws rather than
     * returning null.
     */
    private val context: Context? get() = binding.root.context

    /**
     * The layout is inflated with attachToRoot false, so the host must add getView() to its
     * container itself.
     */
    override fun factory(
        context: Context,
        containerListener: MembershipViewInterface.ContainerListener,
        container: ViewGroup?
    ): MembershipViewInterface.ItemListener {
        val view: MembershipInformationView = MembershipInformationView()
        // Binds the new instance, not this one, which keeps each returned section independent.
        view.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.membership_information, container, false)
        view.containerListener = containerListener
        return view
    }

    override fun setupViews() {
        val context: Context = context ?: return

        informationListAdapter = InformationListAdapter(context, this)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Turning off nested scrolling lets an enclosing scrolling container own the scroll
        // gestures.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.isFocusable = false
        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.adapter = informationListAdapter
    }

    /**
     * Hides the button and empties the adapter; the footer text and any divider remain until the
     * next load.
     */
    override fun clear() {
        binding.button.visibility = View.GONE
        informationListAdapter.reset()
    }

    override fun loadMembership(membership: Membership) {
        setInformationList(membership.informationList)
    }

    override fun getView(): View {
        return binding.root
    }

    override fun onDataClick(information: Information, position: Int) {
        moveToInformation(information)
    }

    /**
     * NATIVE and MEDIA_VIEWER both open the detail activity, and only when the container supplies
     * a fragment. WEBVIEW and URL_SCHEME do nothing when url is null. NONE is ignored and UNKNOWN
     * only logs a warning.
     */
    private fun moveToInformation(information: Information) {
        when (information.viewType) {
            ViewType.NATIVE -> {
                val intent: Intent = InformationDetailActivity.createIntent(information)
                containerListener?.getFragment()?.startActivity(intent)
            }
            ViewType.WEBVIEW -> {
                information.url?.let {
                    containerListener?.callOpenWebSite(it)
                }
            }
            ViewType.URL_SCHEME -> {
                information.url?.let {
                    containerListener?.callOpenUrlScheme(it)
                }
            }
            ViewType.MEDIA_VIEWER -> {
                val intent: Intent = InformationDetailActivity.createIntent(information)
                containerListener?.getFragment()?.startActivity(intent)
            }
            ViewType.NONE -> {
            }
            ViewType.UNKNOWN -> {
                MGReLogger.w("Unknown viewType")
            }
        }
    }

    private fun setInformationList(informationList: List<Information>) {
        val context: Context = context ?: return

        // Resetting before appending makes each load replace the list instead of adding to it.
        informationListAdapter.reset()
        informationListAdapter.append(informationList)

        // Clears any earlier divider before one is added below, so repeated loads with items keep
        // a single divider.
        for (i in 0 until binding.recyclerView.itemDecorationCount) {
            binding.recyclerView.removeItemDecorationAt(i)
        }

        // An empty list hides the button and adds no divider.
        if (informationList.isNullOrEmpty()) {
            binding.button.visibility = View.GONE
        } else {
            binding.recyclerView.addItemDecoration(
                ListDividerDecoration(
                    context,
                    LinearLayoutManager(context).orientation
                )
            )
            binding.button.visibility = View.VISIBLE
            binding.button.setOnClickListener { moveToInformationList() }
            // The footer string is a format that takes the side menu information label as its
            // argument.
            binding.informationFooter.text = ResourceUtils.getString(
                R.string.membership_info_information_footer,
                ResourceUtils.getString(R.string.sidemenu_information)
            )
        }
    }

    private fun moveToInformationList() {
        val intent: Intent = InformationListActivity.createIntent(SideMenuDataUtils.getInformationHeaderTitle())
        containerListener?.getFragment()?.startActivity(intent)
    }

    /**
     * The remaining callbacks are left empty, so this section changes only on setupViews, clear
     * and loadMembership.
     */
    override fun loadMembershipError(error: MGReError) {
    }

    override fun loadAccount(account: Account) {
    }
    override fun refresh() {
    }
    override fun loadAccountError(error: MGReError) {
    }
    override fun stop() {
    }
    override fun start() {
    }

}
