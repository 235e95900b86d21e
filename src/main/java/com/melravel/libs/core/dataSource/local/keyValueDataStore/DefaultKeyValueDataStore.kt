/*
 * Stores per-permission boolean flags in a Preferences DataStore: one flag records that a
 * permission was requested, and another that its explanation was shown. The write methods set a
 * flag to true and turn an IOException into a TcSystemException. The read methods take the current
 * snapshot and return false when the key is absent or reading fails. Nothing here sets a flag back
 * to false.
 */
package com.melravel.libs.core.dataSource.local.keyValueDataStore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.util.context.ContextWrapper
import com.melravel.libs.core.util.localStorage.getKeyValueDataStore
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single
import java.io.IOException

/**
 * KeyValue 형태의 데이터를 저장하는 DataStore 입니다.
 * @param contextWrapper 애플리케이션 컨텍스트 참조를 보관하는 객체
 */
@Single
class DefaultKeyValueDataStore(
    contextWrapper: ContextWrapper
) : TcKeyValueDataStore {

    private val dataStore = getKeyValueDataStore(
        contextWrapper = contextWrapper,
        fileName = LOCAL_STORAGE_FILE_NAME,
    )

    override suspend fun requested(type: TcPermissionType) {
        try {
            dataStore.edit { preferences ->
                val key = booleanPreferencesKey(type.value)
                preferences[key] = true
            }
        } catch (e: IOException) {
            // Only IOException is wrapped, with a null message becoming an empty title; other
            // exceptions propagate unchanged.
            throw TcSystemException(title = e.message.orEmpty(), cause = e)
        }
    }

    override suspend fun isRequested(type: TcPermissionType): Boolean {
        // Any failure while reading yields false, so a read error looks the same as never
        // requested.
        return runCatching {
            // firstOrNull reads one snapshot instead of observing later changes; a missing key
            // maps to null, then false.
            dataStore.data
                .map { preferences -> preferences[booleanPreferencesKey(type.value)] }
                .firstOrNull() ?: false
        }.getOrDefault(false)
    }

    // 권한 설명 표시 여부 저장 (type.value 기반 별도 키 사용)
    override suspend fun shownPermissionExplanation(type: TcPermissionType) {
        try {
            dataStore.edit { preferences ->
                val key = booleanPreferencesKey(explanationKey(type))
                // The suffixed key keeps this flag apart from the requested flag, e.g. value "X"
                // is stored under "X_explanation_shown".
                preferences[key] = true
            }
        } catch (e: IOException) {
            throw TcSystemException(title = e.message.orEmpty(), cause = e)
        }
    }

    // 권한 설명이 이미 표시되었는지 여부 확인
    override suspend fun isPermissionExplanationShown(type: TcPermissionType): Boolean {
        return runCatching {
            dataStore.data
                .map { preferences -> preferences[booleanPreferencesKey(explanationKey(type))] }
                .firstOrNull() ?: false
        }.getOrDefault(false)
    }

    // Preferences 키 문자열 생성
    private fun explanationKey(type: TcPermissionType) =
        "${type.value}_explanation_shown"

    companion object {
        /**
         * Changing this name points the store at a different file, so earlier flags would no
         * longer be read.
         */
        const val LOCAL_STORAGE_FILE_NAME = "core_local_storage.preferences_pb"
    }
}
