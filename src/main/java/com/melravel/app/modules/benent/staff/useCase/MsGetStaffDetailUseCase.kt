/*
 * Builds a staff detail screen model by starting three requests at once (the staff record, that
 * staff's coordinates and the staff's favorite flag) and combining their results into one
 * MsStaffDetail.ExView after all three finish.
 */
package com.melravel.app.modules.benent.staff.useCase

import com.melravel.app.modules.benent.coordinate.service.CoordinateService
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.modules.benent.httpClient.domain.entity.BenentImageSize
import com.melravel.app.modules.benent.staff.parameter.MsGetStaffDetailParams
import com.melravel.app.modules.benent.staff.repository.MsStaffRepository
import com.melravel.app.modules.benent.staff.uiObject.MsStaffDetail
import com.melravel.libs.core.useCase.base.TcUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.koin.core.annotation.Factory

@Factory
class MsGetStaffDetailUseCase(
    private val coordinateService: CoordinateService,
    private val staffRepository: MsStaffRepository,
) : TcUseCase<MsGetStaffDetailParams, MsStaffDetail.ExView>() {

    /**
     * coroutineScope returns only after all three async children complete, and if any one throws,
     * the others are cancelled and the exception propagates out of block.
     */
    override suspend fun block(param: MsGetStaffDetailParams) = coroutineScope{
        val staffDetail = async {
            staffRepository.getStaffDetail(param.staffCode, BenentImageSize.STAFF_IMAGE_LARGE)
        }
        val coordinates = async {
            val condition = MsCoordinateSearchCondition(
                staffCode = param.staffCode,
            )
            // Coordinates are searched by staff code alone, with coordinate images at the medium
            // size and staff images at NONE, while the staff record itself uses the large staff
            // size.
            this@MsGetStaffDetailUseCase.coordinateService.getCoordinates(
                condition = condition,
                coordinateImageHeight = BenentImageSize.COORDINATE_IMAGE_MEDIUM,
                staffImageHeight = BenentImageSize.NONE,
            )
        }
        val isFavoriteStaff = async {
            staffRepository.isFavorite(param.staffCode)
        }
        // The await order does not change timing, because the requests already run in parallel, so
        // the result is ready when the slowest one finishes.
        MsStaffDetail.ExView(
            base = staffDetail.await(),
            isFavorite = isFavoriteStaff.await(),
            coordinates = coordinates.await(),
        )
    }
}
