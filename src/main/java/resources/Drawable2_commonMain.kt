/*
 * Registers 100 drawable resources under their bare names and exposes each one as a property on
 * Res.drawable. Each name appears in three places: a private, lazily built DrawableResource that
 * holds an id and a file path, an internal extension getter that returns it, and a map.put line in
 * the collector that stores the getter's result under a string key. A caller passes in a mutable
 * map, and the collector reads every getter in turn. That read is what first builds each
 * DrawableResource, so nothing is built until a getter or the collector touches it. The file-level
 * opt-in lets every declaration here use API marked InternalResourceApi without an annotation of
 * its own.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Because the collector is itself marked InternalResourceApi, every caller must opt in to that
 * marker too; the file-level opt-in covers uses inside this file only. It returns nothing and
 * writes into the map it is given, so the caller owns the map and reads the entries afterwards.
 * map.put replaces any value already stored under the same key and discards the old one. Each
 * getter returns the same instance on every read, so a second call leaves the map's contents
 * unchanged.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable2Resources(map: MutableMap<String, DrawableResource>) {
  // The key is the bare resource name, without the "drawable:" prefix that the DrawableResource id
  // carries. A lookup of "icon_noname" finds this entry, while "drawable:icon_noname" finds
  // nothing that came from here.
  map.put("icon_noname", Res.drawable.icon_noname)
  // Keys run in plain string order, not numeric order. The zero-padded names 01 through 09
  // therefore come ahead of the single-digit 1, because the character 0 sorts before 1. Insertion
  // order has no effect on lookups by key.
  map.put("icon_number_01", Res.drawable.icon_number_01)
  map.put("icon_number_02", Res.drawable.icon_number_02)
  map.put("icon_number_03", Res.drawable.icon_number_03)
  map.put("icon_number_04", Res.drawable.icon_number_04)
  map.put("icon_number_05", Res.drawable.icon_number_05)
  map.put("icon_number_06", Res.drawable.icon_number_06)
  map.put("icon_number_07", Res.drawable.icon_number_07)
  map.put("icon_number_08", Res.drawable.icon_number_08)
  map.put("icon_number_09", Res.drawable.icon_number_09)
  // String order puts icon_number_10 directly after icon_number_1 and before icon_number_2,
  // because the comparison stops at the first character that differs. Adding a new key where its
  // text sorts keeps the list easy to scan.
  map.put("icon_number_1", Res.drawable.icon_number_1)
  map.put("icon_number_10", Res.drawable.icon_number_10)
  // "icon_number_2" and "icon_number_02" are different keys, each tied to its own DrawableResource
  // and its own file. Nothing in this code links the padded and unpadded forms.
  map.put("icon_number_2", Res.drawable.icon_number_2)
  map.put("icon_number_3", Res.drawable.icon_number_3)
  // From here to icon_point_history the names have no numeric suffix. Each value still comes from
  // an extension property, which returns a private lazy value, so all three parts must exist and
  // be spelled the same.
  map.put("icon_one_point_red", Res.drawable.icon_one_point_red)
  map.put("icon_operand_minus", Res.drawable.icon_operand_minus)
  map.put("icon_operand_plus", Res.drawable.icon_operand_plus)
  map.put("icon_order_history", Res.drawable.icon_order_history)
  map.put("icon_phone", Res.drawable.icon_phone)
  map.put("icon_pin", Res.drawable.icon_pin)
  map.put("icon_pixel_exclamation", Res.drawable.icon_pixel_exclamation)
  map.put("icon_plus", Res.drawable.icon_plus)
  // icon_plus_wh and icon_plus are unrelated keys as far as the map is concerned, each resolving
  // to a separate DrawableResource and file.
  map.put("icon_plus_wh", Res.drawable.icon_plus_wh)
  map.put("icon_point", Res.drawable.icon_point)
  map.put("icon_point_history", Res.drawable.icon_point_history)
  // The icon_precipitation keys here are 0, 1, 2, 10 through 20 and 100 through 160, 75 in all. A
  // number outside those, such as icon_precipitation_5, gets no entry from this collector.
  map.put("icon_precipitation_0", Res.drawable.icon_precipitation_0)
  map.put("icon_precipitation_1", Res.drawable.icon_precipitation_1)
  // After icon_precipitation_10 comes the whole run 100 through 109, and only then
  // icon_precipitation_11. This is because "10" is a prefix of "100", and in string order the
  // shorter prefix sorts first.
  map.put("icon_precipitation_10", Res.drawable.icon_precipitation_10)
  map.put("icon_precipitation_100", Res.drawable.icon_precipitation_100)
  map.put("icon_precipitation_101", Res.drawable.icon_precipitation_101)
  map.put("icon_precipitation_102", Res.drawable.icon_precipitation_102)
  map.put("icon_precipitation_103", Res.drawable.icon_precipitation_103)
  map.put("icon_precipitation_104", Res.drawable.icon_precipitation_104)
  map.put("icon_precipitation_105", Res.drawable.icon_precipitation_105)
  map.put("icon_precipitation_106", Res.drawable.icon_precipitation_106)
  map.put("icon_precipitation_107", Res.drawable.icon_precipitation_107)
  map.put("icon_precipitation_108", Res.drawable.icon_precipitation_108)
  map.put("icon_precipitation_109", Res.drawable.icon_precipitation_109)
  // After 109 the order drops back to the two-digit 11, followed by 110 through 119. The same
  // pattern repeats for 12 through 15, each followed by its ten three-digit names, and for 16,
  // which is followed only by 160.
  map.put("icon_precipitation_11", Res.drawable.icon_precipitation_11)
  map.put("icon_precipitation_110", Res.drawable.icon_precipitation_110)
  map.put("icon_precipitation_111", Res.drawable.icon_precipitation_111)
  map.put("icon_precipitation_112", Res.drawable.icon_precipitation_112)
  map.put("icon_precipitation_113", Res.drawable.icon_precipitation_113)
  map.put("icon_precipitation_114", Res.drawable.icon_precipitation_114)
  map.put("icon_precipitation_115", Res.drawable.icon_precipitation_115)
  map.put("icon_precipitation_116", Res.drawable.icon_precipitation_116)
  map.put("icon_precipitation_117", Res.drawable.icon_precipitation_117)
  map.put("icon_precipitation_118", Res.drawable.icon_precipitation_118)
  map.put("icon_precipitation_119", Res.drawable.icon_precipitation_119)
  map.put("icon_precipitation_12", Res.drawable.icon_precipitation_12)
  map.put("icon_precipitation_120", Res.drawable.icon_precipitation_120)
  map.put("icon_precipitation_121", Res.drawable.icon_precipitation_121)
  map.put("icon_precipitation_122", Res.drawable.icon_precipitation_122)
  map.put("icon_precipitation_123", Res.drawable.icon_precipitation_123)
  map.put("icon_precipitation_124", Res.drawable.icon_precipitation_124)
  map.put("icon_precipitation_125", Res.drawable.icon_precipitation_125)
  map.put("icon_precipitation_126", Res.drawable.icon_precipitation_126)
  map.put("icon_precipitation_127", Res.drawable.icon_precipitation_127)
  map.put("icon_precipitation_128", Res.drawable.icon_precipitation_128)
  map.put("icon_precipitation_129", Res.drawable.icon_precipitation_129)
  map.put("icon_precipitation_13", Res.drawable.icon_precipitation_13)
  map.put("icon_precipitation_130", Res.drawable.icon_precipitation_130)
  map.put("icon_precipitation_131", Res.drawable.icon_precipitation_131)
  map.put("icon_precipitation_132", Res.drawable.icon_precipitation_132)
  map.put("icon_precipitation_133", Res.drawable.icon_precipitation_133)
  map.put("icon_precipitation_134", Res.drawable.icon_precipitation_134)
  map.put("icon_precipitation_135", Res.drawable.icon_precipitation_135)
  map.put("icon_precipitation_136", Res.drawable.icon_precipitation_136)
  map.put("icon_precipitation_137", Res.drawable.icon_precipitation_137)
  map.put("icon_precipitation_138", Res.drawable.icon_precipitation_138)
  map.put("icon_precipitation_139", Res.drawable.icon_precipitation_139)
  map.put("icon_precipitation_14", Res.drawable.icon_precipitation_14)
  map.put("icon_precipitation_140", Res.drawable.icon_precipitation_140)
  map.put("icon_precipitation_141", Res.drawable.icon_precipitation_141)
  map.put("icon_precipitation_142", Res.drawable.icon_precipitation_142)
  map.put("icon_precipitation_143", Res.drawable.icon_precipitation_143)
  map.put("icon_precipitation_144", Res.drawable.icon_precipitation_144)
  map.put("icon_precipitation_145", Res.drawable.icon_precipitation_145)
  map.put("icon_precipitation_146", Res.drawable.icon_precipitation_146)
  map.put("icon_precipitation_147", Res.drawable.icon_precipitation_147)
  map.put("icon_precipitation_148", Res.drawable.icon_precipitation_148)
  map.put("icon_precipitation_149", Res.drawable.icon_precipitation_149)
  map.put("icon_precipitation_15", Res.drawable.icon_precipitation_15)
  map.put("icon_precipitation_150", Res.drawable.icon_precipitation_150)
  map.put("icon_precipitation_151", Res.drawable.icon_precipitation_151)
  map.put("icon_precipitation_152", Res.drawable.icon_precipitation_152)
  map.put("icon_precipitation_153", Res.drawable.icon_precipitation_153)
  map.put("icon_precipitation_154", Res.drawable.icon_precipitation_154)
  map.put("icon_precipitation_155", Res.drawable.icon_precipitation_155)
  map.put("icon_precipitation_156", Res.drawable.icon_precipitation_156)
  map.put("icon_precipitation_157", Res.drawable.icon_precipitation_157)
  map.put("icon_precipitation_158", Res.drawable.icon_precipitation_158)
  map.put("icon_precipitation_159", Res.drawable.icon_precipitation_159)
  // 160 is the highest number registered. The two-digit keys 17 through 20 that follow have no
  // three-digit names after them.
  map.put("icon_precipitation_16", Res.drawable.icon_precipitation_16)
  map.put("icon_precipitation_160", Res.drawable.icon_precipitation_160)
  map.put("icon_precipitation_17", Res.drawable.icon_precipitation_17)
  map.put("icon_precipitation_18", Res.drawable.icon_precipitation_18)
  map.put("icon_precipitation_19", Res.drawable.icon_precipitation_19)
  // icon_precipitation_2 sorts after 19, because the character 2 compares greater than the 1 that
  // starts "19". That places the single-digit 2 near the end instead of next to 1.
  map.put("icon_precipitation_2", Res.drawable.icon_precipitation_2)
  // This is the last of the 100 puts, one for each extension property below. A resource given a
  // getter but no line here is still reachable through Res.drawable, but never appears in the map.
  map.put("icon_precipitation_20", Res.drawable.icon_precipitation_20)
}

/**
 * Each Res.drawable property is an extension getter with no backing field. Every read goes to the
 * private lazy value, which builds its DrawableResource on the first read and hands back that same
 * object afterwards. internal makes the getter visible across the module, while the value behind
 * it stays private to this file.
 */
