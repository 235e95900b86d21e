/*
 * Maps Japanese prefecture codes to enum constants, each with its display label. The companion's
 * create turns a raw code into a constant and falls back to NONE for anything it doesn't
 * recognize.
 */
package com.melravel.libs.shop.constants

import com.melravel.libs.core.constants.TcConstant

/**
 * [TcPrefecture]
 *
 * 테코 라이브러리에서 사용되는 일본 도도부현 코드와 레이블 상수 객체
 *
 */
enum class TcPrefecture(val code: String, val label: String) : TcConstant {
  HOKKAIDO("01", "北海道"),

  AOMORI("02", "青森県"),

  IWATE("03", "岩手県"),

  MIYAGI("04", "宮城県"),

  AKITA("05", "秋田県"),

  YAMAGATA("06", "山形県"),

  FUKUSHIMA("07", "福島県"),

  IBARAKI("08", "茨城県"),

  TOCHIGI("09", "栃木県"),

  GUNMA("10", "群馬県"),

  SAITAMA("11", "埼玉県"),

  CHIBA("12", "千葉県"),

  TOKYO("13", "東京都"),

  KANAGAWA("14", "神奈川県"),

  NIIGATA("15", "新潟県"),

  TOYAMA("16", "富山県"),

  ISHIKAWA("17", "石川県"),

  FUKUI("18", "福井県"),

  YAMANASHI("19", "山梨県"),

  NAGANO("20", "長野県"),

  GIFU("21", "岐阜県"),

  SHIZUOKA("22", "静岡県"),

  AICHI("23", "愛知県"),

  MIE("24", "三重県"),

  SHIGA("25", "滋賀県"),

  KYOTO("26", "京都府"),

  OSAKA("27", "大阪府"),

  HYOGO("28", "兵庫県"),

  NARA("29", "奈良県"),

  WAKAYAMA("30", "和歌山県"),

  TOTTORI("31", "鳥取県"),

  SHIMANE("32", "島根県"),

  OKAYAMA("33", "岡山県"),

  HIROSHIMA("34", "広島県"),

  YAMAGUCHI("35", "山口県"),

  TOKUSHIMA("36", "徳島県"),

  KAGAWA("37", "香川県"),

  EHIME("38", "愛媛県"),

  KOCHI("39", "高知県"),

  FUKUOKA("40", "福岡県"),

  SAGA("41", "佐賀県"),

  NAGASAKI("42", "長崎県"),

  KUMAMOTO("43", "熊本県"),

  OITA("44", "大分県"),

  MIYAZAKI("45", "宮崎県"),

  KAGOSHIMA("46", "鹿児島県"),

  OKINAWA("47", "沖縄県"),

  /**
   * OVERSEAS uses code 99, outside the 01–47 range of the domestic entries.
   */
  OVERSEAS("99", "海外"),

  /**
   * NONE is what create returns when no code matches.
   */
  NONE("", "");

  companion object {

    /**
     * 도도부현 코드에 해당하는 TcPrefecture 객체 생성
     *
     * @param value 도도부현 코드
     * @return TcPrefecture
     */
    fun create(value: String?): TcPrefecture {
      // Scans the entries in declaration order and compares codes by exact string equality. So
      // "13" gives TOKYO, while "1" gives NONE because it doesn't match "01", and null gives NONE
      // because every code is non-null.
      return TcPrefecture.entries.firstOrNull { it.code == value } ?: NONE
    }
  }
}
