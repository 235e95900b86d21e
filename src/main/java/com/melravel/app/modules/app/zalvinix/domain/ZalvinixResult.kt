package com.melravel.app.modules.app.zalvinix.domain

/**
 * Outcome of an ZALVINIX operation; failures carry the thrown error.
 */
sealed class ZalvinixResult {

    data class Failure(
        val error: Throwable,
    ) : ZalvinixResult()

    data object Success : ZalvinixResult()
}
