package jp.co.zalvinix.messaging.android.service

import jp.co.zalvinix.messaging.android.model.ScenarioId
import jp.co.zalvinix.messaging.android.model.ScreenName
import jp.co.zalvinix.messaging.android.network.InteractionType

/**
 * Reports the user's interactions with the messages of one screen view. Invoking it sends a
 * reaction for (interaction, screen, scenario); owner, cdpId (the customer id) and strictLogin
 * let the banner controller build its own reaction requests for the same view.
 */
internal class ViewEventTracker(
    val owner: InAppMessagingManager,
    val cdpId: String?,
    val strictLogin: Boolean,
    private val send: (InteractionType, ScreenName, ScenarioId) -> Unit,
) : (InteractionType, ScreenName, ScenarioId) -> Unit {
    override fun invoke(interaction: InteractionType, screen: ScreenName, scenario: ScenarioId) {
        send(interaction, screen, scenario)
    }
}
