package com.melravel.app.modules.melravel.member.dataSource.local.keyValueDataStore

import com.melravel.app.modules.melravel.member.uiObject.MsMemberInfo
import com.melravel.libs.core.exception.TcSystemException

/**
 * Contract for saving and loading the locally stored member info; both calls suspend and report
 * storage failures as TcSystemException.
 */
interface MsMemberInfoKeyValueDataStore {

    @Throws(TcSystemException::class)
    suspend fun writeLocalMemberInfo(info: MsMemberInfo)

    @Throws(TcSystemException::class)
    suspend fun readLocalMemberInfo(): MsMemberInfo?
}
