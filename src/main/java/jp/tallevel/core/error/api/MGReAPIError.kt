/*
 * An error that carries an API error ID and an optional message, both passed to MGReError.
 */
package jp.tallevel.core.error.api

import jp.tallevel.core.error.MGReError

class MGReAPIError(
        id: MGReAPIErrorID,
        message: String? = null
) : MGReError(id, message)