internal val Res.drawable.icon_noname: DrawableResource
  get() = drawable_icon_noname

/**
 * A direct read of this property and the value the collector stored under "icon_number_01" are the
 * same object, because both come from one lazy value.
 */
internal val Res.drawable.icon_number_01: DrawableResource
  get() = drawable_icon_number_01

internal val Res.drawable.icon_number_02: DrawableResource
  get() = drawable_icon_number_02

internal val Res.drawable.icon_number_03: DrawableResource
  get() = drawable_icon_number_03

internal val Res.drawable.icon_number_04: DrawableResource
  get() = drawable_icon_number_04

internal val Res.drawable.icon_number_05: DrawableResource
  get() = drawable_icon_number_05

internal val Res.drawable.icon_number_06: DrawableResource
  get() = drawable_icon_number_06

internal val Res.drawable.icon_number_07: DrawableResource
  get() = drawable_icon_number_07

internal val Res.drawable.icon_number_08: DrawableResource
  get() = drawable_icon_number_08

internal val Res.drawable.icon_number_09: DrawableResource
  get() = drawable_icon_number_09

/**
 * The getter name, the map key, the text after "drawable:" in the id and the file name stem all
 * share the same spelling. Only the private value adds a drawable_ prefix to it.
 */
internal val Res.drawable.icon_number_1: DrawableResource
  get() = drawable_icon_number_1

