/*
 * Holds one gacha history entry decoded from JSON with kotlinx.serialization and turns it into a
 * TcGachaResultDto.Base through toDto, replacing missing optional text with empty strings.
 */
package com.melravel.libs.gacha.info.responseItem

import com.melravel.libs.core.extensions.kotlin.toSafeInt
import com.melravel.libs.core.responseItem.base.TcResponseItem
import com.melravel.libs.core.serializer.LocalDateTimeWithOffsetSerializer
import com.melravel.libs.gacha.info.constants.TcGachaTrigger
import com.melravel.libs.gacha.info.dto.TcGachaResultDto
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The snake_case JSON keys map to the properties through SerialName. applicantDate, trigger,
 * winnerFlag and rank have no default, so decoding fails when any of them is absent, while the
 * other fields become null.
 */
@Serializable
data class TcGachaHistoryItem(
  @SerialName("gacha_name") val name: String? = null,
  @SerialName("location_code") val locationCode: String? = null,
  @SerialName("location_name") val locationName: String? = null,
  @SerialName("applicant_date") @Serializable(with = LocalDateTimeWithOffsetSerializer::class) val applicantDate: LocalDateTime,
  val trigger: String,
  @SerialName("winner_flag") val winnerFlag: String,
  val rank: String,
  @SerialName("coupon_code") val couponCode: String? = null,
  @SerialName("stamp_count") val stampCount: Int? = null,
  val point: Int? = null,
) : TcResponseItem<TcGachaResultDto.Base> {
  /**
   * Missing text fields become empty strings, and the nullable counts are passed through
   * toSafeInt.
   */
  override fun toDto(): TcGachaResultDto.Base {
    // winnerFlag is true only for the exact string "1", so "0", "true" or any other text gives
    // false.
    return TcGachaResultDto.Base(
      name = name ?: "",
      locationCode = locationCode ?: "",
      locationName = locationName ?: "",
      applicantDate = applicantDate,
      trigger = TcGachaTrigger.toEnum(trigger),
      winnerFlag = winnerFlag == "1",
      rank = rank,
      couponCode = couponCode ?: "",
      stampCount = stampCount.toSafeInt(),
      point = point.toSafeInt(),
    )
  }
}
