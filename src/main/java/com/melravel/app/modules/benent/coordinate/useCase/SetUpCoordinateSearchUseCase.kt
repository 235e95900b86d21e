/*
 * Asks the coordinate service to turn the request's condition into a full search condition. If
 * that call fails, a fallback condition is built from the request, and only authorization and
 * cancellation errors are passed on.
 */
package com.melravel.app.modules.benent.coordinate.useCase

import com.melravel.app.modules.base.domain.entity.AuthorizationException
import com.melravel.app.modules.benent.coordinate.parameter.MsSetUpCoordinateSearchParams
import com.melravel.app.modules.benent.coordinate.service.CoordinateService
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateHeightKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.modules.benent.coordinate.uiObject.MsExCoordinateSearchCondition
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory
import kotlin.coroutines.cancellation.CancellationException

/*
  기능 : 코디 검색을 위한 조건을 설정합니다.
  실패 시 인증 오류를 제외하고 기본 조건을 반환합니다.
*/

@Factory
class SetUpCoordinateSearchUseCase(
    private val coordinateService: CoordinateService
) : TcUseCase<
        MsSetUpCoordinateSearchParams,
        MsExCoordinateSearchCondition
        >() {
    override suspend fun block(param: MsSetUpCoordinateSearchParams): MsExCoordinateSearchCondition {
        // The same request condition feeds both the service call and the fallback, so the fallback
        // keeps the user's keyword, tag, height range and sort.
        val cond = param.condition

        // Catching Throwable also traps errors, so any failure except the two rethrown below ends
        // in the fallback.
        try {
            val result = coordinateService.setUpSearchCondition(
                condition = cond
            )
            return result
        } catch (e: Throwable) {
            // Cancellation is rethrown so coroutine cancellation still stops the caller, and
            // authorization errors are rethrown so the caller can react to them. In the fallback,
            // brands, product categories and staff are reset to their base entries.
            if(e is AuthorizationException || e is CancellationException) {
                throw e
            }

            // default value
            return MsExCoordinateSearchCondition(
                freeWord = MsCoordinateSearchCategory.FreeWord(cond.keyword),
                tagName = MsCoordinateSearchCategory.TagName(cond.tagName),
                brands = listOf(MsCoordinateSearchCategory.Brand.Base()),
                coordinateHeight = MsCoordinateSearchCategory.CoordinateHeight.Base(
                    key = MsCoordinateHeightKey.toEnum(
                        from = cond.fromCoordinateHeight,
                        to = cond.toCoordinateHeight
                    )
                ),
                productCategories = listOf(MsCoordinateSearchCategory.ProductCategory.Base()),
                staff = MsCoordinateSearchCategory.Staff.Base(),
                sort = MsCoordinateSearchCategory.Sort.Base(cond.sortKey)
            )
        }
    }
}
