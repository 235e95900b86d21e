/*
 * Builds the child for each sheet configuration on the stamp top screen and connects the filter
 * sheet to callbacks given at construction. The current filters are read only when a sheet child
 * is created, so a filter sheet that opens later starts from the filters current at that moment.
 * Close and search events from the sheet go to the caller's callbacks.
 */
package com.melravel.app.ui.components.screen.stampTop

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.sheet.stampFilterSheet.DefaultStampFilterSheetComponent
import com.melravel.app.ui.components.sheet.stampFilterSheet.StampFilterSheetFilters
import com.melravel.app.ui.components.sheet.stampFilterSheet.StampFilterSheetSearchResult
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardSheetSubComponent

/**
 * Takes a getter for the filters rather than a filter value, so each new sheet sees the latest
 * filters and not the ones present when this object was built.
 */
internal class DefaultSheetSubComponent(
    private val getCurrentFilters: () -> StampFilterSheetFilters,
    private val onClose: () -> Unit,
    private val onSearch: (StampFilterSheetSearchResult) -> Unit,
) : TcGuardSheetSubComponent<StampTopConfig.Sheet, StampTopChild.Sheet> {
    /**
     * Receives the sheet configuration and that child's own component context, and the
     * configuration's type decides which child and component to build.
     */
    override fun typedFactory(
        config: StampTopConfig.Sheet,
        context: ComponentContext,
    ): StampTopChild.Sheet =
        when (config) {
            is StampTopConfig.Sheet.Filter -> {
                // Hands over the same onClose and onSearch references this class was given, so
                // closing or searching from the sheet reaches whoever created this sub-component.
                StampTopChild.Sheet.Filter(
                    component =
                        DefaultStampFilterSheetComponent(
                            componentContext = context,
                            initialFilters = getCurrentFilters(),
                            onClose = onClose,
                            onSearch = onSearch,
                        ),
                )
            }
        }
}
