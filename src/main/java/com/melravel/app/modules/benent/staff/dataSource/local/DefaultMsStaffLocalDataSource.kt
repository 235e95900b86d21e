/*
 * Keeps favourite staff codes as an ordered list in the shared PreferenceData DataStore, offering
 * one-shot reads, a Flow of changes and edits that each run inside updateData. Register moves the
 * given codes to the end and keeps the newest 30, unregister removes them, and update replaces the
 * whole list without trimming.
 */
package com.melravel.app.modules.benent.staff.dataSource.local

import androidx.datastore.core.DataStore
import com.melravel.local.PreferenceData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * [DefaultMsStaffLocalDataSource] 는 DataStore를 사용하여 즐겨찾기 직원 코드를 관리하는 클래스입니다.
 */
@Factory
class DefaultMsStaffLocalDataSource : MsStaffLocalDataSource, KoinComponent {
    companion object {
        /**
         * Register and unregister cap the stored list at this many codes, but updateFavoriteStaffs
         * does not apply it.
         */
        private const val STAFF_CACHE_LIMIT = 30
    }

    private val preferenceDataStore: DataStore<PreferenceData> by inject()

    override suspend fun getFavoriteStaffCodes(): Set<String> {
        val preference = preferenceDataStore.data.firstOrNull()
        // If the DataStore emits no value, the result is an empty set.
        return (preference?.favorite_staff ?: emptyList()).toSet()
    }

    override fun subscribeFavoriteStaffCodes(): Flow<Set<String>> {
        return preferenceDataStore.data.map { it.favorite_staff.toSet() }
    }

    override suspend fun registerFavoriteStaffs(staffCodes: Set<String>) {
        // 새로 등록한 코드를 맨 뒤로 옮기고 최근 STAFF_CACHE_LIMIT 개만 유지합니다.
        preferenceDataStore.updateData {
            // For example, with stored [a, b, c] and codes {b, d}, filtering gives [a, c] and
            // appending gives [a, c, b, d], after which the oldest codes beyond 30 are dropped.
            it.copy(favorite_staff = it.favorite_staff.filter { favorites -> favorites !in staffCodes }
                .plus(staffCodes).takeLast(STAFF_CACHE_LIMIT))
        }
    }

    override suspend fun unregisterFavoriteStaffs(staffCodes: Set<String>) {
        preferenceDataStore.updateData {
            it.copy(favorite_staff = it.favorite_staff.filter { favorites -> favorites !in staffCodes }
                .takeLast(STAFF_CACHE_LIMIT))
        }
    }

    override suspend fun updateFavoriteStaffs(staffCodes: Set<String>) {
        preferenceDataStore.updateData {
            it.copy(favorite_staff = staffCodes.toList())
        }
    }

    override suspend fun isFavoriteStaff(staffCode: String): Boolean {
        // Each call reads a fresh snapshot from the DataStore.
        return getFavoriteStaffCodes().contains(staffCode)
    }
}
