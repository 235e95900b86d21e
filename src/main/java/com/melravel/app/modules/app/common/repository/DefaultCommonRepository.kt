/*
 * Implements MsCommonRepository by passing every call unchanged to MsCommonLocalDataSource, which
 * it gets from Koin. It adds no caching, mapping or validation, so the intro step, first-launch
 * flag, checked items and search history behave exactly as the data source defines them.
 */
package com.melravel.app.modules.app.common.repository

import com.melravel.app.modules.app.common.dataSource.MsCommonLocalDataSource
import com.melravel.app.modules.app.common.dto.MsCheckedItemDto
import com.melravel.local.IntroStep
import org.koin.core.annotation.Factory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Registered as a Koin factory, so each injection creates a new instance; instances share state
 * only through the data source.
 */
@Factory
class DefaultCommonRepository : MsCommonRepository, KoinComponent {
    /**
     * Resolved lazily from Koin on first access, so a missing binding fails at the first
     * repository call rather than at construction.
     */
    private val commonLocalDataSource: MsCommonLocalDataSource by inject()

    override suspend fun getIntroStep(): IntroStep = commonLocalDataSource.getIntroStep()

    override suspend fun updateIntroStep(step: IntroStep) =
        commonLocalDataSource.updateIntroStep(step)

    override suspend fun isFirstLaunch(): Boolean = commonLocalDataSource.isFirstLaunch()

    override suspend fun setFirstLaunchCompleted() = commonLocalDataSource.setFirstLaunchCompleted()

    override suspend fun deleteCheckedItem(checkedItem: MsCheckedItemDto) =
        commonLocalDataSource.deleteCheckedItem(checkedItem)

    override suspend fun getCheckedItem(): List<MsCheckedItemDto> =
        commonLocalDataSource.getCheckedItem()

    override suspend fun cacheCheckedItem(checkedItem: MsCheckedItemDto) =
        commonLocalDataSource.cacheCheckedItem(checkedItem)

    override suspend fun getSearchHistory(): List<String> =
        commonLocalDataSource.getSearchHistory()

    override suspend fun cacheSearchHistory(keyword: String) =
        commonLocalDataSource.cacheSearchHistory(keyword)

    override suspend fun clearSearchHistory() =
        commonLocalDataSource.clearSearchHistory()

    override suspend fun deleteSearchHistory(keyword: String) =
        commonLocalDataSource.deleteSearchHistory(keyword)
}
