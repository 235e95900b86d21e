/*
 * Guard that passes only when the injected use case reports the given permission type as granted.
 */
package com.melravel.app.ui.components.guards

import com.melravel.app.modules.app.common.useCase.RequestPermissionUseCase
import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.ui.navigation.guard.TcGuard
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PermissionGuard(private val type: TcPermissionType) : TcGuard, KoinComponent {
    private val requestPermissionUseCase by inject<RequestPermissionUseCase>()

    /**
     * A failed call or a null result counts as not granted, so the guard blocks.
     */
    override suspend fun check(): Boolean = requestPermissionUseCase.invoke(type).getOrNull()?.isGranted ?: false
}
