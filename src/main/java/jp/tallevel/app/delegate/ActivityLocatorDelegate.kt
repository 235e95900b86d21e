/*
 * Supplies this app's Intents for the ActivityLocator interface, so shared modules can open the
 * splash, walkthrough, main, restore, re-login, point merge and web screens. Every property getter
 * builds a new Intent each time it is read. The account connection and sign-up pages open in
 * MGReWebViewActivity with URLs taken from string resources. Sign-up picks its URL from feature
 * flags, and that choice can yield no Intent.
 */
package jp.tallevel.app.delegate

import android.content.Intent
import android.net.Uri
import jp.tallevel.ActivityLocator
import jp.tallevel.app.R
import jp.tallevel.app.account.pointmerge.PointMergeActivity
import jp.tallevel.app.account.relogin.ReLoginActivity
import jp.tallevel.app.service.DeepLinkEntryPointActivity
import jp.tallevel.app.ui.MainActivity
import jp.tallevel.app.ui.membership.restore.RestoreActivity
import jp.tallevel.app.ui.splash.SplashActivity
import jp.tallevel.app.web.login.WebLoginActivity
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.face.FaceUtils
import jp.tallevel.walkthrough.kotlin.ui.WalkThroughActivity
import jp.tallevel.webview.ec.FutureShopUtils
import jp.tallevel.webview.ui.MGReWebViewActivity

object ActivityLocatorDelegate : ActivityLocator {

    override val startingActivityIntent: Intent
        get() = SplashActivity.createIntent()

    override val walkThroughIntent: Intent
        get() = WalkThroughActivity.createIntent()

    override val walkThroughLoginIntent: Intent
        get() = WalkThroughActivity.createLoginIntent()

    override val mainActivityIntent: Intent
        get() = MainActivity.createIntent()

    override val deepLinkEntryPointActivityIntent: Intent
        get() = DeepLinkEntryPointActivity.createIntent()

    override val restoreActivityIntent: Intent
        get() = RestoreActivity.createIntentForSideMenu()

    override fun getRestoreActivityIntent(title: String): Intent =
        RestoreActivity.createIntentForSideMenu(title)

    /**
     * Opens the login_url resource in the web view.
     */
    override fun getAccountConnectionIntent(): Intent =
        MGReWebViewActivity.createIntent(Uri.parse(ResourceUtils.getString(R.string.login_url)))

    /**
     * The title is ignored, so this gives the same Intent as the no-argument overload.
     */
    override fun getAccountConnectionIntent(title: String?) = getAccountConnectionIntent()

    /**
     * Always returns null, so callers must cope with having no Intent here.
     */
    override fun getAccountInfoEditIntent(title: String?): Intent? {
        return null
    }

    override fun getReLoginIntent(title: String?) = ReLoginActivity.createIntent(title)

    override fun getSignUpIntent(title: String): Intent? {
        // The order of checks matters: when both flags are on, the FutureShop URI wins over the
        // face URL. Only the FutureShop branch can yield null, because both resource branches go
        // through Uri.parse.
        val registrationUri: Uri? = when {
            FutureShopUtils.useFutureShopSso -> FutureShopUtils.futureShopRegistrationUri
            FaceUtils.useFace -> Uri.parse(ResourceUtils.getString(R.string.face_registration_url))
            else -> Uri.parse(ResourceUtils.getString(R.string.registration_url))
        }
        // With no registration URI there is nothing to open, so the caller gets null.
        return if (registrationUri == null) {
            null
        } else {
            MGReWebViewActivity.createIntent(registrationUri, title = title)
        }
    }

    override fun getWebLoginIntent(): Intent = WebLoginActivity.createIntent()

    override fun getPointMergeIntent(title: String?): Intent = PointMergeActivity.createIntent(title)
}
