/*
 * Maps each TcPrefecture constant to an uppercase Latin-letter name through a when expression with
 * one branch per constant and no else. The blank lines only group the branches and carry no
 * meaning.
 */
package com.melravel.app.modules.melravel.shop.uiObject

import com.melravel.libs.shop.constants.TcPrefecture

/**
 * Because the when is used as a value without an else branch, adding a constant to TcPrefecture
 * stops this from compiling until a matching branch is written.
 */
val TcPrefecture.romaji
    get() =
        when (this) {
            // For example, HOKKAIDO yields "HOKKAIDO". Every branch except NONE returns text equal
            // to its constant's name.
            TcPrefecture.HOKKAIDO -> "HOKKAIDO"
            TcPrefecture.AOMORI -> "AOMORI"
            TcPrefecture.IWATE -> "IWATE"
            TcPrefecture.MIYAGI -> "MIYAGI"
            TcPrefecture.AKITA -> "AKITA"
            TcPrefecture.YAMAGATA -> "YAMAGATA"
            TcPrefecture.FUKUSHIMA -> "FUKUSHIMA"
            TcPrefecture.IBARAKI -> "IBARAKI"
            TcPrefecture.TOCHIGI -> "TOCHIGI"
            TcPrefecture.GUNMA -> "GUNMA"

            TcPrefecture.SAITAMA -> "SAITAMA"
            TcPrefecture.CHIBA -> "CHIBA"
            TcPrefecture.TOKYO -> "TOKYO"
            TcPrefecture.KANAGAWA -> "KANAGAWA"
            TcPrefecture.NIIGATA -> "NIIGATA"
            TcPrefecture.TOYAMA -> "TOYAMA"
            TcPrefecture.ISHIKAWA -> "ISHIKAWA"
            TcPrefecture.FUKUI -> "FUKUI"
            TcPrefecture.YAMANASHI -> "YAMANASHI"
            TcPrefecture.NAGANO -> "NAGANO"

            TcPrefecture.GIFU -> "GIFU"
            TcPrefecture.SHIZUOKA -> "SHIZUOKA"
            TcPrefecture.AICHI -> "AICHI"
            TcPrefecture.MIE -> "MIE"
            TcPrefecture.SHIGA -> "SHIGA"
            TcPrefecture.KYOTO -> "KYOTO"
            TcPrefecture.OSAKA -> "OSAKA"
            TcPrefecture.HYOGO -> "HYOGO"
            TcPrefecture.NARA -> "NARA"
            TcPrefecture.WAKAYAMA -> "WAKAYAMA"

            TcPrefecture.TOTTORI -> "TOTTORI"
            TcPrefecture.SHIMANE -> "SHIMANE"
            TcPrefecture.OKAYAMA -> "OKAYAMA"
            TcPrefecture.HIROSHIMA -> "HIROSHIMA"
            TcPrefecture.YAMAGUCHI -> "YAMAGUCHI"
            TcPrefecture.TOKUSHIMA -> "TOKUSHIMA"
            TcPrefecture.KAGAWA -> "KAGAWA"
            TcPrefecture.EHIME -> "EHIME"
            TcPrefecture.KOCHI -> "KOCHI"
            TcPrefecture.FUKUOKA -> "FUKUOKA"

            TcPrefecture.SAGA -> "SAGA"
            TcPrefecture.NAGASAKI -> "NAGASAKI"
            TcPrefecture.KUMAMOTO -> "KUMAMOTO"
            TcPrefecture.OITA -> "OITA"
            TcPrefecture.MIYAZAKI -> "MIYAZAKI"
            TcPrefecture.KAGOSHIMA -> "KAGOSHIMA"
            TcPrefecture.OKINAWA -> "OKINAWA"
            TcPrefecture.OVERSEAS -> "OVERSEAS"
            // NONE is the only constant that yields an empty string, so a blank result identifies
            // it.
            TcPrefecture.NONE -> ""
        }
