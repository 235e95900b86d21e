/*
 * Routes deep-link and dynamic-link intents from outside the app to the right screen. onCreate
 * first rewrites an AppsFlyer-scheme data URI to the app scheme in place, so every later check
 * sees the app scheme. handleIntent then picks a target. Signed-out users go to the login target,
 * the registration target or the walk-through. A payment-complete link goes to its module.
 * Everything else goes to the main activity with notification extras, once synchronization is
 * ready. Firebase dynamic links resolve asynchronously, are rewritten into an app-scheme intent
 * and pass through the same handleIntent, as do intents arriving through onNewIntent.
 */
package jp.tallevel.app.service

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import java.util.Locale
import jp.tallevel.app.MyApplication
import jp.tallevel.app.R
import jp.tallevel.app.bottomtabs.NewRegisterWebViewModule
import jp.tallevel.app.databinding.ActivitySimpleProgressBinding
import jp.tallevel.app.databinding.ActivitySplashBinding
import jp.tallevel.core.MGReBaseApplication
import jp.tallevel.core.manager.AccountManager
import jp.tallevel.core.manager.InStoreDetectionManager
import jp.tallevel.core.manager.UriPageMoveManager
import jp.tallevel.core.manager.synchronize.SynchronizeHelper
import jp.tallevel.core.toolkit.UrlSchemeUtil
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.core.ui.kotlin.StartupCancelSetting
import jp.tallevel.membership.LoginDeeplinkModule
import jp.tallevel.webview.PaymentCompleteDeeplinkModule
import jp.tallevel.webview.ec.MGReAmazonPayWebViewListener

/*
    An AppsFlyer deep linking entry point that intercepts deep link URL schemes from external sources.
 */
class DeepLinkEntryPointActivity : AppCompatActivity(), StartupCancelSetting {

