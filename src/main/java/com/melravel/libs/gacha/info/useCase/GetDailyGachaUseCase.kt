/*
 * Finds the signed-in user's current daily gacha and returns its detail, or null when there is
 * none. It makes two repository calls: a one-item list query limited to daily coupon or daily
 * point triggers, then a detail lookup by code. Before wrapping the detail, it checks the trigger
 * again.
 */
package com.melravel.libs.gacha.info.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.gacha.info.constants.TcGachaTrigger
import com.melravel.libs.gacha.info.parameter.GetDailyGachaParams
import com.melravel.libs.gacha.info.repository.TcGachaRepository
import com.melravel.libs.gacha.info.uiObject.TcGacha
import org.koin.core.annotation.Factory

@Factory
internal class GetDailyGachaUseCase(
    private val authService: TcAuthService,
    private val gachaRepository: TcGachaRepository
) : TcUseCase<GetDailyGachaParams, TcGacha.Detail?>() {

    @Throws(TcSystemException::class)
    override suspend fun block(param: GetDailyGachaParams): TcGacha.Detail? {
        val auth = authService.getTcUserAuthInfo()
        // Offset 0 with count 1 means only the first displayable match is looked at; the params
        // are not read.
        val gachaList = gachaRepository.getGacha(
            auth,
            offset = 0,
            count = 1,
            shouldDisplayed = true,
            triggers = listOfNotNull(TcGachaTrigger.DAILY_COUPON.value, TcGachaTrigger.DAILY_POINT.value)
        )
        // An empty list returns null here, so the detail call is skipped.
        val code = gachaList.firstOrNull()?.code ?: return null
        return gachaRepository.getGachaDetail(auth, code).let {
            // Any other trigger on the detail gives null rather than an error.
            if (it.trigger == TcGachaTrigger.DAILY_COUPON || it.trigger == TcGachaTrigger.DAILY_POINT) {
                TcGacha.Detail(it)
            } else {
                null
            }
        }
    }
}
