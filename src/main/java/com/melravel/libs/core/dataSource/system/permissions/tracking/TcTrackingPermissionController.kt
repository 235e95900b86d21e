package com.melravel.libs.core.dataSource.system.permissions.tracking

import com.melravel.libs.core.constants.TcPermissionStatus
import com.melravel.libs.core.dataSource.system.permissions.base.TcPermissionController
import org.koin.core.annotation.Single

//App Tracking Transparency 하지 않음
@Single
class TcTrackingPermissionController : TcPermissionController {

    //tracking 권한을 요청합니다(사용하지 않음).
    override suspend fun requestPermission(): TcPermissionStatus {
        // Always reports GRANTED without prompting, because tracking consent is not requested
        // here.
        return TcPermissionStatus.GRANTED
    }

    //현재 tracking 권한 상태를 반환합니다(사용하지 않음).
    override suspend fun getCurrentStatus(): TcPermissionStatus {
        return TcPermissionStatus.GRANTED
    }
}
