/*
 * Keeps an in-memory gate that suspends callers until the explanation is finished and publishes
 * whether one is pending. await creates or joins a shared CompletableDeferred under a mutex and
 * sets the flag to true. complete clears the deferred, sets the flag to false and resumes every
 * waiter.
 */
package com.melravel.app.modules.app.common.dataSource.memory.locationPermissionExplanation

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 位置情報説明の待機状態を保持する。
 */
class DefaultMsLocationPermissionExplanationState : MsLocationPermissionExplanationState {
    private val mutex = Mutex()
    /**
     * Null when nothing is pending, and non-null from the first await until the next complete.
     */
    private var completion: CompletableDeferred<Unit>? = null
    private val requesting = MutableStateFlow(false)

    override suspend fun await() {
        // 待機中の Deferred が無ければ作成し、以降の呼び出しは同じものを待つ
        val deferred = mutex.withLock {
            completion ?: CompletableDeferred<Unit>().also {
                completion = it
                requesting.value = true
            }
        }
        // Awaited outside the lock, so complete can still acquire the mutex.
        deferred.await()
    }

    override fun observe(): Flow<Boolean> = requesting

    override suspend fun complete() {
        mutex.withLock {
            // Calling complete with no pending await does nothing.
            val current = completion ?: return
            completion = null
            requesting.value = false
            current.complete(Unit)
        }
    }
}
