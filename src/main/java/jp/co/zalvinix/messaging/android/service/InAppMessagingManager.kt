/*
 * Drives in-app messaging for one screen at a time. Each show call cancels the previous request
 * and dismisses the previous controller, then sends a view event and passes the returned actions
 * to a new controller. Interactions reported through the tracker callback are sent as reaction
 * events on a separate scope.
 */
package jp.co.zalvinix.messaging.android.service

import android.app.Activity
import android.content.Context
import jp.co.zalvinix.messaging.android.ZalvinixException
import jp.co.zalvinix.messaging.android.ZalvinixInAppMessagingListener
import jp.co.zalvinix.messaging.android.CustomParameterBuilder
import jp.co.zalvinix.messaging.android.config.SdkConfiguration
import jp.co.zalvinix.messaging.android.network.AppEventsMeta
import jp.co.zalvinix.messaging.android.network.EventsReactionRequest
import jp.co.zalvinix.messaging.android.network.EventsViewRequest
import jp.co.zalvinix.messaging.android.repository.EventRepository
import jp.co.zalvinix.messaging.android.repository.SdkPreferences
import jp.co.zalvinix.messaging.android.ui.controller.BannerPositionConfig
import jp.co.zalvinix.messaging.android.ui.controller.InAppMessageController
import jp.co.zalvinix.messaging.android.ui.state.EmbeddedBannerRegistry
import jp.co.zalvinix.messaging.android.util.d
import jp.co.zalvinix.messaging.android.util.e
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

internal class InAppMessagingManager(
    context: Context,
    config: SdkConfiguration,
) {
    val repository = EventRepository(config, SdkPreferences(context))
    /**
     * MainScope runs launches on the main dispatcher under a supervisor job, so one failed launch
     * does not cancel the others. The handler logs anything that escapes a launch.
     */
    val scope: CoroutineScope = MainScope() + CoroutineExceptionHandler { _, throwable ->
        "Uncaught coroutine error: ${throwable.message}".e()
    }
    val state = CoroutineScopeHolder()
    var job: Job? = null
    var uiController: InAppMessageController? = null
    var listener: ZalvinixInAppMessagingListener? = null

    fun show(
        activity: Activity,
        appId: String,
        listener: ZalvinixInAppMessagingListener?,
        customerId: String?,
        strictLogin: Boolean,
        builder: CustomParameterBuilder,
        bannerConfig: BannerPositionConfig = BannerPositionConfig(),
    ) {
        job?.cancel()
        uiController?.dismissAll()
        // 前の画面の埋め込みバナー状態をクリアしてから新しい画面のバナーを表示
        EmbeddedBannerRegistry.clearAll()
        // The failure branch inside the coroutine reads this field, not the shadowing parameter,
        // so it uses the listener from the latest show call.
        this.listener = listener
        uiController = InAppMessageController(
            activity,
            appId,
            listener,
            ViewEventTracker(this, customerId, strictLogin) { interaction, screen, scenario ->
                val meta = AppEventsMeta(customerId, strictLogin, screen.value, System.currentTimeMillis())
                // A new meta is built for each interaction. Its timestamp is taken at the
                // interaction, and its third argument is the screen value where the view event
                // passes appId.
                val request = EventsReactionRequest(meta, interaction, scenario.value)
                // This coroutine runs on state.scope and is not stored in job, so job?.cancel() in
                // a later show call does not stop a pending reaction send.
                state.scope.launch {
                    repository.sendReactionEvent(request)
                }
            },
            bannerConfig
        )
        val meta = AppEventsMeta(customerId, strictLogin, appId, System.currentTimeMillis())
        val request = EventsViewRequest(meta, builder.build())
        job = scope.launch {
            try {
                val actions = repository.sendViewEvent(request)
                // An empty action list gets the same hideAbsent cleanup as the failure branches,
                // so banners from the previous screen do not stay visible.
                if (actions.isEmpty()) {
                    EmbeddedBannerRegistry.hideAbsent(emptySet())
                    return@launch
                }
                "response: ${actions}".d()
                // The field is read when the response arrives. If it is null, the actions are
                // dropped.
                val controller = uiController ?: return@launch
                controller.dispatchMessages(actions)
            } catch (e: CancellationException) {
                // Rethrown so that cancellation from show is not swallowed by the generic
                // Exception branch below.
                throw e
            } catch (e: ZalvinixException) {
                "API error: ${e.message}".e()
                // 失敗時も古い埋め込みバナーを hide
                EmbeddedBannerRegistry.hideAbsent(emptySet())
                // Only ZalvinixException reaches the listener; any other exception is just logged.
                this@InAppMessagingManager.listener?.messageError(null, e)
            } catch (e: Exception) {
                "Unexpected fetch error: ${e.message}".e()
                // fetch 失敗時に古い埋め込みバナーが残り続けないよう hideAbsent で掃除
                EmbeddedBannerRegistry.hideAbsent(emptySet())
            }
        }
    }

}
