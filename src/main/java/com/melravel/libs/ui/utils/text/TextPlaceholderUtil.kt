package com.melravel.libs.ui.utils.text

import kotlin.text.Regex

object TextPlaceholderUtil {

    /**
     * 지정된 플레이스홀더 시퀀스를 찾기 위해 특수한 문법을 파싱하고 그 자리를 유저의 닉네임으로 대체
     *
     * Example)
     * 원본: "%HELLO %NAME%,% HOW ARE YOU?"
     *
     * -> Case(userName 존재, 예: "USER") 에서의 출력:
     *      "HELLO USER, HOW ARE YOU?"
     *
     * -> Case(userName 비어있는 상태)의 출력:
     *      " HOW ARE YOU?" (앞뒤 % 사이의 구간 전체가 제거된 상태)
     */
    fun replaceName(text: String, userName: String): String {
        return replace(text, "NAME", userName)
    }

    /**
     * 지정된 플레이스홀더 시퀀스를 찾기 위해 특수한 문법을 파싱하고 그 자리를 지정된 텍스트로 대체
     *
     * Example)
     * 원본: "%HELLO %NAME%,% HOW ARE YOU?"
     *
     * -> Case(value 존재, 예: "USER") 에서의 출력:
     *      "HELLO USER, HOW ARE YOU?"
     *
     * -> Case(value 비어있는 상태)의 출력:
     *      " HOW ARE YOU?" (앞뒤 % 사이의 구간 전체가 제거된 상태)
     */
    fun replace(text: String, placeholder: String, value: String): String {
        // Quick exit when %placeholder% is absent. Text that has it without the outer % pair also
        // comes back unchanged, as the pattern then finds no match.
        if (!text.contains("%$placeholder%")) return text
        // 앞뒤 % 사이에 placeholder가 존재하면 대상 텍스트로 간주
        val regex = Regex("""%([^%]*)%${placeholder}%([^%]*)%""")
        // Prefix and suffix hold no %, so "%HELLO %NAME%,%" yields "HELLO " and ",".
        return if (value.isNotEmpty()) {
            regex.replace(text) { match ->
                val prefix = match.groupValues[1] // 플레이스홀더 앞의 문자열 [PREFIX]NAME
                val suffix = match.groupValues[2] // 플레이스홀더 뒤의 문자열 NAME[SUFFIX]
                "$prefix$value$suffix"
            }
        } else {
            // An empty value removes the whole span, prefix and suffix included.
            regex.replace(text, "")
        }
    }
}
