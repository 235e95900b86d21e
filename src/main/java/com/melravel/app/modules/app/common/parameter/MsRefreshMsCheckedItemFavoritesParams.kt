package com.melravel.app.modules.app.common.parameter

import com.melravel.app.modules.app.common.uiObject.MsCheckedItem
import com.melravel.libs.core.parameter.TcParameter

/**
 * 새로운 체크 리스트를 업데이트 하고 싶을 때 사용하는 파라미터
 * @param products 새로운 체크 리스트
 */
data class MsRefreshMsCheckedItemFavoritesParams(
    internal val products: List<MsCheckedItem>,
) : TcParameter
