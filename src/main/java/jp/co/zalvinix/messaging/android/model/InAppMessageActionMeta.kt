/*
 * Parsed action metadata that keeps updated_at and action_type as raw text next to their typed
 * forms.
 */
package jp.co.zalvinix.messaging.android.model

import java.time.Instant
import java.time.format.DateTimeParseException

data class InAppMessageActionMeta(
  val scenarioId: String,
  val updatedAt: String,
  val priority: Int,
  val actionType: MessageContentType?,
  val rawActionType: String,
) {
    /**
     * Parsed again on every read; empty or unparseable text gives Instant.EPOCH instead of
     * throwing.
     */
    val updatedAtInstant: Instant
        get() = try {
            if (updatedAt.isEmpty()) Instant.EPOCH else Instant.parse(updatedAt)
        } catch (e: DateTimeParseException) {
            Instant.EPOCH
        }
}