/**
 * icon_number_10 is reached only through this getter and its map key; no arithmetic on the suffix
 * is done anywhere here.
 */
internal val Res.drawable.icon_number_10: DrawableResource
  get() = drawable_icon_number_10

internal val Res.drawable.icon_number_2: DrawableResource
  get() = drawable_icon_number_2

internal val Res.drawable.icon_number_3: DrawableResource
  get() = drawable_icon_number_3

/**
 * The getter's declared type is non-null, and its lazy initializer always constructs a
 * DrawableResource, so callers never need a null check.
 */
internal val Res.drawable.icon_one_point_red: DrawableResource
  get() = drawable_icon_one_point_red

internal val Res.drawable.icon_operand_minus: DrawableResource
  get() = drawable_icon_operand_minus

internal val Res.drawable.icon_operand_plus: DrawableResource
  get() = drawable_icon_operand_plus

internal val Res.drawable.icon_order_history: DrawableResource
  get() = drawable_icon_order_history

internal val Res.drawable.icon_phone: DrawableResource
  get() = drawable_icon_phone

internal val Res.drawable.icon_pin: DrawableResource
  get() = drawable_icon_pin

/**
 * Renaming this getter alone would break the collector's put for "icon_pixel_exclamation", which
 * reads the property by name. The key string, however, could drift from the property name without
 * any compile error.
 */
