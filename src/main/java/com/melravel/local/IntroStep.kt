/*
 * Lists the intro steps with their proto3 numbers. fromValue maps a number back to its constant
 * and returns null for any number not listed, and the adapter has UNDEFINED (0) as its default.
 */
package com.melravel.local

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class IntroStep(
          override val `value`: Int,
) : WireEnum {
  UNDEFINED(0),

  SELECTED_FAVORITE_BRANDS(1),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<IntroStep> = object : EnumAdapter<IntroStep>(
      IntroStep::class, 
      PROTO_3, 
      UNDEFINED
    ) {
      override fun fromValue(`value`: Int): IntroStep? = IntroStep.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): IntroStep? = when (value) {
      0 -> UNDEFINED
      1 -> SELECTED_FAVORITE_BRANDS
      else -> null
    }
  }
}
