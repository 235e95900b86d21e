package com.melravel.app.modules.app.account.domain.entity

import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.core.uiObject.base.TcUIObject

/**
 * Account 화면에서 표시될 콘텐츠 데이터를 담는 클래스
 */
data class MsAccountContents(
    val information: List<TcContents.Base>?,       // 정보 콘텐츠 리스트
    val bannerWallPaper: TcContents.Base?,         // 배경 화면 배너
    val bannerPushAppeal: TcContents.Base?         // 푸시 알림 배너
) : TcUIObject
