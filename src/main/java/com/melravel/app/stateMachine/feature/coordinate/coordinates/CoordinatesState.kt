/*
 * Models the states of a coordinate-list screen as a closed hierarchy that a state machine can
 * match on exhaustively. The top-level Loading and Error hold at most the search condition, and
 * Idle holds nothing. Every Stable state holds the condition, the fetched coordinates, their total
 * count, the brand choices and the ranking tags. Stable.copyWith lets callers change fields on any
 * Stable state without knowing its concrete kind, and each override returns the same kind it was
 * called on. Search states keep only condition, brands and tags, and their coordinate list is
 * always empty.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.libs.ui.stateManagement.TcState

sealed interface CoordinatesState : TcState {
    /**
     * Holds just the condition being loaded, unlike Stable.Loading, which also keeps the
     * coordinates and counts from before.
     */
    data class Loading(
        internal val condition: MsCoordinateSearchCondition
    ) : CoordinatesState

    /**
     * Keeps the condition whose load failed; no result fields exist in this state.
     */
    data class Error(
        internal val condition: MsCoordinateSearchCondition
    ) : CoordinatesState

    /**
     * Carries no data at all, so nothing from a previous search survives into it.
     */
    data object Idle : CoordinatesState
    sealed class Stable : CoordinatesState {
        abstract val condition: MsCoordinateSearchCondition
        abstract val coordinates: List<MsCoordinate.ExView>
        abstract val totalCount: Int
        abstract val brands: List<MsCoordinateSearchCategory.Brand.ExSelect>
        abstract val rankingTags: List<String>

        /**
         * The defaults read from the receiver, and overrides inherit them because Kotlin forbids
         * redeclaring defaults. So refreshing.copyWith(totalCount = 5) yields a Refreshing with
         * only totalCount changed to 5.
         */
        abstract fun copyWith(
            condition: MsCoordinateSearchCondition = this.condition,
            coordinates: List<MsCoordinate.ExView> = this.coordinates,
            totalCount: Int = this.totalCount,
            brands: List<MsCoordinateSearchCategory.Brand.ExSelect> = this.brands,
            rankingTags: List<String> = this.rankingTags
        ): Stable

        data class Idle(
            override val condition: MsCoordinateSearchCondition,
            override val coordinates: List<MsCoordinate.ExView>,
            override val totalCount: Int,
            override val brands: List<MsCoordinateSearchCategory.Brand.ExSelect>,
            override val rankingTags: List<String>
        ) : Stable() {
            /**
             * Arguments are passed to copy by position, so their order must follow the
             * constructor's declaration order.
             */
            override fun copyWith(
                condition: MsCoordinateSearchCondition,
                coordinates: List<MsCoordinate.ExView>,
                totalCount: Int,
                brands: List<MsCoordinateSearchCategory.Brand.ExSelect>,
                rankingTags: List<String>
            ): Idle = copy(condition, coordinates, totalCount, brands, rankingTags)
        }

        data class Loading(
            override val condition: MsCoordinateSearchCondition,
            override val coordinates: List<MsCoordinate.ExView>,
            override val totalCount: Int,
            override val brands: List<MsCoordinateSearchCategory.Brand.ExSelect>,
            override val rankingTags: List<String>
        ) : Stable() {
            /**
             * The return type is Loading rather than Stable, so a caller holding this type gets
             * the same kind back.
             */
            override fun copyWith(
                condition: MsCoordinateSearchCondition,
                coordinates: List<MsCoordinate.ExView>,
                totalCount: Int,
                brands: List<MsCoordinateSearchCategory.Brand.ExSelect>,
                rankingTags: List<String>
            ): Loading = copy(condition, coordinates, totalCount, brands, rankingTags)
        }

        data class Refreshing(
            override val condition: MsCoordinateSearchCondition,
            override val coordinates: List<MsCoordinate.ExView>,
            override val totalCount: Int,
            override val brands: List<MsCoordinateSearchCategory.Brand.ExSelect>,
            override val rankingTags: List<String>
        ) : Stable() {
            /**
             * The same positional copy as the other Stable kinds, returning a Refreshing.
             */
            override fun copyWith(
                condition: MsCoordinateSearchCondition,
                coordinates: List<MsCoordinate.ExView>,
                totalCount: Int,
                brands: List<MsCoordinateSearchCategory.Brand.ExSelect>,
                rankingTags: List<String>
            ): Refreshing = copy(condition, coordinates, totalCount, brands, rankingTags)
        }

        // Search states carry no results; coordinates and totalCount passed to copyWith are ignored.
        sealed class Search : Stable() {
            /**
             * This value is the same for every Search subtype, since neither data class takes
             * coordinates in its constructor.
             */
            override val coordinates: List<MsCoordinate.ExView> = emptyList()
            /**
             * Reads count, which starts at zero. Because count is not a constructor property,
             * data-class equals, hashCode and copy leave it out.
             */
            override val totalCount: Int get() = count
            private var count: Int = 0

            data class Loading(
                override val condition: MsCoordinateSearchCondition,
                override val brands: List<MsCoordinateSearchCategory.Brand.ExSelect>,
                override val rankingTags: List<String>
            ) : Search() {
                /**
                 * Forwards only condition, brands and rankingTags, in constructor order, so the
                 * new instance starts with count at zero.
                 */
                override fun copyWith(
                    condition: MsCoordinateSearchCondition,
                    coordinates: List<MsCoordinate.ExView>,
                    totalCount: Int,
                    brands: List<MsCoordinateSearchCategory.Brand.ExSelect>,
                    rankingTags: List<String>
                ): Loading = copy(condition, brands, rankingTags)
            }

            data class Canceling(
                override val condition: MsCoordinateSearchCondition,
                override val brands: List<MsCoordinateSearchCategory.Brand.ExSelect>,
                override val rankingTags: List<String>
            ) : Search() {
                /**
                 * Works like Search.Loading.copyWith but returns Canceling, so the variant is kept
                 * when updated through a Stable reference.
                 */
                override fun copyWith(
                    condition: MsCoordinateSearchCondition,
                    coordinates: List<MsCoordinate.ExView>,
                    totalCount: Int,
                    brands: List<MsCoordinateSearchCategory.Brand.ExSelect>,
                    rankingTags: List<String>
                ): Canceling = copy(condition, brands, rankingTags)
            }
        }
    }
}
