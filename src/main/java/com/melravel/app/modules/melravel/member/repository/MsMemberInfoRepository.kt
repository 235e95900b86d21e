/*
 * Contract for loading and resetting member info kept on the device, with suspending calls.
 */
package com.melravel.app.modules.melravel.member.repository

import com.melravel.app.modules.melravel.member.uiObject.MsMemberInfo
import com.melravel.libs.core.repository.base.TcRepository

interface MsMemberInfoRepository : TcRepository {
    suspend fun getMemberInfoFromLocal(): MsMemberInfo
    suspend fun clearLocalMemberInfo()
}
