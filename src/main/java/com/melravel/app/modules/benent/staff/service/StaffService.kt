/*
 * Gathers staff, brand and product-category data from three repositories and shapes it into
 * favorite-staff views and search-condition entries. Fetching favorites also prunes stored
 * favorite codes that the staff query no longer returns. Condition lists put a default-constructed
 * Base entry at the front; for staffs, this happens only on the first page. The ExSelect staff
 * list adds a selected flag on top of that paged list.
 */
package com.melravel.app.modules.benent.staff.service

import com.melravel.app.modules.benent.brand.repository.BenentBrandRepository
import com.melravel.app.modules.benent.brand.uiObject.BrandSortKey
import com.melravel.app.modules.benent.brand.uiObject.MallBrandReturnCategory
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.modules.benent.httpClient.domain.entity.BenentImageSize
import com.melravel.app.modules.benent.product.repository.MsProductRepository
import com.melravel.app.modules.benent.staff.repository.MsStaffRepository
import com.melravel.app.modules.benent.staff.uiObject.MsExStaffSearchCondition
import com.melravel.app.modules.benent.staff.uiObject.MsStaff
import com.melravel.app.modules.benent.staff.uiObject.MsStaffHeightKey
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition

import org.koin.core.annotation.Factory

@Factory
class StaffService(
    private val staffRepository: MsStaffRepository,
    private val brandRepository: BenentBrandRepository,
    private val productRepository: MsProductRepository,
) {
    /**
     * 概要: お気に入りのスタッフの一覧を取得します。
     *      まだ存在しないお気に入り登録されているスタッフくんを削除します。
     * @param staffImageHeight スタッフ画像の高さ
     * @return お気に入りのスタッフの一覧
     */
    internal suspend fun getFavoriteStaffs(
        staffImageHeight: BenentImageSize = BenentImageSize.NONE,
    ): List<MsStaff.ExView> {
        val favoriteStaffCodes = staffRepository.getFavoriteStaffCodes()
        // An empty favorites set returns early, so neither the staff query nor the prune step
        // runs.
        if (favoriteStaffCodes.isEmpty()) return emptyList()

        val cond = MsStaffSearchCondition(
            fromStaffHeight = null,
            staffCodes = favoriteStaffCodes,
        )
        // count is set to the number of favorite codes, so one request can cover them all, and
        // every result is flagged true as a favorite.
        val favoriteStaffs = staffRepository.getStaffs(
            offset = 0,
            count = favoriteStaffCodes.size,
            condition = cond,
            staffImageHeight = staffImageHeight,
        ).map { MsStaff.ExView(it, true) }

        val registeredStaffCodes = favoriteStaffs.map { it.staffCode }
        // Codes that the query did not return are treated as gone. For example, favorites {A, B,
        // C} with staffs A and C returned yields {B}.
        val unRegisteredFavoriteStaffCodes = favoriteStaffCodes
            .filter { favoriteStaffCode ->
                registeredStaffCodes.all { it != favoriteStaffCode }
            }
            .toSet()

        // Unregistering runs only when some code is missing, and it finishes before the list is
        // returned.
        if (unRegisteredFavoriteStaffCodes.isNotEmpty())
            staffRepository.unregisterFavoriteStaffs(unRegisteredFavoriteStaffCodes)

        return favoriteStaffs
    }

    /**
     * 概要: スタッフの検索条件に指定されたブランドやコンテンツ(身長、並び順)の一覧を取得します。
     * @param condition スタッフの検索条件
     * @return スタッフの検索条件に指定されたブランドやコンテンツ(身長、並び順)
     */
    internal suspend fun setUpSearchCondition(
        condition: MsStaffSearchCondition,
    ): MsExStaffSearchCondition {
        val brands = brandRepository.getBrands(
            mallBrandReturnCategory = MallBrandReturnCategory.default,
            sort = BrandSortKey.default,
        )
        // Brand entries come out sorted by kana with a default Base first, whatever sort key the
        // repository was given.
        val brandCategories = buildStaffSearchBrandBases(brands = brands)

        // The from/to height bounds are converted by MsStaffHeightKey.toEnum and wrapped in a
        // StaffHeight Base, while the sort key is wrapped unchanged.
        val staffHeightCategories =
            MsStaffHeightKey.toEnum(
                from = condition.fromStaffHeight,
                to = condition.toStaffHeight,
            ).let(MsStaffSearchCategory.StaffHeight::Base)

        val staffSortCategories =
            condition
                .sortKey
                .let(MsStaffSearchCategory.Sort::Base)

        return MsExStaffSearchCondition(
            brands = brandCategories,
            staffHeight = staffHeightCategories,
            sort = staffSortCategories,
        )
    }

    /**
     * 概要: コーディネートスナップの商品カテゴリの検索条件の一覧を取得します。
     * @param filterCodes フィルタリングするカテゴリコード
     * @return 商品カテゴリ
     */
    internal suspend fun getConditionProductCategories(
        filterCodes: Set<String> = emptySet(),
    ): List<MsCoordinateSearchCategory.ProductCategory.Base> {
        val categoryBases =
            productRepository.getCategories(
                categoryCode = null,
            ).map(MsCoordinateSearchCategory.ProductCategory::Base)

        // The default Base is filtered like the others, so it survives only when filterCodes is
        // empty or contains its categoryCode. For example, filterCodes {X} keeps only category X.
        return (listOf(MsCoordinateSearchCategory.ProductCategory.Base()) + categoryBases)
            .filter { categoryBase ->
                if (filterCodes.isEmpty()) true
                else categoryBase.categoryCode in filterCodes
            }
    }

    /**
     * 概要: コーディネートスナップに関連があるスタッフの検索条件の一覧を取得します。
     * @param offset 取得オフセット
     * @param filterCodes フィルタリングするスタッフコード
     * @return スタッフの検索条件の一覧
     */
    internal suspend fun getConditionStaffs(
        offset: Int = 0,
        filterCodes: Set<String> = emptySet(),
    ): List<MsCoordinateSearchCategory.Staff.Base> {

        val condition = MsStaffSearchCondition(
            staffCodes = filterCodes,
        )
        // Pages are fixed at 20 staffs, and filterCodes, even when empty, goes straight into the
        // condition as staffCodes.
        val staffs = staffRepository.getStaffs(
            offset = offset,
            count = 20,
            condition = condition,
            staffImageHeight = BenentImageSize.NONE,
        ).map(MsCoordinateSearchCategory.Staff::Base)

        // offset値が0ということは、一番初めに取得なのでベースを追加します。
        return if (offset == 0)
            listOf(MsCoordinateSearchCategory.Staff.Base()) + staffs
        else staffs
    }

    /**
     * 概要: スタッフの検索条件の一覧を、指定したスタッフの選択状態付きで取得します。
     * @param staffCode 選択中のスタッフコード
     * @param offset 取得オフセット
     * @return 選択状態付きのスタッフの検索条件の一覧
     */
    internal suspend fun getConditionExStaffs(
        staffCode: String,
        offset: Int,
    ): List<MsCoordinateSearchCategory.Staff.ExSelect> {
        // Always loads without filter codes. An entry is selected when its staffCode equals
        // staffCode.
        val base = getConditionStaffs(offset = offset)
        return base.map { staff -> MsCoordinateSearchCategory.Staff.ExSelect(staff, staff.staffCode == staffCode) }
    }
}
