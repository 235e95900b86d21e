/*
 * Groups prefectures into regional areas, each with a two-digit code and a Japanese label. The
 * prefectures property maps an area to its TcPrefecture members, and fromCode looks an area up by
 * its code.
 */
package com.melravel.app.modules.app.common.constants

import com.melravel.libs.shop.constants.TcPrefecture

/**
 * 都道府県地域
 */
enum class MsArea(val code: String, val label: String) {
  /**
   * "00" is a real entry, so fromCode("00") returns NONE rather than null.
   */
  NONE("00", "未選択"),
  HOKKAIDO("01", "北海道"),
  TOHOKU("02", "東北"),
  KANTO("03", "関東"),
  CHUBU("04", "中部"),
  KINKI("05", "近畿"),
  CHUGOKU("06", "中国"),
  SHIKOKU("07", "四国"),
  KYUSHU("08", "九州"),
  OKINAWA("09", "沖縄");

  /**
   * Computed on each read, so every access builds a new list.
   */
  val prefectures: List<TcPrefecture>
    get() = when (this) {
      // NONE means no area is chosen and yields every prefecture except TcPrefecture.NONE and
      // OVERSEAS, in enum order.
      NONE -> TcPrefecture.entries.filter {
        it != TcPrefecture.NONE && it != TcPrefecture.OVERSEAS
      }
      HOKKAIDO -> listOf(TcPrefecture.HOKKAIDO)
      TOHOKU -> listOf(
        TcPrefecture.AOMORI, TcPrefecture.IWATE, TcPrefecture.MIYAGI,
        TcPrefecture.AKITA, TcPrefecture.YAMAGATA, TcPrefecture.FUKUSHIMA
      )
      KANTO -> listOf(
        TcPrefecture.IBARAKI, TcPrefecture.TOCHIGI, TcPrefecture.GUNMA,
        TcPrefecture.SAITAMA, TcPrefecture.CHIBA, TcPrefecture.TOKYO, TcPrefecture.KANAGAWA
      )
      CHUBU -> listOf(
        TcPrefecture.NIIGATA, TcPrefecture.TOYAMA, TcPrefecture.ISHIKAWA,
        TcPrefecture.FUKUI, TcPrefecture.YAMANASHI, TcPrefecture.NAGANO,
        TcPrefecture.GIFU, TcPrefecture.SHIZUOKA, TcPrefecture.AICHI
      )
      KINKI -> listOf(
        TcPrefecture.MIE, TcPrefecture.SHIGA, TcPrefecture.KYOTO,
        TcPrefecture.OSAKA, TcPrefecture.HYOGO, TcPrefecture.NARA, TcPrefecture.WAKAYAMA
      )
      CHUGOKU -> listOf(
        TcPrefecture.TOTTORI, TcPrefecture.SHIMANE, TcPrefecture.OKAYAMA,
        TcPrefecture.HIROSHIMA, TcPrefecture.YAMAGUCHI
      )
      SHIKOKU -> listOf(
        TcPrefecture.TOKUSHIMA, TcPrefecture.KAGAWA,
        TcPrefecture.EHIME, TcPrefecture.KOCHI
      )
      KYUSHU -> listOf(
        TcPrefecture.FUKUOKA, TcPrefecture.SAGA, TcPrefecture.NAGASAKI,
        TcPrefecture.KUMAMOTO, TcPrefecture.OITA, TcPrefecture.MIYAZAKI, TcPrefecture.KAGOSHIMA
      )
      OKINAWA -> listOf(TcPrefecture.OKINAWA)
    }

  companion object {
    /**
     * Does a linear search over entries with exact string matching. An unknown code such as "10"
     * returns null, and "1" does not match HOKKAIDO's "01".
     */
    fun fromCode(code: String): MsArea? = entries.firstOrNull { it.code == code }
  }
}
