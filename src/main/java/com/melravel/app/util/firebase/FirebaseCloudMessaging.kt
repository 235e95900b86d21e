/*
 * Gives two ways to read the device's messaging token: a one-shot suspending fetch from
 * FirebaseMessaging, and a stream fed by receiveFcmToken. The stream lives in the companion
 * object, so every instance sees the same tokens, and the messaging service pushes refreshed
 * tokens into it.
 */
package com.melravel.app.util.firebase

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class FirebaseCloudMessaging {

    suspend fun getToken(): String? = withContext(Dispatchers.IO) {
        // Turns the callback-based Task into a suspend call, and a failed task resumes with null
        // instead of throwing.
        suspendCancellableCoroutine { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    continuation.resume(null)
                    return@addOnCompleteListener
                }

                continuation.resume(task.result)
            }
        }
    }

    fun observeToken(): Flow<String> {
        return _receiveFcmTokenFlow.asSharedFlow()
    }

    companion object {
        // replay = 1: 나중에 구독해도 마지막 토큰을 받을 수 있음
        private val _receiveFcmTokenFlow = MutableSharedFlow<String>(
            replay = 1,
            extraBufferCapacity = 0
        )

        fun receiveFcmToken(token: String) {
            _receiveFcmTokenFlow.tryEmit(token)
        }
    }
}
