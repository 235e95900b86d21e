/*
 * Builds a coordinate search result by running three lookups at once inside one coroutine scope
 * and merging them: the brand list marked against the chosen brand codes, the coordinate page with
 * its total count, and the tag ranking for those brands. Each lookup starts before any result is
 * awaited. Because all three share the scope, a failure in one cancels the others and the error
 * reaches the caller.
 */
package com.melravel.app.modules.benent.coordinate.useCase

import com.melravel.app.modules.benent.brand.repository.BenentBrandRepository
import com.melravel.app.modules.benent.brand.uiObject.BrandSortKey
import com.melravel.app.modules.benent.brand.uiObject.MallBrandReturnCategory
import com.melravel.app.modules.benent.coordinate.parameter.MsSearchCoordinatesParams
import com.melravel.app.modules.benent.coordinate.service.CoordinateService
import com.melravel.app.modules.benent.coordinate.service.buildCoordinateSearchBrandExSelect
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchResult
import com.melravel.libs.core.useCase.base.TcUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.koin.core.annotation.Factory

/*
  기능 : 코디를 검색합니다.
  브랜드, 코디 목록, 랭킹 태그를 병렬로 조회합니다.
*/

@Factory
class SearchCoordinatesUseCase(
    private val coordinateService: CoordinateService,
    private val brandRepository: BenentBrandRepository
) : TcUseCase<
        MsSearchCoordinatesParams,
        MsCoordinateSearchResult
        >() {
    override suspend fun block(param: MsSearchCoordinatesParams): MsCoordinateSearchResult {
        return coroutineScope {
            // Brands are always fetched with the default return category and sort key, whatever
            // the condition holds; only the marking of selected brands depends on the request.
            val brandsDefered = async {
                val returnType = MallBrandReturnCategory.default
                val sortKey = BrandSortKey.default
                val brands = brandRepository.getBrands(returnType, sortKey)
                buildCoordinateSearchBrandExSelect(brands, param.condition.brandCodes.filterNotNull().toSet())
            }

            val coordinatesDefered = async {
                coordinateService.getCoordinatesResult(
                    condition = param.condition
                )
            }

            // The same null-free, deduplicated code set is used for brand marking, so ranking is
            // scoped to the chosen brands, for example [A, null, A] becomes {A}.
            val rankingTagDeferred = async {
                coordinateService.getTagRanking(
                    brandCodes = param.condition.brandCodes.filterNotNull().toSet()
                )
            }

            // The awaits run in order, but all three jobs are already running, so the wait lasts
            // as long as the slowest job, not the sum of all three.
            val brands = brandsDefered.await()
            val result = coordinatesDefered.await()
            val rankingTags = rankingTagDeferred.await()


            MsCoordinateSearchResult(
                brands = brands,
                rankingTags = rankingTags,
                totalCount = result.totalCount,
                coordinates = result.items
            )
        }
    }
}
