/*
 * Fetches one coupon's detail for the signed-in user, wraps it as TcCoupon.Detail and fills in a
 * default use-button label when the returned one is blank.
 */
package com.melravel.libs.coupon.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.coupon.parameter.GetCouponDetailParams
import com.melravel.libs.coupon.repository.TcCouponRepository
import com.melravel.libs.coupon.uiObject.TcCoupon
import com.melravel.libs.coupon.uiObject.TcCouponUsageType

import org.koin.core.annotation.Factory

@Factory
internal class GetCouponDetailUseCase(
    private val authService: TcAuthService,
    private val couponRepository: TcCouponRepository
) : TcUseCase<GetCouponDetailParams, TcCoupon.Detail>() {

    override suspend fun block(param: GetCouponDetailParams): TcCoupon.Detail {
        // The repository needs the auth info, so it is fetched before the detail request.
        val authInfo = authService.getTcUserAuthInfo()
        return couponRepository.getCouponDetail(authInfo, param.code, param.distributionCode)
            .let(TcCoupon::Detail)
            .let {
                // copy keeps every other field and replaces only useButtonName, using the
                // already-derived usageType.
                return@let it.copy(
                    useButtonName = resolveUseButtonName(it.useButtonName, it.usageType)
                )
            }
    }

    // Falls back to a label based on the usage type when no button name is given
    private fun resolveUseButtonName(
        useButtonName: String,
        usageType: TcCouponUsageType
    ): String {
        // ifBlank maps empty or whitespace-only names to null, so "  " with a Default usage type
        // yields the Default label.
        val result = useButtonName.ifBlank { null }

        if (result != null) return result
        return when (usageType) {
            is TcCouponUsageType.Barcode1 -> "クーポンコードを表示する"
            is TcCouponUsageType.Barcode2 -> "配送先を変更する"
            is TcCouponUsageType.Default -> "店舗スタッフに見せる"
        }
    }
}
