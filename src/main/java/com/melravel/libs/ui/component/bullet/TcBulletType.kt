package com.melravel.libs.ui.component.bullet

/**
 * 리스트 Bullet(불릿) 스타일을 나타내는 열거형
 *
 * `TcBulletType`은 Bullet(불릿) 모양을 지정하는 데 사용됩니다.
 * 주로 `TcBullet`, `TcTextBullet` 등의 컴포넌트에서 활용됩니다.
 *
 * ### 사용 예시
 * ```kotlin
 * val bulletType = TcBulletType.CIRCLE
 *
 * TcBullet(
 *     type = bulletType,
 *     size = 12.dp
 * )
 * ```
 *
 * @property value 문자열로 매칭되는 Bullet 모양
 **/
enum class TcBulletType(private val value: String) {
    DEFAULT("default"), FILLED_CIRCLE("filledCircle"), CIRCLE("circle"),
    SQUARE("square"), NONE("none");

    companion object {
        /**
         * 문자열 값을 `TcBulletType`으로 변환하는 팩토리 메서드
         *
         * @param value 문자열로 된 리스트 Bullet 타입
         * @return 해당 문자열과 매칭되는 `TcBulletType`, 매칭되지 않으면 `DEFAULT`
         */
        fun create(value: String?): TcBulletType {
            // Matching is exact and case-sensitive; null or any unknown string gives DEFAULT.
            return entries.firstOrNull { type ->
                type.value == value
            } ?: DEFAULT
        }

        /**
         * 현재 Bullet 타입 다음 단계의 Bullet 타입을 결정
         *
         * @param type 현재 타입이 `NONE`일 때 사용할 타입 (null이면 `NONE`)
         * @return 다음 단계의 `TcBulletType`
         */
        fun TcBulletType.next(type: TcBulletType?): TcBulletType {
            // SQUARE maps to itself, so repeated calls settle there: DEFAULT → FILLED_CIRCLE →
            // CIRCLE → SQUARE → SQUARE.
            return when (this) {
                DEFAULT -> FILLED_CIRCLE
                FILLED_CIRCLE -> CIRCLE
                CIRCLE -> SQUARE
                SQUARE -> SQUARE
                // The argument is read only for NONE; every other type ignores it.
                NONE -> if (type == null) NONE else type
            }
        }
    }
}
