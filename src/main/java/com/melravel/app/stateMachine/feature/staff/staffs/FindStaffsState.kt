/*
 * Defines the possible states of a staff search screen as a sealed hierarchy of TcState values.
 * The top-level Idle carries nothing, and the top-level Loading and Error carry only a search
 * condition. Every Stable subtype carries the condition, the staff list, the brand options and the
 * total count together. Stable.copyWith lets callers change any of those four fields without
 * knowing which concrete Stable subtype they hold, and the subtype stays the same. Search groups
 * the two stable substates tied to a search that is running or being reverted.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.melravel.app.modules.benent.staff.uiObject.MsStaff
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition
import com.melravel.libs.ui.stateManagement.TcState

/**
 * Because the interface is sealed, a when over FindStaffsState can be exhaustive. Note that Idle
 * and Loading exist twice, here and under Stable, and they are different types.
 */
sealed interface FindStaffsState : TcState {

    /** 의미 없음 */
    data object Idle : FindStaffsState

    /** 현재 검색 조건 변경하는 중 */
    data class Loading(
        internal val condition: MsStaffSearchCondition,
    ) : FindStaffsState


    /**
     * Stable subtypes differ from the top-level Loading and Error in keeping the full result data,
     * so a list can stay on screen while one of these substates is active.
     */
    sealed class Stable : FindStaffsState {
        abstract val condition: MsStaffSearchCondition
        abstract val staffs: List<MsStaff.ExView>
        abstract val brands: List<MsStaffSearchCategory.Brand.ExSelect>
        /**
         * This is stored separately from staffs, and nothing in this hierarchy checks that it
         * equals staffs.size.
         */
        abstract val totalCount: Int

        /**
         * Each default is the receiver's current value, so copyWith(staffs = newList) keeps the
         * condition, totalCount and brands. The static return type is Stable, but each override
         * returns its own class, so the runtime type does not change.
         */
        abstract fun copyWith(
            condition: MsStaffSearchCondition = this.condition,
            staffs: List<MsStaff.ExView> = this.staffs,
            totalCount: Int = this.totalCount,
            brands: List<MsStaffSearchCategory.Brand.ExSelect> = this.brands,
        ): Stable

        /** 현재 검색 조건으로 데이터 업데이트 중 */
        data class Refreshing(
            override val condition: MsStaffSearchCondition,
            override val staffs: List<MsStaff.ExView>,
            override val totalCount: Int,
            override val brands: List<MsStaffSearchCategory.Brand.ExSelect>
        ) : Stable() {
            /**
             * Overrides inherit the defaults from Stable.copyWith and cannot redeclare them. The
             * narrowed return type lets a caller that holds a Refreshing get a Refreshing back
             * without a cast.
             */
            override fun copyWith(
                condition: MsStaffSearchCondition,
                staffs: List<MsStaff.ExView>,
                totalCount: Int,
                brands: List<MsStaffSearchCategory.Brand.ExSelect>
            ): Refreshing = copy(
                condition = condition,
                staffs = staffs,
                totalCount = totalCount,
                brands = brands
            )
        }


        /** 평상시 */
        data class Idle(
            override val condition: MsStaffSearchCondition,
            override val staffs: List<MsStaff.ExView>,
            override val totalCount: Int,
            override val brands: List<MsStaffSearchCategory.Brand.ExSelect>
        ) : Stable() {
            /**
             * Same delegation to the data class copy as the other overrides. A partial update of
             * an Idle always returns an Idle.
             */
            override fun copyWith(
                condition: MsStaffSearchCondition,
                staffs: List<MsStaff.ExView>,
                totalCount: Int,
                brands: List<MsStaffSearchCategory.Brand.ExSelect>
            ): Idle = copy(
                condition = condition,
                staffs = staffs,
                totalCount = totalCount,
                brands = brands
            )
        }

        /** 로딩 */
        data class Loading(
            override val condition: MsStaffSearchCondition,
            override val staffs: List<MsStaff.ExView>,
            override val totalCount: Int,
            override val brands: List<MsStaffSearchCategory.Brand.ExSelect>
        ) : Stable() {
            /**
             * Returns Stable.Loading, not the top-level Loading, so the current staffs and brands
             * are carried through.
             */
            override fun copyWith(
                condition: MsStaffSearchCondition,
                staffs: List<MsStaff.ExView>,
                totalCount: Int,
                brands: List<MsStaffSearchCategory.Brand.ExSelect>
            ): Loading = copy(
                condition = condition,
                staffs = staffs,
                totalCount = totalCount,
                brands = brands
            )
        }

        /** 검색 진행 중 */
        sealed class Search : Stable() {
            /** 검색 진행 중 */
            data class Loading(
                override val condition: MsStaffSearchCondition,
                override val staffs: List<MsStaff.ExView>,
                override val totalCount: Int,
                override val brands: List<MsStaffSearchCategory.Brand.ExSelect>
            ) : Search() {
                /**
                 * Narrowed to Search.Loading, so a caller can update fields and still match on
                 * Search afterward.
                 */
                override fun copyWith(
                    condition: MsStaffSearchCondition,
                    staffs: List<MsStaff.ExView>,
                    totalCount: Int,
                    brands: List<MsStaffSearchCategory.Brand.ExSelect>
                ): Loading = copy(
                    condition = condition,
                    staffs = staffs,
                    totalCount = totalCount,
                    brands = brands
                )
            }

            /** 이전 검색 조건으로 원복 */
            data class Canceling(
                override val condition: MsStaffSearchCondition,
                override val staffs: List<MsStaff.ExView>,
                override val totalCount: Int,
                override val brands: List<MsStaffSearchCategory.Brand.ExSelect>
            ) : Search() {
                /**
                 * The override only replaces fields. Swapping in an earlier condition, as the
                 * class comment describes, has to happen in whichever code calls this.
                 */
                override fun copyWith(
                    condition: MsStaffSearchCondition,
                    staffs: List<MsStaff.ExView>,
                    totalCount: Int,
                    brands: List<MsStaffSearchCategory.Brand.ExSelect>
                ): Canceling = copy(
                    condition = condition,
                    staffs = staffs,
                    totalCount = totalCount,
                    brands = brands
                )
            }
        }
    }

    /** 에러 발생 */
    data class Error(
        internal val condition: MsStaffSearchCondition,
    ) : FindStaffsState
}
