package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition

internal fun searchResetOverride(
    action: FindCoordinatesAction.Search.Reset,
    state: State<CoordinatesState.Stable.Search.Loading>,
) = state.override {
    val condition = MsCoordinateSearchCondition()
    // Goes to Canceling, not Loading, with a default condition; brand flags then follow that
    // default's brandCodes.
    CoordinatesState.Stable.Search.Canceling(
        condition = condition,
        brands = brands.map { brand ->
            brand.copy(isSelected = condition.brandCodes.contains(brand.brandCode))
        },
        rankingTags = rankingTags,
    )
}
