package com.melravel.app.ui.components.modal.searchByTypeModal

import com.melravel.libs.ui.navigation.base.TcComponent

/**
 * Selecting a type and closing are reported through separate callbacks, so closing never carries a
 * type code.
 */
interface SearchByTypeModalComponent : TcComponent {
    val brandTypeItems: List<BrandTypeItem>

    /**
     * 차종 선택 이벤트
     *
     * @param typeCode 선택한 차종 코드
     */
    fun onTypeSelected(typeCode: String)

    /**
     * 모달 닫기 이벤트
     *
     */
    fun onCloseClicked()
}