    companion object {
        /**
         * Builds an explicit intent from the application context, with no data, extras or flags
         * set.
         */
        fun createIntent(): Intent {
            return Intent(MGReBaseApplication.appContext, DeepLinkEntryPointActivity::class.java)
        }

        const val SPLASH_TIMEOUT = 2000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 在店近接判定の初期設定
        val inom = InStoreDetectionManager()
        inom.initialize()

        // refresh synchronized data if expired
        val synchronizeHelper = SynchronizeHelper.get()
        synchronizeHelper.updateIfExpired()

        // Only the scheme is replaced; host, path and query stay as they were. Because intent.data
        // is changed before the dynamic-link lookup and handleIntent run, both see the app scheme.
        val intentUri = intent.dataString?.toUri()
        intentUri?.let {
            if (it.scheme == ResourceUtils.getString(R.string.apps_flyer_scheme)) {
                val newIntentUri = it.buildUpon().scheme(ResourceUtils.getString(R.string.app_scheme)).build()
                intent.data = newIntentUri
            }
        }

        // The listeners call handleIntent for a dynamic-link intent, with the resolved link when
        // there is one and with the original intent otherwise.
        registerFirebaseDynamicLinksHandler(intent)

        // A dynamic-link intent shows only a progress view here; navigation waits for the lookup
        // listeners.
        if (isFirebaseDynamicLinksIntent(intent)) {
            val binding = ActivitySimpleProgressBinding.inflate(layoutInflater)
            setContentView(binding.root)

        } else {

            // The splash layout appears only on the first non-dynamic-link launch in the process.
            // Setting isSplashDone sends later launches straight to handleIntent.
            if (!MyApplication.getInstance().isSplashDone){
                MyApplication.getInstance().cancelStartup()
                MyApplication.getInstance().isSplashDone = true
                val binding = DataBindingUtil.setContentView<ActivitySplashBinding>(this, R.layout.activity_splash)
                setContentView(binding.root)
                binding.rootLayout.visibility = View.VISIBLE
                handleIntent(intent)
            } else {
                handleIntent(intent)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // The target URL comes from the "uri" extra, falling back to "KeyNotificationUrlscheme".
        // The notification id is a "notification_id" string parsed as an Int, falling back to the
        // Int extra "KeyNotificationId" and then to -1. For example, a "notification_id" of "abc"
        // parses to null, so the fallback is used.
        var intentUrl = intent.getStringExtra("uri")
        if (intentUrl == null) {
            intentUrl = intent.getStringExtra("KeyNotificationUrlscheme")
        }
        val notificationId =  intent.getStringExtra("notification_id")?.toIntOrNull() ?: intent.getIntExtra("KeyNotificationId", -1)
        val pushMessageUuid = intent.getStringExtra("KeyNotificationId")

        if (!AccountManager.isAuthorized()) {
            val url = intent.dataString?.substringBefore("?")
            if(hasLoginDeeplinkModule() && LoginDeeplinkModule.get().targetUrlScheme == url) {
                // The transition is overridden only when other activities sit below this one in
                // the task.
                if (!isTaskRoot) {
                    overridePendingTransition (R.anim.enter_from_right, R.anim.enter_from_right)
                }
                startActivity(LoginDeeplinkModule.get().targetIntent)
                return
            } else if (UrlSchemeUtil.getSchemeWithSlashes() + ResourceUtils.getString(R.string.app_host_registration_complete) == url) {
                if (!isTaskRoot) {
                    overridePendingTransition (R.anim.enter_from_right, R.anim.enter_from_right)
                }
                startActivity(NewRegisterWebViewModule().targetIntent)
                return
            }
            startActivity(MGReBaseApplication.getInstance().activityLocator.walkThroughIntent)
            finish()
            return

        } else if (PaymentCompleteDeeplinkModule.get().handleIfApplicable(intent.data)) {
            finish()
            return
        } else {
            val mainActivityIntent = MGReBaseApplication.getInstance().activityLocator.mainActivityIntent
            // CLEAR_TOP with NEW_TASK brings an existing main activity forward and removes
            // anything above it, instead of stacking a second one.
            mainActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            mainActivityIntent.putExtra("KeyNotificationTimestamp", System.currentTimeMillis())
            if (intentUrl != null) {
                mainActivityIntent.putExtra("KeyNotificationUrlscheme", intentUrl)
            }
            // This extra is always set, to -1 when neither id extra was present.
            mainActivityIntent.putExtra("KeyNotificationId", notificationId)
            mainActivityIntent.putExtra("notification_id", pushMessageUuid)
            mainActivityIntent.putExtra("target_group_id", intent.getStringExtra("target_group_id"))
            mainActivityIntent.data = intent.data
            MGReBaseApplication.getInstance().cancelNextStartup()
            // MGReから飛んでいない場合はMGReセキュアフラグを壊す
            if (!UrlSchemeUtil.isCalledByMGReInside(this)) {
                UrlSchemeUtil.dropMGReSecureFlag(mainActivityIntent)
            }

            // The main activity starts, and this one finishes, only from the startWhenReady
            // callback, which runs in this activity's lifecycleScope.
            SynchronizeHelper.get().startWhenReady(lifecycleScope) {
                startActivity(mainActivityIntent)
                finish()
            }
        }
    }

    private fun hasLoginDeeplinkModule(): Boolean {
        // Because of the short-circuit in handleIntent, LoginDeeplinkModule.get() is only
        // consulted when a LoginDeeplinkModule listener is registered with UriPageMoveManager.
        return UriPageMoveManager.containsUriModelListener(LoginDeeplinkModule::class.java)
    }

    private fun registerFirebaseDynamicLinksHandler(intent: Intent) {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                var deepLink: Uri? = null
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                }
                if (deepLink != null) {
                    // firebase dynamic link発動時のGA送信
                    MyApplication.customizedGAManager.sendFdlEvent(deepLink)
                    // Amazon Payが動的リンク経由で呼ばれたかを識別
                    if (MGReAmazonPayWebViewListener.handleAmazonPayDeepLink(deepLink)) {
                        finish()
                        return@addOnSuccessListener
                    }

                    val scheme = UrlSchemeUtil.getScheme()
                    val newDeepLink = deepLink
                        .buildUpon()
                        .scheme(scheme)
                        .authority("")
                        .build()
                        .toString()
                        .replaceFirst("$scheme:///", "$scheme://")
                        .toUri()
                    // The new intent carries only the link, as both the "uri" extra and the data.
                    // handleIntent therefore reads it as the target URL and as data, and the
                    // notification id falls back to -1.
                    val newIntent = Intent()
                    newIntent.putExtra("uri", newDeepLink.toString())
                    newIntent.data = newDeepLink
                    handleIntent(newIntent)
                } else if (isFirebaseDynamicLinksIntent(intent)) {
                    handleIntent(intent)
                }
            }
            .addOnFailureListener(this) {
                // A failed lookup falls back to routing the original dynamic-link intent
                // unchanged. Other intents are skipped, for the same reason as in the success
                // listener.
                if (isFirebaseDynamicLinksIntent(intent)) {
                    handleIntent(intent)
                }
            }
    }

    private fun isFirebaseDynamicLinksIntent(intent: Intent): Boolean {
        val data = intent.data ?: return false
        // The scheme is compared case-insensitively, but the authority must match the configured
        // domain exactly, so a port or user info in the link makes it fail.
        val scheme = data.scheme?.lowercase(Locale.getDefault())
        val host = data.authority
        return scheme == "https" && host == ResourceUtils.getString(R.string.firebase_dynamics_links_domain)
    }

}
