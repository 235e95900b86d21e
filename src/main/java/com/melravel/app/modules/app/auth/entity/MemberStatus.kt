/*
 * Maps the string member-status codes to named states, with NONE catching absent or unknown codes,
 * and classifies the suspended, withdrawn and discarded states as resigned.
 */
package com.melravel.app.modules.app.auth.entity

enum class MemberStatus(internal val value: String?) {
    UNREGISTERED_MEMBER("01"), /* 미등록회원 */
    TRANSITION_MEMBER("02"), /* 전환회원 */
    FULL_MEMBER_NO_NET("11"), /* 정회원 일반 */
    FULL_MEMBER_NET("12"), /* 정회원 실명인증 */
    SUSPENDED_MEMBER("91"), /* 휴면회원 */
    WITHDRAWN_MEMBER("92"), /* 탈퇴회원 */
    DISCARDED_MEMBER("93"), /* 폐기회원 */
    NONE(null),

    ;

    companion object {
        internal fun toEnum(value: String?): MemberStatus {
            // A null code matches NONE, whose value is null, and any unlisted code such as "99"
            // also falls back to NONE.
            return entries.firstOrNull { it.value == value } ?: NONE
        }

        /**
         * Returns false for NONE and for codes 01, 02, 11 and 12.
         */
        internal val MemberStatus.isResigned: Boolean
            get() = when (this) {
                SUSPENDED_MEMBER, WITHDRAWN_MEMBER, DISCARDED_MEMBER -> true
                else -> false
            }
    }
}
