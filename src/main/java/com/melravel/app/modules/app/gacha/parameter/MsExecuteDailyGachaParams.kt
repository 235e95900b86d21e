/*
 * Input for the daily gacha use case.
 */
package com.melravel.app.modules.app.gacha.parameter

import com.melravel.libs.core.parameter.TcParameter
import com.melravel.libs.gacha.execute.parameter.TcGachaRewardType

/**
 * No default here, so every caller must choose the reward type.
 */
data class MsExecuteDailyGachaParams(
    val rewardType: TcGachaRewardType,
) : TcParameter
