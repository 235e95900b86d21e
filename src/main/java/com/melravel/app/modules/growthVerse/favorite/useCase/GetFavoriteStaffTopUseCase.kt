/*
 * Builds the favorite-staff screen data. block fetches the favorite staffs from StaffService and
 * converts each one into a FavoriteStaffTop.FavoriteStaff. It then sorts the converted list so
 * entries with coordinates published come first, and returns that list together with the number of
 * staffs fetched. The conversion runs before the sort because the sort reads the converted
 * isCoordinatePublish field.
 */
package com.melravel.app.modules.growthVerse.favorite.useCase

import com.melravel.app.modules.benent.staff.service.StaffService
import com.melravel.app.modules.benent.staff.uiObject.MsStaff
import com.melravel.app.modules.growthVerse.favorite.uiObject.FavoriteStaffTop
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.annotation.Factory

/**
 * Koin creates a new instance for each injection.
 */
@Factory
class GetFavoriteStaffTopUseCase(
    private val staffService: StaffService,
) : TcUseCaseNoParam<FavoriteStaffTop>() {
    /**
     * The sort is stable, so staffs keep their fetched order within the published group and within
     * the unpublished group.
     */
    override suspend fun block(): FavoriteStaffTop {

        // 즐겨찾기한 staff 조회
        val staffs = staffService.getFavoriteStaffs()

        // 화면용 staff 정보로 변환 후 정렬
        val favoriteStaffs =
            staffs
                .map { staff ->
                    toFavoriteStaffs(staff)
                }.let { list ->
                    sortByCoordinatePublishFlag(list)
                }

        // The count is the size of the fetched list, which equals the mapped list's size because
        // map produces one item per staff.
        return FavoriteStaffTop(favoriteStaffs, staffs.size)
    }

    /**
     * Every item gets a Favorite state, since all items come from the favorite list. The brand
     * label is "" when there are no brands and the first brand's name with a comma when there are
     * several, e.g. ["A","B"] gives "A,".
     */
    private fun toFavoriteStaffs(view: MsStaff.ExView): FavoriteStaffTop.FavoriteStaff =
        FavoriteStaffTop.FavoriteStaff(
            staffCode = view.staffCode,
            staffNickname = view.staffNickname,
            staffHeight = view.staffHeight,
            staffImageUrl = view.staffImageUrl,
            brandName =
                view.brands.let { brands ->
                    if (brands.isEmpty()) {
                        ""
                    } else if (brands.size > 1) {
                        "${brands.first().brandName},"
                    } else {
                        // Exactly one brand gives its name with no comma.
                        brands.first().brandName
                    }
                },
            shopName = view.shopName,
            isCoordinatePublish = view.coordinatePublished,
            favoriteState = TcFavoriteState.Favorite(code = view.staffCode),
        )

    /**
     * coordinatePublish 기준 내림차순 정렬.
     * coordinatePublish = true 항목이 상단에 노출됨.
     */
    private fun sortByCoordinatePublishFlag(
        staffs: List<FavoriteStaffTop.FavoriteStaff>
    ): List<FavoriteStaffTop.FavoriteStaff> = staffs.sortedByDescending { staff ->
        staff.isCoordinatePublish
    }
}