internal val Res.drawable.icon_pixel_exclamation: DrawableResource
  get() = drawable_icon_pixel_exclamation

internal val Res.drawable.icon_plus: DrawableResource
  get() = drawable_icon_plus

internal val Res.drawable.icon_plus_wh: DrawableResource
  get() = drawable_icon_plus_wh

internal val Res.drawable.icon_point: DrawableResource
  get() = drawable_icon_point

internal val Res.drawable.icon_point_history: DrawableResource
  get() = drawable_icon_point_history

/**
 * The precipitation getters follow the collector's string order. Each one is independent, so
 * reading icon_precipitation_0 builds only its own DrawableResource and leaves the other 74
 * precipitation values unbuilt until they are read.
 */
internal val Res.drawable.icon_precipitation_0: DrawableResource
  get() = drawable_icon_precipitation_0

internal val Res.drawable.icon_precipitation_1: DrawableResource
  get() = drawable_icon_precipitation_1

internal val Res.drawable.icon_precipitation_10: DrawableResource
  get() = drawable_icon_precipitation_10

/**
 * icon_precipitation_100 opens the three-digit run that, in string order, sits between
 * icon_precipitation_10 and icon_precipitation_11.
 */
internal val Res.drawable.icon_precipitation_100: DrawableResource
  get() = drawable_icon_precipitation_100

internal val Res.drawable.icon_precipitation_101: DrawableResource
  get() = drawable_icon_precipitation_101

internal val Res.drawable.icon_precipitation_102: DrawableResource
  get() = drawable_icon_precipitation_102

internal val Res.drawable.icon_precipitation_103: DrawableResource
  get() = drawable_icon_precipitation_103

internal val Res.drawable.icon_precipitation_104: DrawableResource
  get() = drawable_icon_precipitation_104

internal val Res.drawable.icon_precipitation_105: DrawableResource
  get() = drawable_icon_precipitation_105

internal val Res.drawable.icon_precipitation_106: DrawableResource
  get() = drawable_icon_precipitation_106

internal val Res.drawable.icon_precipitation_107: DrawableResource
  get() = drawable_icon_precipitation_107

internal val Res.drawable.icon_precipitation_108: DrawableResource
  get() = drawable_icon_precipitation_108

internal val Res.drawable.icon_precipitation_109: DrawableResource
  get() = drawable_icon_precipitation_109

internal val Res.drawable.icon_precipitation_11: DrawableResource
  get() = drawable_icon_precipitation_11

internal val Res.drawable.icon_precipitation_110: DrawableResource
  get() = drawable_icon_precipitation_110

internal val Res.drawable.icon_precipitation_111: DrawableResource
  get() = drawable_icon_precipitation_111

internal val Res.drawable.icon_precipitation_112: DrawableResource
  get() = drawable_icon_precipitation_112

internal val Res.drawable.icon_precipitation_113: DrawableResource
  get() = drawable_icon_precipitation_113

internal val Res.drawable.icon_precipitation_114: DrawableResource
  get() = drawable_icon_precipitation_114

internal val Res.drawable.icon_precipitation_115: DrawableResource
  get() = drawable_icon_precipitation_115

internal val Res.drawable.icon_precipitation_116: DrawableResource
  get() = drawable_icon_precipitation_116

internal val Res.drawable.icon_precipitation_117: DrawableResource
  get() = drawable_icon_precipitation_117

internal val Res.drawable.icon_precipitation_118: DrawableResource
  get() = drawable_icon_precipitation_118

internal val Res.drawable.icon_precipitation_119: DrawableResource
  get() = drawable_icon_precipitation_119

internal val Res.drawable.icon_precipitation_12: DrawableResource
  get() = drawable_icon_precipitation_12

/**
 * icon_precipitation_120 follows icon_precipitation_12 here for the same prefix reason that
 * governs the collector's order.
 */
