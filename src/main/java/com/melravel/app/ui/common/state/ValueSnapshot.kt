/*
 * Wraps a single Int or Float so that either fits one sealed snapshot type.
 */
package com.melravel.app.ui.common.state

sealed interface ValueSnapshot {
  data class IntValue(val value: Int) : ValueSnapshot
  data class FloatValue(val value: Float) : ValueSnapshot
}
