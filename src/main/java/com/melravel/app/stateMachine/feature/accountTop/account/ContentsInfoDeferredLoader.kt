/*
 * Loads the account screen's contents by starting four calls on the machine at once in one
 * coroutineScope: information contents, push appeal banners, wallpaper banners and the
 * notification permission status. Each result is unwrapped with a default, so a call that returns
 * a failure leaves its field empty rather than failing the whole load.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.app.modules.app.account.domain.entity.MsAccountContents
import com.melravel.app.modules.melravel.contents.dto.MsContentsTypeDto
import com.melravel.app.modules.melravel.contents.dto.toGetContentsParams
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class ContentsInfoDeferredLoader(private val machine: AccountStateMachine) {
    suspend fun load(): Result<MsAccountContents> = with(machine) {
        coroutineScope {
            val information = async {
                machine.getContentsUseCase(MsContentsTypeDto.Account.Information.toGetContentsParams())
            }
            val bannerPush = async {
                machine.pushAppealBannerAsync()
            }
            val bannerWall = async {
                machine.wallPaperBannerAsync()
            }
            val notification = async {
                machine.getNotificationPermissionStatusUseCase()
            }

            // The push appeal banner is only shown while notifications are not permitted.
            val push = notification.await().getOrDefault(false).let { permit ->
                if (permit) {
                    null
                } else {
                    // A failed permission lookup defaults to false, so the first push banner is
                    // still offered. An empty or failed banner list gives null.
                    bannerPush.await().getOrDefault(emptyList()).firstOrNull()
                }
            }

            // Takes the first wallpaper banner whose slider flag equals that of the Top wallpaper
            // type, or null when none matches or the call failed.
            val wall = bannerWall.await().getOrDefault(emptyList()).firstOrNull {
                it.isSlider == MsContentsTypeDto.Account.Wallpaper.Top.isSlider()
            }

            Result.success(
                MsAccountContents(
                    information = information.await().getOrDefault(null),
                    bannerWallPaper = wall,
                    bannerPushAppeal = push,
                ),
            )
        }
    }
}
