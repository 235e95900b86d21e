/*
 * Keeps member info in a local key-value store and never lets storage errors escape. Reading
 * returns the stored record; if nothing is stored, or the read throws TcSystemException or
 * IOException, it returns a guest placeholder instead. Clearing writes that same placeholder over
 * the stored value and silently ignores the same two exceptions. Koin provides it as a single
 * shared instance.
 */
package com.melravel.app.modules.melravel.member.repository

import com.melravel.app.modules.melravel.member.constants.MsMemberType
import com.melravel.app.modules.melravel.member.dataSource.local.keyValueDataStore.MsMemberInfoKeyValueDataStore
import com.melravel.app.modules.melravel.member.uiObject.MsMemberInfo
import com.melravel.libs.core.exception.TcSystemException
import java.io.IOException

import org.koin.core.annotation.Single

@Single
class DefaultMsMemberInfoRepository(
    private val localKeyValueDataStore: MsMemberInfoKeyValueDataStore
) : MsMemberInfoRepository {

    override suspend fun getMemberInfoFromLocal(): MsMemberInfo {
        return try {
            // A null read means nothing is stored, so it is treated like a failed read.
            localKeyValueDataStore.readLocalMemberInfo() ?: createEmptyMemberInfo()
        } catch(_ : TcSystemException) {
            createEmptyMemberInfo()
        } catch(_: IOException) {
            createEmptyMemberInfo()
        }
    }

    override suspend fun clearLocalMemberInfo() {
        try {
            val emptyMemberInfo = createEmptyMemberInfo()
            // Clearing stores the placeholder rather than deleting the entry.
            localKeyValueDataStore.writeLocalMemberInfo(emptyMemberInfo)
        } catch(_ : TcSystemException) { } catch(_: IOException) { }
    }

    /**
     * Builds a new guest record on each call, with empty id and names and zero points.
     */
    private fun createEmptyMemberInfo(): MsMemberInfo.Base {
        return MsMemberInfo.Base(
            id = "",
            sei = "",
            mei = "",
            membershipType = MsMemberType.APP_GUEST,
            userPoint = 0
        )
    }
}
