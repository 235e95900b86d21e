package com.melravel.app.util.deeplink

import com.melravel.app.modules.app.common.constants.DeepLinkConstants

/**
 * 스킴과 호스트 사이 구분자.
 */
internal const val SCHEME_DELIMITER = "://"

/**
 * 딥링크 스킴 수신 화이트리스트. [DeepLinkConstants.APP_DEEP_LINK_SCHEMES] 의 alias 다.
 * 여기에 해당하지 않는 스킴은 [DeepLinkEmitter.emitIfAppDeepLink] 가 거부한다.
 */
internal val APP_DEEP_LINK_SCHEMES: Set<String> = DeepLinkConstants.APP_DEEP_LINK_SCHEMES
