package com.melravel.app.ui.common.form.base

import com.melravel.app.ui.common.form.interfaces.IFormField

/**
 * Form은 여러 개의 Field를 논리 그룹화하여 관리하는 기본 클래스입니다.
 * 각 폼은 IFormField 키와 Field 객체를 매핑한 [fields] 맵을 가지고 있으며,
 * 전체 폼의 유효성 검사 및 특정 필드 접근 기능을 제공합니다.
 */
abstract class Form {

    /**
     * IFormField에 매핑된 필드 모음입니다.
     * 각 Field는 유효성 검사, 값 관리 등의 기능을 수행합니다.
     */
    internal abstract val fields: Map<IFormField, Field<*>>

    /**
     * 전체 폼의 모든 필드가 유효한지 확인합니다.
     *
     * 각 필드는 [Field.isValid] 메서드를 통해 개별적으로 검증되며,
     * 모든 필드가 유효한 경우에만 true를 반환합니다.
     *
     * @return 폼 전체가 유효하면 true, 하나라도 유효하지 않으면 false
     */
    internal open fun isValid(): Boolean {
        // Stops at the first invalid field, and an empty map counts as valid. Field.isValid only
        // reads values, so no error messages are set here.
        return fields
            .values
            .all { f -> f.isValid() }
    }

    /**
     * 지정한 [IFormField] 키에 해당하는 필드를 제네릭 타입으로 반환합니다.
     *
     * 타입이 일치하지 않거나 필드가 존재하지 않을 경우 null 을 반환합니다.
     *
     * @param T 필드가 관리하는 값의 타입
     * @param key 조회할 필드의 키
     * @return 해당 타입의 Field 또는 null
     */
    @Suppress("UNCHECKED_CAST")
    internal fun <T> getField(key: IFormField): Field<T>? {
        return this.fields[key] as? Field<T>
    }
}
