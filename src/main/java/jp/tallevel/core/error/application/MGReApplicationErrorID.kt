/*
 * Identifies an application error by an integer ordinal; as a data class, two IDs with the same
 * ordinal are equal.
 */
package jp.tallevel.core.error.application

import jp.tallevel.core.error.MGReErrorIdentifier

data class MGReApplicationErrorID(override val ordinal: Int) : MGReErrorIdentifier
