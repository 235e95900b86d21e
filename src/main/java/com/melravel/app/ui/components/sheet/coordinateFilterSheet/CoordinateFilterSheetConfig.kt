/*
 * Serializable navigation configs for a coordinate filter sheet, all in one sealed hierarchy.
 * Stack entries cover a top screen and one screen per filter (height, body type, brand, staff,
 * sort), each carrying that filter's current selection, while a Modal entry carries an error.
 * Every config gets a key from TcConfig.generateUniqueKey unless a caller passes one.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateBodyTypeKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateHeightKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSortKey
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface CoordinateFilterSheetConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : CoordinateFilterSheetConfig, TcGuardConfig.Stack {

        /**
         * Because uniqueKey is part of data class equality, two configs with the same selection
         * are equal only when their keys also match.
         */
        @Serializable
        data class Top(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        @Serializable
        data class HeightFilter(
            internal val currentHeightKey: MsCoordinateHeightKey = MsCoordinateHeightKey.default,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        @Serializable
        data class BodyTypeFilter(
            internal val currentBodyTypeKey: MsCoordinateBodyTypeKey = MsCoordinateBodyTypeKey.default,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        @Serializable
        data class BrandFilter(
            internal val currentBrandCodes: Set<String?> = setOf(null),
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        @Serializable
        data class StaffFilter(
            internal val currentStaffCode: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        @Serializable
        data class SortFilter(
            internal val currentSortKey: MsCoordinateSortKey = MsCoordinateSortKey.default,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack
    }

    /**
     * Modal configs implement TcGuardConfig.Modal rather than TcGuardConfig.Stack, so the two
     * groups can be told apart by type.
     */
    @Serializable
    sealed interface Modal : CoordinateFilterSheetConfig, TcGuardConfig.Modal {

        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Builds the modal from an exception by copying its title, message and type, and
             * uniqueKey falls back to a newly generated default.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }
}
