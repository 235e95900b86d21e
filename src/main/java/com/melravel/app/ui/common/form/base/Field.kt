package com.melravel.app.ui.common.form.base

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.melravel.app.ui.common.form.interfaces.IValidation
import com.melravel.app.ui.common.form.validation.Required

/**
 * [Field] 는 Jetpack Compose 환경에서 입력 값의 상태와 유효성을 관리하기 위한 제네릭 클래스입니다.
 * 사용자 입력, 유효성 검사, 변환 로직(predicate)을 포함하여
 * 폼(Form) 구성 시 필드의 동작을 캡슐화합니다.
 *
 * @param T 필드에서 다루는 값의 타입
 *
 * @property initial 필드의 초기값
 * @property predicate 입력 값에 대해 적용되는 필터 또는 변환 함수 (ex. trim, 포맷 등)
 * @property validations 입력 값의 유효성 검증 로직을 포함한 리스트
 */
open class Field<T>(
        private val initial: T,
        private val predicate: (T) -> T = { it },
        private val validations: List<IValidation<T>> = emptyList()
) {

    // Held in Compose state so composables reading value recompose when it changes.
    private var _value: T by mutableStateOf<T>(initial)

    /**
     * 현재 입력된 값. 입력 시 [predicate] 변환을 거친 후 유효성 검사 수행.
     */
    internal var value: T
        get() = _value
        set(newValue) {
            // Marked as input even when the new value equals the current one.
            _isInput = true

            // The transformed value is both validated and stored, so with a trimming predicate "
            // a " is checked and kept as "a".
            predicate(newValue)
                    .also { v ->
                        validate(v).let { _error = it?.message }
                    }
                    .also {
                        _value = it
                    }
        }

    private var _isInput: Boolean by mutableStateOf(false)

    /**
     * 사용자의 입력 여부. [value]가 변경되면 true로 설정됨.
     */
    internal val isInput: Boolean
        get() = _isInput

    private var _error: String? by mutableStateOf<String?>(null)

    /**
     * 현재 입력된 값에 대한 유효성 검사 오류 메시지.
     */
    internal val error: String?
        get() = _error

    /**
     * 주어진 값이 유효성 검사를 통과하지 못한 첫 번째 검증 항목을 반환합니다.
     *
     * @param value 대상 값
     * @return 실패한 [IValidation] 인스턴스 또는 null (모두 유효한 경우)
     */
    private fun validate(value: T): IValidation<T>? {
        // Only the first failing rule counts, so list order decides which message is shown.
        return validations.firstOrNull { v -> !v.isValid(value) }
    }

    /**
     * 현재 [value]에 대해 모든 유효성 검사를 수행하고,
     * 첫 번째 실패 항목의 에러 메시지를 [error]에 설정합니다.
     */
    internal fun validate() {
            // Checks the stored value without re-applying predicate; isError reports the message
            // only once isInput is true.
            validations.firstOrNull { !it.isValid(value) }
            .also { _error = it?.message }
    }

    /**
     * 필드를 초기값으로 리셋하며, 상태(입력 여부, 오류 등)를 초기화합니다.
     */
    internal fun reset() {
        // initial is restored as-is, without passing through predicate or validation.
        _value = initial
        _isInput = false
        _error = null
    }

    /**
     * 사용자의 입력 발생 시 호출되어 [isInput]을 true로 설정합니다.
     */
    internal fun input() {
        _isInput = true
    }

    /**
     * 현재 [value]의 유효성 여부를 판단합니다.
     * 유효성 검증 리스트를 순회하여 하나라도 실패하면 false 반환.
     *
     * @return 유효하면 true, 그렇지 않으면 false
     */
    open fun isValid(): Boolean = validations.all { v -> v.isValid(value) }

    /**
     * 현재 필드가 에러 상태인지 반환합니다.
     * 사용자 입력이 있었고, 유효성 검증 실패 메시지가 존재할 경우 true.
     *
     * @return 에러 상태 여부
     */
    internal fun isError(): Boolean = isInput && error != null

    /**
     * 유효성 검증 중 [Required]가 포함된 필드인지 여부를 반환합니다.
     */
    open fun isRequired(): Boolean = validations.any { it is Required<*> }

    /**
     * 일부 속성을 교체하여 새로운 [Field] 인스턴스를 생성합니다.
     *
     * @param initial 새로운 초기값
     * @param predicate 새로운 predicate 함수
     * @param validations 새로운 유효성 검증 리스트
     * @return 변경된 속성을 가진 새로운 [Field] 인스턴스
     */
    open fun copy(
            initial: T = this.value,
            predicate: (T) -> T = this.predicate,
            validations: List<IValidation<T>> = this.validations
    ): Field<T> = Field(initial = initial, predicate = predicate, validations = validations)
}
