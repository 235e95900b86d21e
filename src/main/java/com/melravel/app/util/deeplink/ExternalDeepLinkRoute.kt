package com.melravel.app.util.deeplink

/** 탭 전환만으로 처리되는 path 목록. */
private val NOTIFICATION_TAB_SWITCH_PATHS = setOf(
    ExternalDeepLinkPath.TOP,
    ExternalDeepLinkPath.MEMBER,
    ExternalDeepLinkPath.FAVORITE_ITEM,
    ExternalDeepLinkPath.FAVORITE_STAFF,
    ExternalDeepLinkPath.MASH_WEATHER,
    ExternalDeepLinkPath.BRAND_LIST,
)

/** 문자열 키 기반 "알림 리스트 화면 스킵" 판정에 쓰는 path 목록. */
internal val NOTIFICATION_LIST_SKIPPABLE_PATHS =
    NOTIFICATION_TAB_SWITCH_PATHS + setOf(
        ExternalDeepLinkPath.NOTIFICATION_MESSAGE,
        ExternalDeepLinkPath.NOTIFICATION_FOR_YOU,
    )
