/*
 * Holds the SDK's process-wide state and is its public entry point. setup builds an
 * SdkConfiguration and swaps in a new InAppMessagingManager. Each screenView packs custom
 * parameters and banner placement and passes them to that manager's show, along with the current
 * listener, customerId and isStrictLogin. Before setup, messageService is null and screenView only
 * runs its lambda.
 */
package jp.co.zalvinix.messaging.android

import android.app.Activity
import android.content.Context
import android.view.View
import com.melravel.app.BuildKonfig
import java.net.MalformedURLException
import java.net.URL
import jp.co.zalvinix.messaging.android.config.SdkConfiguration
import jp.co.zalvinix.messaging.android.service.InAppMessagingManager
import jp.co.zalvinix.messaging.android.ui.controller.BannerPositionConfig
import kotlinx.coroutines.cancel

object ZalvinixInAppMessaging {
    /**
     * Volatile, so a listener set on one thread is seen by screenView on another; outside callers
     * can change it only through setListener.
     */
    @Volatile
    internal var listener: ZalvinixInAppMessagingListener? = null
        private set

    @JvmStatic
    @Volatile
    var customerId: String? = null

    @JvmStatic
    @Volatile
    var isStrictLogin: Boolean = false

    /**
     * Null until setup; each later setup replaces it only after the previous manager has been shut
     * down.
     */
    internal var messageService: InAppMessagingManager? = null
        private set

    @JvmStatic
    fun setListener(listener: ZalvinixInAppMessagingListener) {
        this.listener = listener
    }

    /**
     * 設定を行う。
     *
     * @param apiKey APIキー
     * @param tenantId テナントID
     * @param apiHost API の呼び出し先。省略時は BuildKonfig.ZALVINIX_MESSAGING_API_HOST。
     *                スキームは `http` または `https` に限る。
     * @throws IllegalArgumentException [apiHost] が不正な URL、またはスキームが不正な場合
     */
    @JvmOverloads
    @JvmStatic
    fun setup(context: Context, apiKey: String, tenantId: String, apiHost: String? = null) {
        // Validation runs before any teardown, so an invalid apiHost throws and leaves the current
        // manager and its UI in place.
        apiHost?.let { validateApiDomain(it) }
        val config = SdkConfiguration(
            tenantId,
            apiKey,
            apiHost ?: BuildKonfig.ZALVINIX_MESSAGING_API_HOST,
        )
        // 既存インスタンスがあれば UI を撤去し、実行中のジョブと CoroutineScope を終了させる
        messageService?.let {
            it.uiController?.dismissAll()
            it.uiController = null
            it.job?.cancel()
            it.scope.cancel()
            // After this, the old manager no longer holds the app's listener.
            it.listener = null
        }
        messageService = InAppMessagingManager(context, config)
    }

    /**
     * スクリーン表示を通知する。
     * カスタムパラメータを投げたい場合は末尾の lambda で構築する。
     * 例:
     *   ZalvinixInAppMessaging.screenView(this, "home")
     *   ZalvinixInAppMessaging.screenView(this, "home", topBarView, bottomNavView)
     *   ZalvinixInAppMessaging.screenView(this, "home") {
     *       putString("screen_name", "home")
     *       putInteger("action_count", 3)
     *   }
     *
     * @param topAnchor 上端の基準となる View
     * @param bottomAnchor 下端の基準となる View
     * @param customBlock 任意のカスタムパラメータを登録する省略可能な lambda
     */
    @JvmOverloads
    @JvmStatic
    fun screenView(
        activity: Activity,
        screenName: String,
        topAnchor: View? = null,
        bottomAnchor: View? = null,
        customBlock: CustomParameterBuilder.() -> Unit = {},
    ) {
        // The lambda runs on a fresh builder even when setup has not been called; only the show
        // call below is skipped by the null check.
        val builder = CustomParameterBuilder().apply(customBlock)
        // screenName is sent as appId, and null anchors are passed on unchanged inside the banner
        // config.
        messageService?.show(
            activity = activity,
            appId = screenName,
            listener = listener,
            customerId = customerId,
            strictLogin = isStrictLogin,
            builder = builder,
            bannerConfig = BannerPositionConfig(
                topAnchor = topAnchor,
                bottomAnchor = bottomAnchor,
            ),
        )
    }

    /**
     * 上下のオフセットを px で直接指定する版。
     *
     * @param topOffsetPx 上端のオフセット（px）
     * @param bottomOffsetPx 下端のオフセット（px）
     */
    @JvmOverloads
    @JvmStatic
    fun screenView(
        activity: Activity,
        screenName: String,
        topOffsetPx: Int,
        bottomOffsetPx: Int,
        customBlock: CustomParameterBuilder.() -> Unit = {},
    ) {
        // Same flow as the anchor overload; only the banner placement differs, using fixed pixel
        // offsets instead of anchor Views.
        val builder = CustomParameterBuilder().apply(customBlock)
        messageService?.show(
            activity = activity,
            appId = screenName,
            listener = listener,
            customerId = customerId,
            strictLogin = isStrictLogin,
            builder = builder,
            bannerConfig = BannerPositionConfig(
                topOffsetPx = topOffsetPx,
                bottomOffsetPx = bottomOffsetPx,
            ),
        )
    }

    /**
     * Checks only that value parses as a URL and that its scheme is http or https; host, port and
     * path are not checked.
     */
    private fun validateApiDomain(value: String) {
        // A string with no scheme, such as "event.example.com", fails here and is rethrown as
        // IllegalArgumentException with the original exception as its cause.
        val url = try {
            URL(value)
        } catch (e: MalformedURLException) {
            throw IllegalArgumentException(
                "apiHost must be a valid URL with http or https scheme (e.g. \"https://event.example.com\"), but was \"$value\"",
                e,
            )
        }
        if (url.protocol != "http" && url.protocol != "https") {
            throw IllegalArgumentException(
                "apiHost scheme must be http or https, but was \"${url.protocol}\" (apiHost=\"$value\")",
            )
        }
    }
}
