/*
 * Requests the top wallpaper banner contents for the account screen through the machine's contents
 * use case, suspending until the call returns.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.app.modules.melravel.contents.dto.MsContentsTypeDto
import com.melravel.app.modules.melravel.contents.dto.toGetContentsParams

internal suspend fun AccountStateMachine.wallPaperBannerAsync() =
    getContentsUseCase(param = MsContentsTypeDto.Account.Wallpaper.Top.toGetContentsParams())
