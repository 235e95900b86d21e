/*
 * Shows a point menu as an activity with no open or close animation and a hidden toolbar, where
 * one tap opens an external point partner page. Callers launch it through startActivity, which
 * passes whether tapping the background dismisses it. The partner entry hands off to whatever app
 * handles the URL and then closes the menu.
 */
package jp.tallevel.app.ui.membership.pointmenu

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

import jp.tallevel.app.MyApplication
import jp.tallevel.app.R
import jp.tallevel.app.databinding.ActivityPointMenuBinding
import jp.tallevel.core.toolkit.log.MGReLogger
import jp.tallevel.core.toolkit.str.ClickEventUtils
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.core.ui.kotlin.ActivityBase

class PointMenuActivity : ActivityBase<ActivityPointMenuBinding>() {

    companion object {
        private const val CANCELABLE = "cancelable"
        private const val CANCELABLE_DEFAULT = true

        fun startActivity(activity: Activity, cancelable: Boolean = CANCELABLE_DEFAULT) {
            val intent = Intent().apply {
                setClass(MyApplication.getInstance(), PointMenuActivity::class.java)
                putExtra(CANCELABLE, cancelable)
            }
            activity.startActivity(intent)
            // Passing 0 for both animations makes the menu appear without a transition; finish
            // does the same on exit.
            activity.overridePendingTransition(0, 0)
        }
    }

    override val viewResourceId: Int = R.layout.activity_point_menu

    override fun setupViews() {
        binding.toolbar.apply {
            // INVISIBLE hides the toolbar but keeps its layout space.
            visibility = View.INVISIBLE
            title = ""
        }

        if (intent.getBooleanExtra(CANCELABLE, CANCELABLE_DEFAULT)) {
            binding.root.setOnClickListener { finish() }
        }

        ClickEventUtils.setViewOnClickListener(binding.rakutenPoint) {
            launchRakutenPointPartner()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    private fun launchRakutenPointPartner() {
        // The flags start the viewer in a new task cleared of any existing activities.
        val intent = Intent(Intent.ACTION_VIEW)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .apply {
                data = Uri.parse(ResourceUtils.getString(R.string.point_menu_rakuten_point_url))
            }

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            MGReLogger.e(e)
        }
        // Runs whether or not the launch succeeded, so a missing handler is only logged and the
        // menu still closes.
        finish()
    }

}
