/*
 * Turns coupon DTOs into UI objects that share the TcCoupon fields. Base carries read and visible
 * state for coupon lists. Detail adds body, template, button label and usage type for a single
 * coupon. Each class has a secondary constructor that copies matching DTO fields one to one and
 * only adapts brands, state and a few detail values.
 */
package com.melravel.libs.coupon.uiObject

import com.melravel.libs.core.uiObject.TcReadState
import com.melravel.libs.core.uiObject.TcVisibleState
import com.melravel.libs.core.uiObject.base.TcUIObject
import com.melravel.libs.coupon.constants.TcCouponType
import com.melravel.libs.coupon.dto.TcCouponDto
import com.melravel.libs.coupon.uiObject.TcCouponUsageType.Companion.toUsageType
import kotlinx.datetime.LocalDateTime

interface TcCoupon : TcUIObject {
  val code: String
  val distributionCode: String
  val name: String
  val type: TcCouponType
  val imageUrl: String
  /**
   * Declared nullable, but both DTO constructors always fill it by mapping each DTO brand through
   * the TcBrand constructor.
   */
  val targetBrands: List<TcBrand>?
  val validityDays: Int
  val useStartDate: LocalDateTime
  val useEndDate: LocalDateTime

  /**
   * Besides the shared fields, adds per-coupon read and visible state, which the Detail variant
   * does not carry.
   */
  data class Base(
    override val code: String,
    override val distributionCode: String,
    override val name: String,
    override val type: TcCouponType,
    override val imageUrl: String,
    override val targetBrands: List<TcBrand>?,
    override val validityDays: Int,
    override val useStartDate: LocalDateTime,
    override val useEndDate: LocalDateTime,
    val readState: TcReadState<String>,
    val visibleState: TcVisibleState<String>
  ) : TcCoupon {
    /**
     * Both states are created with distributionCode rather than code as their key, and the read
     * state starts from dto.isRead.
     */
    constructor(dto: TcCouponDto.Base) : this(
      code = dto.code,
      distributionCode = dto.distributionCode,
      name = dto.name,
      type = dto.type,
      imageUrl = dto.imageUrl,
      targetBrands = dto.targetBrands.map(::TcBrand),
      validityDays = dto.validityDays,
      useStartDate = dto.useStartDate,
      useEndDate = dto.useEndDate,
      readState = TcReadState.create(dto.distributionCode, dto.isRead),
      visibleState = TcVisibleState.create(dto.distributionCode)
    )
  }

  /**
   * Holds only plain content and usage fields, with no read or visible state.
   */
  data class Detail(
    override val code: String,
    override val distributionCode: String,
    override val name: String,
    override val type: TcCouponType,
    override val imageUrl: String,
    override val targetBrands: List<TcBrand>?,
    override val validityDays: Int,
    override val useStartDate: LocalDateTime,
    override val useEndDate: LocalDateTime,
    val body: String,
    val template: String,
    val useButtonName: String,
    val usageType: TcCouponUsageType
  ) : TcCoupon {
    /**
     * A null useButtonName from the DTO becomes an empty string here, and usageType is computed
     * from the whole DTO by toUsageType rather than copied from a field.
     */
    constructor(dto: TcCouponDto.Detail) : this(
      code = dto.code,
      distributionCode = dto.distributionCode,
      name = dto.name,
      type = dto.type,
      imageUrl = dto.imageUrl,
      targetBrands = dto.targetBrands.map(::TcBrand),
      validityDays = dto.validityDays,
      useStartDate = dto.useStartDate,
      useEndDate = dto.useEndDate,
      body = dto.body,
      template = dto.template,
      useButtonName = dto.useButtonName ?: "",
      usageType = dto.toUsageType()
    )
  }
}
