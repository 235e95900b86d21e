/*
 * Exposes the push token stream as a Flow through the TcUseCaseNoParamFlow base.
 */
package com.melravel.app.modules.zalvinix.push.useCase

import com.melravel.app.util.firebase.FirebaseCloudMessaging
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class ZalvinixObservePushTokenUseCase(
    private val firebaseCloudMessaging: FirebaseCloudMessaging,
) : TcUseCaseNoParamFlow<String>() {

    override fun block(): Flow<String> {
        // filterNotNull drops every null emission, so collectors only receive non-null tokens.
        return firebaseCloudMessaging.observeToken().filterNotNull()
    }
}
