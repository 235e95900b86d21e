/*
 * Models a gacha run's outcome as a sealed hierarchy: consecutive-launch results report day
 * progress, and only the Executed case carries a reward.
 */
package com.melravel.libs.gacha.execute.entity

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

sealed interface TcGachaResult {
    val gachaCode: String
    val name: String

    /**
     * Both cases expose maxDays and days, so callers can read progress without checking which case
     * they hold.
     */
    sealed interface ConsecutiveLaunch : TcGachaResult {
        val maxDays: Int
        val days: Int
        val isAlreadyExecutedToday: Boolean

        @Serializable
        data class InProgress(
            override val gachaCode: String,
            override val name: String,
            override val maxDays: Int,
            override val days: Int,
            override val isAlreadyExecutedToday: Boolean = false,
        ) : ConsecutiveLaunch

        /**
         * reward is serialized polymorphically, so its concrete subtypes must be registered with
         * the serializer.
         */
        @Serializable
        data class Executed(
            override val gachaCode: String,
            override val name: String,
            override val maxDays: Int,
            override val days: Int,
            override val isAlreadyExecutedToday: Boolean = false,
            val reward: @Polymorphic TcGachaReward,
        ) : ConsecutiveLaunch
    }
}
