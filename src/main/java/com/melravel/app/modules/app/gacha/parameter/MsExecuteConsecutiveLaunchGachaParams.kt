/*
 * Input for the consecutive-launch gacha use case.
 */
package com.melravel.app.modules.app.gacha.parameter

import com.melravel.libs.core.parameter.TcParameter
import com.melravel.libs.gacha.execute.parameter.TcGachaRewardType

/**
 * rewardType defaults to STAMP, so callers may pass no arguments.
 */
data class MsExecuteConsecutiveLaunchGachaParams(
    val rewardType: TcGachaRewardType = TcGachaRewardType.STAMP,
) : TcParameter
