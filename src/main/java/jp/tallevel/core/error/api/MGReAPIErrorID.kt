/*
 * Identifies an API error by an integer ordinal; as a data class, two IDs with the same ordinal
 * are equal.
 */
package jp.tallevel.core.error.api

import jp.tallevel.core.error.MGReErrorIdentifier

data class MGReAPIErrorID(override val ordinal: Int) : MGReErrorIdentifier
