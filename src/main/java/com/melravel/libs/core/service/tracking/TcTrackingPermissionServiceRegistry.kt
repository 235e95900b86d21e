package com.melravel.libs.core.service.tracking

object TcTrackingPermissionServiceRegistry {

    /**
     * Null until register is called; a later register replaces the earlier implementation.
     */
    private var service: TcTrackingPermissionService? = null

    /**
     * Registers a platform-specific implementation of [TcTrackingPermissionService].
     *
     * @param service The [TcTrackingPermissionService] implementation to use.
     */
    fun register(service: TcTrackingPermissionService) {
        this.service = service
    }

    internal fun requireService(): TcTrackingPermissionService {
        // Throws IllegalStateException when nothing has been registered.
        check(service != null) {
            "TcTrackingPermissionService is not registered."
        }
        return service as TcTrackingPermissionService
    }
}
