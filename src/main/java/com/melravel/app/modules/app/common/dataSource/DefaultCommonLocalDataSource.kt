/*
 * Keeps app-local state in a DataStore of PreferenceData: intro progress, a first-launch flag,
 * recently checked products and recent search keywords. Reads take the first emitted snapshot via
 * firstOrNull and fall back to a default when there is none. Writes go through updateData, which
 * copies the stored prefs with one field replaced. The two list caches keep the newest entry
 * first, drop duplicates and cap their length at the companion limits.
 */
package com.melravel.app.modules.app.common.dataSource

import androidx.datastore.core.DataStore
import com.melravel.app.modules.app.common.dto.MsCheckedItemDto
import com.melravel.local.IntroStep
import com.melravel.local.PreferenceData
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.annotation.Factory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 로컬(앱) 데이터 관련 처리를 한다.
 */

@Factory
internal class DefaultCommonLocalDataSource : MsCommonLocalDataSource, KoinComponent {

    /**
     * DataStore 모듈 내부의 preferenceDataStore 가져오기
     */
    private val preferenceDataStore: DataStore<PreferenceData> by inject()

    /**
     * 인트로 단계 가져오기
     */
    override suspend fun getIntroStep(): IntroStep {
        // firstOrNull yields null when the flow ends without emitting, which maps to UNDEFINED
        // here.
        val data = preferenceDataStore.data.firstOrNull()
        return data?.intro_step ?: IntroStep.UNDEFINED
    }

    /**
     * 인트로 단계 업데이트
     */
    override suspend fun updateIntroStep(step: IntroStep) {
        // 이미 같은 단계이거나 더 진행된 단계라면 갱신하지 않는다.
        val existingStep = getIntroStep()
        // Depends on IntroStep's ordering, so a step at or below the stored one is ignored and the
        // stored step only moves forward.
        if(existingStep >= step) {
            return
        }
        preferenceDataStore.updateData { prefs ->
            prefs.copy(intro_step = step)
        }
    }

    /**
     * 최초 실행 여부
     */
    override suspend fun isFirstLaunch(): Boolean {
        val data = preferenceDataStore.data.firstOrNull()
        // A missing snapshot or an unset flag both count as a first launch.
        if(data?.is_launched ?: false) {
            return false
        }
        return true
    }

    /**
     * 최초 실행 완료 처리
     */

    override suspend fun setFirstLaunchCompleted() {
        preferenceDataStore.updateData { prefs ->
            prefs.copy(is_launched = true)
        }
    }

    companion object {
        private const val CHECKED_ITEM_CACHE_LIMIT = 30
        private const val SEARCH_HISTORY_CACHE_LIMIT = 5
    }

    /**
     * Removes every entry with the same product id and keeps the remaining order; the take call
     * cannot lengthen the list.
     */
    override suspend fun deleteCheckedItem(checkedItem: MsCheckedItemDto) {
        // a, b, c, d, e -> b, c, d , e

        preferenceDataStore.updateData { prefs ->
            val checkedItemDto = com.melravel.local.CheckedItemDTO(checkedItem.productId)
            val currentCheckedItems = prefs.checked_items
            val updatedCheckedItems = currentCheckedItems
                .filterNot { it.product_id == checkedItemDto.product_id }
                .take(CHECKED_ITEM_CACHE_LIMIT)

            prefs.copy(checked_items = updatedCheckedItems)
        }
    }

    /**
     * Converts each stored entry to MsCheckedItemDto by product id in stored order, or returns an
     * empty list when nothing is stored.
     */
    override suspend fun getCheckedItem(): List<MsCheckedItemDto> {
        val data = preferenceDataStore.data.firstOrNull()
        val rawData = data?.checked_items ?: emptyList()
        return rawData.map {
            val dto = MsCheckedItemDto(
                productId = it.product_id,
            )
            dto
        }
    }

    override suspend fun cacheCheckedItem(checkedItem: MsCheckedItemDto) {
        // Blank product ids are never cached.
        if (checkedItem.productId.isBlank()) return
        // For stored [a, b, c], caching b gives [b, a, c]; with 30 entries stored, a new id drops
        // the oldest one at the end.
        preferenceDataStore.updateData { prefs ->
            val checkedItemDto = com.melravel.local.CheckedItemDTO(checkedItem.productId)
            val currentCheckedItems = prefs.checked_items
            // 새 항목을 맨 앞에 두고 중복을 제거한 뒤 최대 개수만큼 유지한다.
            val updatedCheckedItems = (listOf(checkedItemDto) + currentCheckedItems
                .filterNot { it.product_id == checkedItemDto.product_id })
                .take(CHECKED_ITEM_CACHE_LIMIT)

            prefs.copy(checked_items = updatedCheckedItems)
        }
    }

    override suspend fun getSearchHistory(): List<String> {
        // Returns the stored keywords as they are, newest first.
        val data = preferenceDataStore.data.firstOrNull()
        return data?.search_history ?: emptyList()
    }

    override suspend fun cacheSearchHistory(keyword: String) {
        // Trimming before the blank check rejects whitespace-only input and stores " cat " as
        // "cat".
        val normalized = keyword.trim()
        if (normalized.isBlank()) {
            return
        }
        // Existing entries are trimmed again and empty ones dropped; for history [dog, cat],
        // caching "cat" gives [cat, dog], and a sixth distinct keyword pushes out the last one.
        preferenceDataStore.updateData { prefs ->
            val filteredSearchHistory = prefs.search_history
                .map { searchHistory -> searchHistory.trim() }
                .filter { searchHistory -> searchHistory.isNotEmpty() }
                .filterNot { searchHistory -> searchHistory == normalized } // 방금 작성한 문자열을 지운다.

            // 최신 검색어를 맨 앞에 두고 최대 개수만큼 유지한다.
            prefs.copy(
                search_history = (listOf(normalized) + filteredSearchHistory)
                    .take(SEARCH_HISTORY_CACHE_LIMIT),
            )
        }
    }

    override suspend fun clearSearchHistory() {
        preferenceDataStore.updateData { prefs ->
            prefs.copy(search_history = emptyList())
        }
    }

    override suspend fun deleteSearchHistory(keyword: String) {
        val normalized = keyword.trim()
        if (normalized.isBlank()) {
            return
        }
        // Besides removing the keyword, this also rewrites the remaining entries trimmed and drops
        // empty ones.
        preferenceDataStore.updateData { prefs ->
            val updatedSearchHistory = prefs.search_history
                .map { searchHistory -> searchHistory.trim() }
                .filter { searchHistory -> searchHistory.isNotEmpty() }
                .filterNot { searchHistory -> searchHistory == normalized }

            prefs.copy(search_history = updatedSearchHistory)
        }
    }

}
