/*
 * Builds the shop list a user sees: block turns the condition's code lists into sets, reads the
 * user's favorite shop codes, and fetches all matching shops in one query. It then loads every
 * shop's detail concurrently and pairs each detail with a favorite flag.
 */
package com.melravel.app.modules.melravel.shop.useCase

import com.melravel.app.modules.melravel.shop.parameter.MsGetShopsParams
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.shop.constants.TcShopSortKey
import com.melravel.libs.shop.repository.TcShopRepository

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

import org.koin.core.annotation.Factory

/**
 * 조건에 맞는 점포 목록을 조회하고 관심 점포 여부를 함께 반환한다.
 * - 빈 문자열 코드는 조건에서 제외
 * - 관심 점포 조회에 실패하면 관심 점포 없음으로 처리
 * - 상세 조회는 동시에 최대 20건까지 실행(Semaphore(20))
 */
@Factory
class MsGetShopsUseCase(
    private val shopRepository: TcShopRepository,
    private val authService: TcAuthService,
) : TcUseCase<MsGetShopsParams, List<MsShop.ExSelect>>() {

    override suspend fun block(param: MsGetShopsParams): List<MsShop.ExSelect> {
        // toSet also drops duplicates, so ["A", "", "A"] becomes {"A"}.
        val brandCodes = param.condition.brandCodes.filter { it.isNotEmpty() }.toSet()

        val prefectureCodes = param.condition.prefectureCodes.filter { it.isNotEmpty() }.toSet()

        // A null category list is treated the same as one holding only empty strings: no category
        // filter.
        val categoryCodes = param.condition.categoryCodes?.filter { it.isNotEmpty() }?.toSet() ?: setOf()

        // The fallback covers the auth lookup as well as the favorites query.
        val favoriteCodes = runCatching {
            val authInfo = authService.getTcUserAuthInfo()
            shopRepository.getFavoriteShops(authInfo).map { it.code }.toSet()
        }.getOrElse { emptySet() }

        // The brand condition goes to carriedBrandCodes while brandCodes stays empty. Offset 0
        // with a null count requests every match.
        val bases = shopRepository.getShops(
            offset = 0,
            count = null,
            sort = TcShopSortKey.DISPLAY_ORDER_ASC,
            brandCodes = setOf(),
            shopKeyword = param.condition.name ?: "",
            carriedBrandCodes = brandCodes,
            shopCategoryCodes = categoryCodes,
            prefectureCodes = prefectureCodes
        )

        // The semaphore is created per call, so the limit only applies within one invocation.
        val semaphore = Semaphore(20)
        return coroutineScope {
            // awaitAll keeps the order of bases, not completion order. If any detail call throws,
            // coroutineScope cancels the rest and rethrows.
            bases.map { base ->
                async {
                    semaphore.withPermit {
                        val detail = shopRepository.getShopDetail(base.code)
                        MsShop.ExSelect(
                            dtoDetail = detail,
                            isFavorite = favoriteCodes.contains(base.code)
                        )
                    }
                }
            }.awaitAll()
        }
    }
}
