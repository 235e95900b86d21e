/*
 * Parameter sets for running a gacha, each with a default trigger matching its kind of draw.
 */
package com.melravel.libs.gacha.execute.parameter

interface ExecuteTcGachaParams {
    val trigger: TcGachaTrigger

    data class ConsecutiveLaunch(
        override val trigger: TcGachaTrigger.ConsecutiveLaunch = TcGachaTrigger.ConsecutiveLaunch(),
    ) : ExecuteTcGachaParams

    data class Daily(
        override val trigger: TcGachaTrigger.DailyButton = TcGachaTrigger.DailyButton(),
    ) : ExecuteTcGachaParams
}