internal val Res.drawable.icon_precipitation_120: DrawableResource
  get() = drawable_icon_precipitation_120

internal val Res.drawable.icon_precipitation_121: DrawableResource
  get() = drawable_icon_precipitation_121

internal val Res.drawable.icon_precipitation_122: DrawableResource
  get() = drawable_icon_precipitation_122

internal val Res.drawable.icon_precipitation_123: DrawableResource
  get() = drawable_icon_precipitation_123

internal val Res.drawable.icon_precipitation_124: DrawableResource
  get() = drawable_icon_precipitation_124

internal val Res.drawable.icon_precipitation_125: DrawableResource
  get() = drawable_icon_precipitation_125

internal val Res.drawable.icon_precipitation_126: DrawableResource
  get() = drawable_icon_precipitation_126

internal val Res.drawable.icon_precipitation_127: DrawableResource
  get() = drawable_icon_precipitation_127

internal val Res.drawable.icon_precipitation_128: DrawableResource
  get() = drawable_icon_precipitation_128

internal val Res.drawable.icon_precipitation_129: DrawableResource
  get() = drawable_icon_precipitation_129

internal val Res.drawable.icon_precipitation_13: DrawableResource
  get() = drawable_icon_precipitation_13

internal val Res.drawable.icon_precipitation_130: DrawableResource
  get() = drawable_icon_precipitation_130

internal val Res.drawable.icon_precipitation_131: DrawableResource
  get() = drawable_icon_precipitation_131

internal val Res.drawable.icon_precipitation_132: DrawableResource
  get() = drawable_icon_precipitation_132

internal val Res.drawable.icon_precipitation_133: DrawableResource
  get() = drawable_icon_precipitation_133

internal val Res.drawable.icon_precipitation_134: DrawableResource
  get() = drawable_icon_precipitation_134

internal val Res.drawable.icon_precipitation_135: DrawableResource
  get() = drawable_icon_precipitation_135

internal val Res.drawable.icon_precipitation_136: DrawableResource
  get() = drawable_icon_precipitation_136

internal val Res.drawable.icon_precipitation_137: DrawableResource
  get() = drawable_icon_precipitation_137

internal val Res.drawable.icon_precipitation_138: DrawableResource
  get() = drawable_icon_precipitation_138

internal val Res.drawable.icon_precipitation_139: DrawableResource
  get() = drawable_icon_precipitation_139

internal val Res.drawable.icon_precipitation_14: DrawableResource
  get() = drawable_icon_precipitation_14

internal val Res.drawable.icon_precipitation_140: DrawableResource
  get() = drawable_icon_precipitation_140

internal val Res.drawable.icon_precipitation_141: DrawableResource
  get() = drawable_icon_precipitation_141

internal val Res.drawable.icon_precipitation_142: DrawableResource
  get() = drawable_icon_precipitation_142

internal val Res.drawable.icon_precipitation_143: DrawableResource
  get() = drawable_icon_precipitation_143

internal val Res.drawable.icon_precipitation_144: DrawableResource
  get() = drawable_icon_precipitation_144

internal val Res.drawable.icon_precipitation_145: DrawableResource
  get() = drawable_icon_precipitation_145

internal val Res.drawable.icon_precipitation_146: DrawableResource
  get() = drawable_icon_precipitation_146

internal val Res.drawable.icon_precipitation_147: DrawableResource
  get() = drawable_icon_precipitation_147

internal val Res.drawable.icon_precipitation_148: DrawableResource
  get() = drawable_icon_precipitation_148

internal val Res.drawable.icon_precipitation_149: DrawableResource
  get() = drawable_icon_precipitation_149

internal val Res.drawable.icon_precipitation_15: DrawableResource
  get() = drawable_icon_precipitation_15

internal val Res.drawable.icon_precipitation_150: DrawableResource
  get() = drawable_icon_precipitation_150

internal val Res.drawable.icon_precipitation_151: DrawableResource
  get() = drawable_icon_precipitation_151

internal val Res.drawable.icon_precipitation_152: DrawableResource
  get() = drawable_icon_precipitation_152

internal val Res.drawable.icon_precipitation_153: DrawableResource
  get() = drawable_icon_precipitation_153

internal val Res.drawable.icon_precipitation_154: DrawableResource
  get() = drawable_icon_precipitation_154

internal val Res.drawable.icon_precipitation_155: DrawableResource
  get() = drawable_icon_precipitation_155

