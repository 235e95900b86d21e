/*
 * Builds the staff search result by loading brand filter options and the first page of staffs at
 * the same time, then combining them. If brand loading fails with anything other than an
 * AuthorizationException, the search still returns a single default brand entry. Each staff in the
 * page is marked as favorite or not by checking its code against the repository's favorite codes.
 * Both jobs run inside one coroutineScope, so an error from either job ends the whole call.
 */
package com.melravel.app.modules.benent.staff.useCase

import com.melravel.app.modules.base.domain.entity.AuthorizationException
import com.melravel.app.modules.base.domain.entity.MsPagedResult
import com.melravel.app.modules.benent.brand.repository.BenentBrandRepository
import com.melravel.app.modules.benent.brand.uiObject.BrandSortKey
import com.melravel.app.modules.benent.brand.uiObject.MallBrandReturnCategory
import com.melravel.app.modules.benent.httpClient.domain.entity.BenentImageSize
import com.melravel.app.modules.benent.staff.parameter.MsSearchStaffsParams
import com.melravel.app.modules.benent.staff.repository.MsStaffRepository
import com.melravel.app.modules.benent.staff.service.buildStaffSearchBrandExSelect
import com.melravel.app.modules.benent.staff.uiObject.MsStaff
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchResult
import com.melravel.libs.core.useCase.base.TcUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.koin.core.annotation.Factory

@Factory
class MsSearchStaffsUseCase(
    private val brandRepository: BenentBrandRepository,
    private val staffRepository: MsStaffRepository,
) : TcUseCase<MsSearchStaffsParams, MsStaffSearchResult>() {
    /**
     * coroutineScope returns only after both async children finish, and a failure in one child
     * cancels the other.
     */
    override suspend fun block(param: MsSearchStaffsParams) = coroutineScope {
        val branDeffered = async {
            try {
                brandRepository.getBrands(
                    mallBrandReturnCategory = MallBrandReturnCategory.default,
                    sort = BrandSortKey.default
                ).run {
                    buildStaffSearchBrandExSelect(brands = this, selectedCodes = param.condition.brandCodes)
                }
            } catch (ex: Throwable) {
                // Authorization failures are rethrown so the caller sees them, while every other
                // error falls back to the default brand list below.
                if(ex is AuthorizationException) throw ex
                //다른 예외
                // 즉 실패 라고 판단 하고
                //전체 브랜드를 무조건 보여주기위한 장치
                listOf(MsStaffSearchCategory.Brand.Base()).map {
                    MsStaffSearchCategory.Brand.ExSelect(
                        base = it,
                        isSelected = param.condition.brandCodes.contains(it.brandCode)
                    )
                }
            }
        }

        val staffsDeferred = async {
            // The request is always for the first page: offset 0 and 20 items, with the small
            // staff image height.
            staffRepository.getStaffsResult(
                offset = 0,
                count = 20,
                condition = param.condition,
                staffImageHeight = BenentImageSize.STAFF_IMAGE_SMALL
            ).let { result ->
                val favoriteStaffCodes = staffRepository.getFavoriteStaffCodes()
                // For example, with favorite codes {"A"}, staff A gets true and staff B gets
                // false, and totalCount is passed through unchanged.
                MsPagedResult(
                    result.items.map { MsStaff.ExView(it, favoriteStaffCodes.contains(it.staffCode)) },
                    result.totalCount
                )
            }
        }

        // Both jobs are already running, so the order of the awaits does not add time, and an
        // error from the staff job is seen first.
        val staffsResult = staffsDeferred.await()
        val brands = branDeffered.await()

        MsStaffSearchResult(
            brands = brands,
            totalCount = staffsResult.totalCount,
            staffs = staffsResult.items
        )
    }

}
