package com.melravel.app.modules.app.common.uiObject

import com.melravel.app.modules.app.common.dto.MsCheckedItemDto
import com.melravel.libs.core.uiObject.base.TcUIObject

/**
 * 상품 정보 모듈을 부를때 사용하는 UI Object
 */
data class MsCheckedItemInfo(
    internal val productId: String
) : TcUIObject {
    
    
    // secondary constructor
    constructor(dto: MsCheckedItemDto) : this(productId = dto.productId)
    
}
