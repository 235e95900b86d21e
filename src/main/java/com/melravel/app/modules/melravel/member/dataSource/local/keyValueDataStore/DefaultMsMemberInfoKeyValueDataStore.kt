/*
 * Saves one member's id, sei, mei and membership code in a Preferences DataStore file, and reads
 * them back as one snapshot. Both directions turn DataStore IOExceptions into TcSystemException,
 * so callers handle a single exception type. Reading never yields null: missing keys get
 * fallbacks, and the stored code goes through safeFromInt.
 */
package com.melravel.app.modules.melravel.member.dataSource.local.keyValueDataStore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.melravel.app.modules.melravel.member.constants.MsMemberType
import com.melravel.app.modules.melravel.member.uiObject.MsMemberInfo
import com.melravel.app.util.localStorage.getKeyValueDataStore
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.util.context.ContextWrapper

import java.io.IOException

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import org.koin.core.annotation.Single

@Single
class DefaultMsMemberInfoKeyValueDataStore(
    contextWrapper: ContextWrapper,
) : MsMemberInfoKeyValueDataStore {
    companion object {
        const val CR_LOCAL_STORAGE_FILE_NAME = "mash_local_storage.preferences_pb"
    }

    private val dataStore: DataStore<Preferences> = getKeyValueDataStore(
        contextWrapper,
        CR_LOCAL_STORAGE_FILE_NAME,
    )

    private val idKey = stringPreferencesKey("id")
    private val seiKey = stringPreferencesKey("sei")
    private val meiKey = stringPreferencesKey("mei")
    private val membershipTypeKey = intPreferencesKey("membership_type")

    @Throws(TcSystemException::class)
    override suspend fun writeLocalMemberInfo(info: MsMemberInfo) {
        try {
            // All four keys change in one edit transaction, so a reader never sees a half-updated
            // member.
            dataStore.edit { prefs ->
                prefs[idKey] = info.id

                prefs[seiKey] = info.sei

                prefs[meiKey] = info.mei

                prefs[membershipTypeKey] = info.membershipType.value
            }
        } catch (e: IOException) {
            throw TcSystemException("Failed to write member info", cause = e)
        }
    }

    @Throws(TcSystemException::class)
    override suspend fun readLocalMemberInfo(): MsMemberInfo? {
        try {
            // first() reads the current values once instead of collecting the never-ending data
            // flow.
            return dataStore.data.map { prefs ->
                MsMemberInfo.Base(
                    id = prefs[idKey] ?: "",
                    sei = prefs[seiKey] ?: "",
                    mei = prefs[meiKey] ?: "",
                    membershipType = MsMemberType.safeFromInt(
                        prefs[membershipTypeKey] ?: MsMemberType.APP_GUEST.value,
                    ),
                    0,
                )
            }.first()
        } catch (e: IOException) {
            throw TcSystemException("Failed to read member info", cause = e)
        }
    }
}
