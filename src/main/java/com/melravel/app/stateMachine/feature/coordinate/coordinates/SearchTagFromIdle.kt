/*
 * Starts a tag search from the idle state. The machine builds the next condition from the tag
 * name, the current condition and the brand list, and the state moves to search loading.
 * markSelection, which the search transitions share, rebuilds each brand with isSelected set by
 * membership. For example, with codes {"A"}, brand "A" becomes selected and brand "B" does not.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory

class SearchTagFromIdle(
    private val machine: FindCoordinatesStateMachine,
) {
    suspend operator fun invoke(
        tag: FindCoordinatesAction.Search.Tag,
        state: State<CoordinatesState.Stable.Idle>,
    ): ChangedState<CoordinatesState> {
        return state.override {
            // The machine builds the condition, and the resulting brandCodes decide which brands
            // are marked below.
            val nextCondition = machine.buildConditionByTag(
                condition = condition,
                brands = brands,
                tagName = tag.tagName,
            )
            CoordinatesState.Stable.Search.Loading(
                condition = nextCondition,
                brands = brands.markSelection(nextCondition.brandCodes),
                rankingTags = rankingTags,
            )
        }
    }
}

// Marks each brand as selected when its code is among the given brand codes.
internal fun List<MsCoordinateSearchCategory.Brand.ExSelect>.markSelection(
    brandCodes: Collection<String?>,
): List<MsCoordinateSearchCategory.Brand.ExSelect> =
    map { it.copy(isSelected = brandCodes.contains(it.brandCode)) }
