/*
 * Lists the stored member kinds with their integer codes. Lookups by code or by name return null
 * when nothing matches; safeFromInt falls back to a default instead.
 */
package com.melravel.app.modules.melravel.member.constants

import kotlinx.serialization.Serializable

@Serializable
enum class MsMemberType(val value: Int) {
    NONE(-1),
    APP_GUEST(0),
    EC_MEMBER(1),
    EC_MEMBER_REGISTERED(2),

    ;

    companion object {
        fun fromInt(value: Int): MsMemberType? = entries.runCatching { first { it.value == value } }.getOrNull()

        fun fromName(name: String): MsMemberType? {
            return runCatching {
                valueOf(name.uppercase())
            }.getOrNull()
        }

        /**
         * -1 is not in the when, so safeFromInt(-1, APP_GUEST) returns APP_GUEST rather than NONE.
         */
        fun safeFromInt(
            value: Int,
            default: MsMemberType = NONE,
        ): MsMemberType {
            return when (value) {
                0 -> APP_GUEST
                1 -> EC_MEMBER
                2 -> EC_MEMBER_REGISTERED
                else -> default
            }
        }
    }
}
