/*
 * An error that carries an application error ID and an optional message, both passed to MGReError.
 */
package jp.tallevel.core.error.application

import jp.tallevel.core.error.MGReError

class MGReApplicationError(
        id: MGReApplicationErrorID,
        message: String? = null
) : MGReError(id, message)
