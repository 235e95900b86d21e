/*
 * Events the type search modal emits: closing it, or picking a type by its code.
 */
package com.melravel.app.ui.components.modal.searchByTypeModal

/**
 * 차종 검색 모달 이벤트
 *
 */
sealed interface SearchByTypeModalComponentEvent {
    sealed interface System : SearchByTypeModalComponentEvent {
        data object Close : System

        data class TypeSelected(val typeCode: String) : System
    }
}
