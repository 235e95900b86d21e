/*
 * Holds stored preferences as an immutable proto3 message and converts it to and from protobuf
 * binary through the companion ADAPTER. Scalar and nullable fields are plain constructor
 * properties, while the four repeated fields are declared in the body so the constructor's list
 * arguments can be copied into read-only lists first. decode gathers fields tag by tag into locals
 * and then calls the constructor. encode and encodedSize skip every field equal to its proto3
 * default, so the two must stay in step. Bytes for unrecognized tags are kept in unknownFields and
 * written back on encode.
 */
package com.melravel.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

// Source: preference_data.proto
class PreferenceData(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isLaunched",
    schemaIndex = 0,
  )
  val is_launched: Boolean = false,
  @WireField(
    tag = 2,
    adapter = "com.melravel.local.IntroStep#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "introStep",
    schemaIndex = 1,
  )
  val intro_step: IntroStep = IntroStep.UNDEFINED,
  @WireField(
    tag = 3,
    adapter = "com.melravel.local.AppInfoDTO#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "appInfo",
    schemaIndex = 2,
  )
  val app_info: AppInfoDTO? = null,
  checked_items: List<CheckedItemDTO> = emptyList(),
  favorite_coordinate: List<String> = emptyList(),
  favorite_staff: List<String> = emptyList(),
  search_history: List<String> = emptyList(),
  @WireField(
    tag = 8,
    adapter = "com.melravel.local.SelectedAreaDTO#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "selectedArea",
    schemaIndex = 7,
  )
  val selected_area: SelectedAreaDTO? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PreferenceData, Nothing>(ADAPTER, unknownFields) {
  /**
   * Repeated field, tag 4, with one length-delimited entry per element on the wire.
   * immutableCopyOf gives the message its own read-only list, so later changes to the list passed
   * in do not alter this message.
   */
  @WireField(
    tag = 4,
    adapter = "com.melravel.local.CheckedItemDTO#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "checkedItems",
    schemaIndex = 3,
  )
  val checked_items: List<CheckedItemDTO> = immutableCopyOf("checked_items", checked_items)

  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "favoriteCoordinate",
    schemaIndex = 4,
  )
  /**
   * Each coordinate string is written as its own tag-5 entry, and an empty list writes nothing.
   */
  val favorite_coordinate: List<String> = immutableCopyOf("favorite_coordinate", favorite_coordinate)

  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "favoriteStaff",
    schemaIndex = 5,
  )
  /**
   * Each string is a separate tag-6 entry, copied to a read-only list like the other repeated
   * fields.
   */
  val favorite_staff: List<String> = immutableCopyOf("favorite_staff", favorite_staff)

  @WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "searchHistory",
    schemaIndex = 6,
  )
  /**
   * Each string is a separate tag-7 entry. Order is kept exactly as decoded or passed in.
   */
  val search_history: List<String> = immutableCopyOf("search_history", search_history)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin callers and always throws, so use copy() to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields is compared first, so two messages with equal known values but different
   * preserved unknown bytes are not equal. Lists compare element by element in order.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PreferenceData) return false
    if (unknownFields != other.unknownFields) return false
    if (is_launched != other.is_launched) return false
    if (intro_step != other.intro_step) return false
    if (app_info != other.app_info) return false
    if (checked_items != other.checked_items) return false
    if (favorite_coordinate != other.favorite_coordinate) return false
    if (favorite_staff != other.favorite_staff) return false
    if (search_history != other.search_history) return false
    if (selected_area != other.selected_area) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, which is valid only because every field
   * is immutable. A cached 0 means not yet computed, so a message whose hash really is 0
   * recomputes on each call. Each field is folded in with multiplier 37, and a null nested message
   * counts as 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + is_launched.hashCode()
      result = result * 37 + intro_step.hashCode()
      result = result * 37 + (app_info?.hashCode() ?: 0)
      result = result * 37 + checked_items.hashCode()
      result = result * 37 + favorite_coordinate.hashCode()
      result = result * 37 + favorite_staff.hashCode()
      result = result * 37 + search_history.hashCode()
      result = result * 37 + (selected_area?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * is_launched and intro_step always appear. Nullable and list fields appear only when set or
   * non-empty, so a default message shows just those two. String lists pass through sanitize,
   * which escapes each element so separators inside it do not look like list punctuation.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """is_launched=$is_launched"""
    result += """intro_step=$intro_step"""
    if (app_info != null) result += """app_info=$app_info"""
    if (checked_items.isNotEmpty()) result += """checked_items=$checked_items"""
    if (favorite_coordinate.isNotEmpty()) result += """favorite_coordinate=${sanitize(favorite_coordinate)}"""
    if (favorite_staff.isNotEmpty()) result += """favorite_staff=${sanitize(favorite_staff)}"""
    if (search_history.isNotEmpty()) result += """search_history=${sanitize(search_history)}"""
    if (selected_area != null) result += """selected_area=$selected_area"""
    return result.joinToString(prefix = "PreferenceData{", separator = ", ", postfix = "}")
  }

  /**
   * Goes through the primary constructor, so any replacement list is copied into read-only form
   * again. unknownFields carry over unless overridden.
   */
  fun copy(
    is_launched: Boolean = this.is_launched,
    intro_step: IntroStep = this.intro_step,
    app_info: AppInfoDTO? = this.app_info,
    checked_items: List<CheckedItemDTO> = this.checked_items,
    favorite_coordinate: List<String> = this.favorite_coordinate,
    favorite_staff: List<String> = this.favorite_staff,
    search_history: List<String> = this.search_history,
    selected_area: SelectedAreaDTO? = this.selected_area,
    unknownFields: ByteString = this.unknownFields,
  ): PreferenceData = PreferenceData(is_launched, intro_step, app_info, checked_items, favorite_coordinate,
      favorite_staff, search_history, selected_area, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PreferenceData> = object : ProtoAdapter<PreferenceData>(
      FieldEncoding.LENGTH_DELIMITED, 
      PreferenceData::class, 
      "type.googleapis.com/com.melravel.local.PreferenceData", 
      Syntax.PROTO_3, 
      null, 
      "preference_data.proto"
    ) {
      // Must mirror encode exactly, with the same default checks and tags. Repeated adapters add 0
      // for an empty list. Example: only is_launched=true gives 1 tag byte (field 1, varint) plus
      // 1 value byte, so 2 plus unknownFields.size.
      override fun encodedSize(value: PreferenceData): Int {
        var size = value.unknownFields.size
        if (value.is_launched != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_launched)
        if (value.intro_step != IntroStep.UNDEFINED) size += IntroStep.ADAPTER.encodedSizeWithTag(2, value.intro_step)
        if (value.app_info != null) size += AppInfoDTO.ADAPTER.encodedSizeWithTag(3, value.app_info)
        size += CheckedItemDTO.ADAPTER.asRepeated().encodedSizeWithTag(4, value.checked_items)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.favorite_coordinate)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.favorite_staff)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.search_history)
        if (value.selected_area != null) size += SelectedAreaDTO.ADAPTER.encodedSizeWithTag(8,
            value.selected_area)
        return size
      }

      // Writes fields in ascending tag order, then appends the preserved unknown bytes last.
      override fun encode(writer: ProtoWriter, value: PreferenceData) {
        if (value.is_launched != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_launched)
        if (value.intro_step != IntroStep.UNDEFINED) IntroStep.ADAPTER.encodeWithTag(writer, 2,
            value.intro_step)
        if (value.app_info != null) AppInfoDTO.ADAPTER.encodeWithTag(writer, 3, value.app_info)
        CheckedItemDTO.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.checked_items)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.favorite_coordinate)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.favorite_staff)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.search_history)
        if (value.selected_area != null) SelectedAreaDTO.ADAPTER.encodeWithTag(writer, 8,
            value.selected_area)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order:
      // unknownFields first, tag 1 last. This yields the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PreferenceData) {
        writer.writeBytes(value.unknownFields)
        if (value.selected_area != null) SelectedAreaDTO.ADAPTER.encodeWithTag(writer, 8,
            value.selected_area)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.search_history)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.favorite_staff)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.favorite_coordinate)
        CheckedItemDTO.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.checked_items)
        if (value.app_info != null) AppInfoDTO.ADAPTER.encodeWithTag(writer, 3, value.app_info)
        if (value.intro_step != IntroStep.UNDEFINED) IntroStep.ADAPTER.encodeWithTag(writer, 2,
            value.intro_step)
        if (value.is_launched != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_launched)
      }

      // Locals start at the proto3 defaults, so tags absent from the input leave those defaults in
      // the result.
      override fun decode(reader: ProtoReader): PreferenceData {
        var is_launched: Boolean = false
        var intro_step: IntroStep = IntroStep.UNDEFINED
        var app_info: AppInfoDTO? = null
        val checked_items = mutableListOf<CheckedItemDTO>()
        val favorite_coordinate = mutableListOf<String>()
        val favorite_staff = mutableListOf<String>()
        val search_history = mutableListOf<String>()
        var selected_area: SelectedAreaDTO? = null
        // forEachTag calls the block once per field in the input and returns the bytes of every
        // field recorded as unknown.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 occurs more than once, the last value wins.
            1 -> is_launched = ProtoAdapter.BOOL.decode(reader)
            // A number IntroStep does not recognize is stored as an unknown varint field under tag
            // 2. intro_step then keeps its default, and re-encoding writes the number back through
            // unknownFields.
            2 -> try {
              intro_step = IntroStep.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A repeated tag 3 replaces the earlier value rather than merging with it.
            3 -> app_info = AppInfoDTO.ADAPTER.decode(reader)
            // Each tag-4 entry appends one item, so list order matches wire order.
            4 -> checked_items += CheckedItemDTO.ADAPTER.decode(reader)
            5 -> favorite_coordinate += ProtoAdapter.STRING.decode(reader)
            6 -> favorite_staff += ProtoAdapter.STRING.decode(reader)
            7 -> search_history += ProtoAdapter.STRING.decode(reader)
            8 -> selected_area = SelectedAreaDTO.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The constructor turns the mutable locals into read-only lists.
        return PreferenceData(
          is_launched = is_launched,
          intro_step = intro_step,
          app_info = app_info,
          checked_items = checked_items,
          favorite_coordinate = favorite_coordinate,
          favorite_staff = favorite_staff,
          search_history = search_history,
          selected_area = selected_area,
          unknownFields = unknownFields
        )
      }

      // Returns a copy for logging. Nested messages and checked items go through their own
      // adapters' redact, unknownFields are cleared, and the scalar and string fields pass through
      // unchanged.
      override fun redact(value: PreferenceData): PreferenceData = value.copy(
        app_info = value.app_info?.let(AppInfoDTO.ADAPTER::redact),
        checked_items = value.checked_items.redactElements(CheckedItemDTO.ADAPTER),
        selected_area = value.selected_area?.let(SelectedAreaDTO.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serialization version used when the message is serialized with Java serialization.
    private const val serialVersionUID: Long = 0L
  }
}
