package com.melravel.app.modules.app.common.dataSource.memory.locationPermissionExplanation

import kotlinx.coroutines.flow.Flow

/**
 * 位置情報権限リクエストの説明モダル待機状態。
 */
interface MsLocationPermissionExplanationState {
    /** complete が呼ばれるまで待機する。 */
    suspend fun await()

    /** 待機中の await を再開させる。 */
    suspend fun complete()

    /** 説明の待機中かどうかを通知する。 */
    fun observe(): Flow<Boolean>
}
