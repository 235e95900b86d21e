package com.melravel.libs.notification.dataSource.system.badge

import org.koin.core.annotation.Factory

/***
 * 플랫폼별 배지 알림 컨트롤러
 */
@Factory
internal class TcNotificationBadgeController {

    /***
     * 배지 카운트를 설정합니다.
     *
     * @param count 설정할 배지 카운트
     */
    fun setBadgeCount(count: Int) {
        TODO("Not yet implemented")
    }

    /***
     * 배지를 초기화합니다.
     */
    fun reset() {
    }
}