internal val Res.drawable.icon_precipitation_156: DrawableResource
  get() = drawable_icon_precipitation_156

internal val Res.drawable.icon_precipitation_157: DrawableResource
  get() = drawable_icon_precipitation_157

internal val Res.drawable.icon_precipitation_158: DrawableResource
  get() = drawable_icon_precipitation_158

internal val Res.drawable.icon_precipitation_159: DrawableResource
  get() = drawable_icon_precipitation_159

internal val Res.drawable.icon_precipitation_16: DrawableResource
  get() = drawable_icon_precipitation_16

/**
 * icon_precipitation_160 is the only three-digit name that begins with 16, and the largest suffix
 * any getter in this file uses.
 */
internal val Res.drawable.icon_precipitation_160: DrawableResource
  get() = drawable_icon_precipitation_160

internal val Res.drawable.icon_precipitation_17: DrawableResource
  get() = drawable_icon_precipitation_17

internal val Res.drawable.icon_precipitation_18: DrawableResource
  get() = drawable_icon_precipitation_18

internal val Res.drawable.icon_precipitation_19: DrawableResource
  get() = drawable_icon_precipitation_19

/**
 * icon_precipitation_2 sits after icon_precipitation_19 because the getters are kept in the same
 * string order as the keys.
 */
internal val Res.drawable.icon_precipitation_2: DrawableResource
  get() = drawable_icon_precipitation_2

/**
 * This is the last of the 100 getters. Each one has exactly one map.put line and one private lazy
 * value defined in this file.
 */
internal val Res.drawable.icon_precipitation_20: DrawableResource
  get() = drawable_icon_precipitation_20

/**
 * MD is the path prefix shared by every ResourceItem in this file. With it, icon_noname resolves
 * to "composeResources/resources/drawable/icon_noname.xml". Changing it moves every path at once,
 * so it must match the directory where the drawable files are actually stored.
 */
private const val MD: String = "composeResources/resources/"
/**
 * This OptIn applies to the private value declared after the blank line, since a blank line does
 * not detach an annotation from the declaration that follows it. by lazy uses Kotlin's default
 * synchronized mode, so concurrent first reads still run the initializer only once.
 */
