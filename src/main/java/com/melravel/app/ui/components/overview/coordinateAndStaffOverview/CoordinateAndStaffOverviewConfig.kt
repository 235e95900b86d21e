/*
 * Defines the serializable navigation configs for the coordinate and staff overview as a sealed
 * hierarchy of two page destinations and five sheet destinations, all under one guard config type.
 * Every config carries a uniqueKey that defaults to TcConfig.generateUniqueKey(). Because
 * uniqueKey is a primary-constructor property, it takes part in the data class equals and
 * hashCode, so two configs with the same arguments are equal only if their keys also match.
 */
package com.melravel.app.ui.components.overview.coordinateAndStaffOverview

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateHeightKey
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.page.TcPageConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface CoordinateAndStaffOverviewConfig : TcGuardConfig {

    @Serializable
    sealed interface Page : CoordinateAndStaffOverviewConfig, TcPageConfig {

        @Serializable
        data class FindCoordinate(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Page

        @Serializable
        data class FindStaff(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Page

    }

    @Serializable
    sealed interface Sheet : CoordinateAndStaffOverviewConfig, TcGuardConfig.Sheet {

        @Serializable
        data class CoordinateBrand(
            internal val brands: Set<String?>,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet

        /**
         * brandCodes defaults to a set holding one null element, not an empty set, so code reading
         * the default sees one entry.
         */
        @Serializable
        data class CoordinateFilter(
            internal val keyword: String = "",
            internal val brandCodes: Set<String?> = setOf(null),
            internal val heightKey: MsCoordinateHeightKey? = null,
            internal val bodyTypeKey: String? = null,
            internal val sortKey: String? = null,
            internal val staffCode: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet

        /**
         * Unlike CoordinateBrand, the set itself may be null here, but its elements may not.
         */
        @Serializable
        data class StaffBrand(
            internal val brands: Set<String>?,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet

        /**
         * Either bound may be null, and nothing here checks that fromHeight is at most toHeight.
         */
        @Serializable
        data class StaffHeight(
            internal val fromHeight: Int?,
            internal val toHeight: Int?,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet

        /**
         * sortKey has no default, so every caller must supply one.
         */
        @Serializable
        data class StaffSort(
            internal val sortKey: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet

    }

}
