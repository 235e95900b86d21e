/*
 * Holds the list of actions and the status string of one response.
 */
package jp.co.zalvinix.messaging.android.network

import jp.co.zalvinix.messaging.android.model.InAppMessageAction

internal data class ApiResponse(val actions: ArrayList<InAppMessageAction>, val status: String)