@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_noname by lazy {
      // The id joins the resource kind and the name with a colon. The set holds one ResourceItem,
      // which has an empty qualifier set, the path built from MD and the file name, and -1 for
      // both offset and size, so no byte range within the file is given. Because the item carries
      // no qualifiers, it is the only candidate in every environment.
      DrawableResource("drawable:icon_noname", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_noname.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_number_01 by lazy {
      // The id keeps the leading zero, so "drawable:icon_number_01" and "drawable:icon_number_1"
      // stay distinct, as do the files icon_number_01.xml and icon_number_1.xml.
      DrawableResource("drawable:icon_number_01", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_number_01.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_number_02 by lazy {
      DrawableResource("drawable:icon_number_02", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_number_02.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_number_03 by lazy {
      DrawableResource("drawable:icon_number_03", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_number_03.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_number_04 by lazy {
      DrawableResource("drawable:icon_number_04", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_number_04.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_number_05 by lazy {
      DrawableResource("drawable:icon_number_05", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_number_05.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_number_06 by lazy {
      DrawableResource("drawable:icon_number_06", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_number_06.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_number_07 by lazy {
      DrawableResource("drawable:icon_number_07", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_number_07.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_number_08 by lazy {
      DrawableResource("drawable:icon_number_08", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_number_08.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_number_09 by lazy {
      DrawableResource("drawable:icon_number_09", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_number_09.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_number_1 by lazy {
      // The path here is "composeResources/resources/drawable/icon_number_1.xml", with the
      // drawable directory segment between MD and the file name, the same layout every item in
      // this file uses.
      DrawableResource("drawable:icon_number_1", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_number_1.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_number_10 by lazy {
      // setOf with a single ResourceItem gives a one-element set. If a second, equal item were
      // listed, the set would keep only one copy.
      DrawableResource("drawable:icon_number_10", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_number_10.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_number_2 by lazy {
      DrawableResource("drawable:icon_number_2", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_number_2.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_number_3 by lazy {
      DrawableResource("drawable:icon_number_3", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_number_3.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_one_point_red by lazy {
      // If this initializer threw, the lazy value would stay unset, and the next read of
      // icon_one_point_red would run the initializer again instead of returning a cached result.
      DrawableResource("drawable:icon_one_point_red", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_one_point_red.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_operand_minus by lazy {
      DrawableResource("drawable:icon_operand_minus", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_operand_minus.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_operand_plus by lazy {
      DrawableResource("drawable:icon_operand_plus", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_operand_plus.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_order_history by lazy {
      DrawableResource("drawable:icon_order_history", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_order_history.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_phone by lazy {
      DrawableResource("drawable:icon_phone", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_phone.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_pin by lazy {
      DrawableResource("drawable:icon_pin", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_pin.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_pixel_exclamation by lazy {
      DrawableResource("drawable:icon_pixel_exclamation", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_pixel_exclamation.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_plus by lazy {
      DrawableResource("drawable:icon_plus", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_plus.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_plus_wh by lazy {
      // The path here becomes "composeResources/resources/drawable/icon_plus_wh.xml". The file
      // stem matches the key and the id exactly, underscores included.
      DrawableResource("drawable:icon_plus_wh", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_plus_wh.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_point by lazy {
      DrawableResource("drawable:icon_point", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_point.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_point_history by lazy {
      DrawableResource("drawable:icon_point_history", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_point_history.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_0 by lazy {
      // The suffix 0 is simply part of the name. The id becomes "drawable:icon_precipitation_0"
      // and the file becomes icon_precipitation_0.xml.
      DrawableResource("drawable:icon_precipitation_0", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_0.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_1 by lazy {
      DrawableResource("drawable:icon_precipitation_1", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_1.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_10 by lazy {
      DrawableResource("drawable:icon_precipitation_10", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_10.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_100 by lazy {
      // For icon_precipitation_100, the key, the text after "drawable:" and the file stem are all
      // "icon_precipitation_100". Editing any one of them without the others separates the map
      // key, the id and the file from one another.
      DrawableResource("drawable:icon_precipitation_100", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_100.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_101 by lazy {
      DrawableResource("drawable:icon_precipitation_101", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_101.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_102 by lazy {
      DrawableResource("drawable:icon_precipitation_102", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_102.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_103 by lazy {
      DrawableResource("drawable:icon_precipitation_103", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_103.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_104 by lazy {
      DrawableResource("drawable:icon_precipitation_104", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_104.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_105 by lazy {
      DrawableResource("drawable:icon_precipitation_105", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_105.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_106 by lazy {
      DrawableResource("drawable:icon_precipitation_106", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_106.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_107 by lazy {
      DrawableResource("drawable:icon_precipitation_107", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_107.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_108 by lazy {
      DrawableResource("drawable:icon_precipitation_108", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_108.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_109 by lazy {
      DrawableResource("drawable:icon_precipitation_109", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_109.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_11 by lazy {
      DrawableResource("drawable:icon_precipitation_11", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_11.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_110 by lazy {
      // Like every item in this file, this one lists no qualifiers, so there is a single variant
      // of icon_precipitation_110, with no per-density or per-theme alternative.
      DrawableResource("drawable:icon_precipitation_110", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_110.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_111 by lazy {
      DrawableResource("drawable:icon_precipitation_111", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_111.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_112 by lazy {
      DrawableResource("drawable:icon_precipitation_112", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_112.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_113 by lazy {
      DrawableResource("drawable:icon_precipitation_113", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_113.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_114 by lazy {
      DrawableResource("drawable:icon_precipitation_114", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_114.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_115 by lazy {
      DrawableResource("drawable:icon_precipitation_115", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_115.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_116 by lazy {
      DrawableResource("drawable:icon_precipitation_116", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_116.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_117 by lazy {
      DrawableResource("drawable:icon_precipitation_117", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_117.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_118 by lazy {
      DrawableResource("drawable:icon_precipitation_118", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_118.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_119 by lazy {
      DrawableResource("drawable:icon_precipitation_119", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_119.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_12 by lazy {
      DrawableResource("drawable:icon_precipitation_12", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_12.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_120 by lazy {
      DrawableResource("drawable:icon_precipitation_120", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_120.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_121 by lazy {
      DrawableResource("drawable:icon_precipitation_121", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_121.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_122 by lazy {
      DrawableResource("drawable:icon_precipitation_122", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_122.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_123 by lazy {
      DrawableResource("drawable:icon_precipitation_123", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_123.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_124 by lazy {
      DrawableResource("drawable:icon_precipitation_124", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_124.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_125 by lazy {
      DrawableResource("drawable:icon_precipitation_125", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_125.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_126 by lazy {
      DrawableResource("drawable:icon_precipitation_126", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_126.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_127 by lazy {
      DrawableResource("drawable:icon_precipitation_127", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_127.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_128 by lazy {
      DrawableResource("drawable:icon_precipitation_128", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_128.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_129 by lazy {
      DrawableResource("drawable:icon_precipitation_129", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_129.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_13 by lazy {
      // The private value is reachable only through its extension getter in this file. The
      // collector never reads it directly; it goes through Res.drawable.icon_precipitation_13.
      DrawableResource("drawable:icon_precipitation_13", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_13.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_130 by lazy {
      DrawableResource("drawable:icon_precipitation_130", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_130.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_131 by lazy {
      DrawableResource("drawable:icon_precipitation_131", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_131.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_132 by lazy {
      DrawableResource("drawable:icon_precipitation_132", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_132.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_133 by lazy {
      DrawableResource("drawable:icon_precipitation_133", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_133.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_134 by lazy {
      DrawableResource("drawable:icon_precipitation_134", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_134.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_135 by lazy {
      DrawableResource("drawable:icon_precipitation_135", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_135.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_136 by lazy {
      DrawableResource("drawable:icon_precipitation_136", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_136.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_137 by lazy {
      DrawableResource("drawable:icon_precipitation_137", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_137.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_138 by lazy {
      DrawableResource("drawable:icon_precipitation_138", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_138.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_139 by lazy {
      DrawableResource("drawable:icon_precipitation_139", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_139.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_14 by lazy {
      DrawableResource("drawable:icon_precipitation_14", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_14.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_140 by lazy {
      DrawableResource("drawable:icon_precipitation_140", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_140.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_141 by lazy {
      DrawableResource("drawable:icon_precipitation_141", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_141.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_142 by lazy {
      DrawableResource("drawable:icon_precipitation_142", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_142.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_143 by lazy {
      DrawableResource("drawable:icon_precipitation_143", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_143.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_144 by lazy {
      DrawableResource("drawable:icon_precipitation_144", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_144.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_145 by lazy {
      DrawableResource("drawable:icon_precipitation_145", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_145.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_146 by lazy {
      DrawableResource("drawable:icon_precipitation_146", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_146.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_147 by lazy {
      DrawableResource("drawable:icon_precipitation_147", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_147.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_148 by lazy {
      DrawableResource("drawable:icon_precipitation_148", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_148.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_149 by lazy {
      DrawableResource("drawable:icon_precipitation_149", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_149.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_15 by lazy {
      DrawableResource("drawable:icon_precipitation_15", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_15.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_150 by lazy {
      DrawableResource("drawable:icon_precipitation_150", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_150.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_151 by lazy {
      DrawableResource("drawable:icon_precipitation_151", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_151.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_152 by lazy {
      DrawableResource("drawable:icon_precipitation_152", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_152.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_153 by lazy {
      DrawableResource("drawable:icon_precipitation_153", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_153.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_154 by lazy {
      DrawableResource("drawable:icon_precipitation_154", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_154.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_155 by lazy {
      DrawableResource("drawable:icon_precipitation_155", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_155.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_156 by lazy {
      DrawableResource("drawable:icon_precipitation_156", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_156.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_157 by lazy {
      DrawableResource("drawable:icon_precipitation_157", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_157.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_158 by lazy {
      DrawableResource("drawable:icon_precipitation_158", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_158.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_159 by lazy {
      DrawableResource("drawable:icon_precipitation_159", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_159.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_16 by lazy {
      DrawableResource("drawable:icon_precipitation_16", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_16.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_160 by lazy {
      // icon_precipitation_160 is built like every other item: one unqualified ResourceItem whose
      // path ends in .xml, under the drawable directory inside MD.
      DrawableResource("drawable:icon_precipitation_160", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_160.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_17 by lazy {
      DrawableResource("drawable:icon_precipitation_17", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_17.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_18 by lazy {
      DrawableResource("drawable:icon_precipitation_18", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_18.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_19 by lazy {
      DrawableResource("drawable:icon_precipitation_19", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_19.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_2 by lazy {
      // The id "drawable:icon_precipitation_2" has no zero padding, so it can never collide with
      // the padded ids used by the icon_number_0x names.
      DrawableResource("drawable:icon_precipitation_2", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_2.xml", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)

private val drawable_icon_precipitation_20 by lazy {
      // This is the last lazy value. There are 100 in total, matching the 100 getters and the 100
      // map.put lines above.
      DrawableResource("drawable:icon_precipitation_20", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_precipitation_20.xml", -1, -1),
      ))
    }
