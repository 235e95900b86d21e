/*
 * Declares 100 lazily built DrawableResource handles for XML drawable files and a function that
 * registers all of them by name in a map the caller supplies. Each extension property on
 * Res.drawable wraps one packaged file, found under the MD folder prefix, in a DrawableResource
 * that holds a single default ResourceItem. The lazy delegate builds that object on first read and
 * returns the same instance on every later read. _collectCommonMainDrawable3Resources reads every
 * property in turn, so calling it builds all of them. It stores each one under its bare name, such
 * as "icon_rank_2", without the "drawable:" prefix that the resource id carries.
 */
package resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * This is the folder prefix for every path in this file. Each path is built as MD + "drawable/" +
 * name + ".xml", so icon_precipitation_21 resolves to
 * composeResources/resources/drawable/icon_precipitation_21.xml. Changing this one constant moves
 * the lookup location of all 100 drawables at once, and the packaged files must sit at the
 * matching place. Because it is private, only this file sees it.
 */
private const val MD: String = "composeResources/resources/"

/**
 * The OptIn is needed because the body uses API marked InternalResourceApi. Opting in at the
 * declaration keeps that requirement inside it, so code that only reads
 * Res.drawable.icon_precipitation_21 needs no opt-in of its own. The property is internal and its
 * receiver type is Res.drawable, so only this module can reach it.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_21: DrawableResource by lazy {
      // The id is the resource kind, a colon, then the name: "drawable:icon_precipitation_21". The
      // set holds exactly one ResourceItem, so every lookup of this resource has a single
      // candidate file. The id, the file name in the path and the property name repeat the same
      // text. If the .xml file is renamed, only the path string decides which file is read; the id
      // and property keep the old text unless they are edited too.
      DrawableResource(
    "drawable:icon_precipitation_21",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_21.xml", -1, -1),
        )
      )
    }

/**
 * A delegated extension property has no backing field of its own, so by lazy keeps its holder in a
 * hidden top-level field, one per property. Kotlin's default lazy mode is synchronized. If two
 * threads read icon_precipitation_22 for the first time together, the block runs once and both get
 * the same DrawableResource, and every later read returns that instance without rebuilding it.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_22: DrawableResource by lazy {
      // The ResourceItem arguments are, in order, the qualifier set, the path, an offset and a
      // size. An empty qualifier set makes this the default item, which matches whatever locale,
      // theme or density is active. An offset and a size of -1 mean no byte range is given, so the
      // library reads the whole file.
      DrawableResource(
    "drawable:icon_precipitation_22",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_22.xml", -1, -1),
        )
      )
    }

/**
 * Worked path for this entry: MD + "drawable/icon_precipitation_23.xml" gives
 * composeResources/resources/drawable/icon_precipitation_23.xml. The string template inserts MD as
 * it is, so MD must end with a slash or the folder and "drawable" would run together.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_23: DrawableResource by lazy {
      // Nothing is read from storage here. Building the DrawableResource only records the id and
      // the path; the file's bytes are fetched later by whatever code loads the resource. A wrong
      // path therefore shows up at load time, not on first read of this property.
      DrawableResource(
    "drawable:icon_precipitation_23",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_23.xml", -1, -1),
        )
      )
    }

/**
 * To give icon_precipitation_24 a variant, such as a file for another theme or density, a second
 * ResourceItem with non-empty qualifiers goes into the same set beside this one. With only the
 * single default item, every environment resolves to the same file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_24: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_24",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_24.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_25: DrawableResource by lazy {
      // If this block throws, lazy does not cache the failure. The holder stays uninitialized and
      // the next read of icon_precipitation_25 runs the block again.
      DrawableResource(
    "drawable:icon_precipitation_25",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_25.xml", -1, -1),
        )
      )
    }

/**
 * After the first read, reading this property only returns the cached object. The first read costs
 * two small objects and a one-element set, not the decoding of the image.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_26: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_26",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_26.xml", -1, -1),
        )
      )
    }

/**
 * The receiver Res.drawable serves only as the place the name is reached through; the getter body
 * never uses it. Each value therefore depends only on the string constants written here and on MD.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_27: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_27",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_27.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_28: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_28",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_28.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_29: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_29",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_29.xml", -1, -1),
        )
      )
    }

/**
 * icon_precipitation_3 sits between 29 and 30 because the entries follow plain string order, not
 * numeric order. Comparing "29" with "3" stops at the first character, where '2' comes before '3'.
 * Comparing "3" with "30", the shorter string is a prefix of the longer one and sorts first. The
 * collect function at the end repeats this exact order.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_3: DrawableResource by lazy {
      // The number is not padded: the path ends in icon_precipitation_3.xml. A file named
      // icon_precipitation_03.xml would be a different name and would not match this path.
      DrawableResource(
    "drawable:icon_precipitation_3",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_3.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_30: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_30",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_30.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_31: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_31",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_31.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_32: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_32",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_32.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_33: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_33",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_33.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_34: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_34",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_34.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_35: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_35",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_35.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_36: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_36",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_36.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_37: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_37",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_37.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_38: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_38",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_38.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_39: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_39",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_39.xml", -1, -1),
        )
      )
    }

/**
 * The same string rule places icon_precipitation_4 after 39 and before 40, just as 3 sits after
 * 29.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_4: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_4",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_4.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_40: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_40",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_40.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_41: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_41",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_41.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_42: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_42",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_42.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_43: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_43",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_43.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_44: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_44",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_44.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_45: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_45",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_45.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_46: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_46",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_46.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_47: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_47",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_47.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_48: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_48",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_48.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_49: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_49",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_49.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_5: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_5",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_5.xml", -1, -1),
        )
      )
    }

/**
 * Because the lazy holder hands back one instance, Res.drawable.icon_precipitation_50 is the same
 * object on every read within a process. Code that keys caches or remembered state on it gets a
 * stable key.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_50: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_50",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_50.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_51: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_51",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_51.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_52: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_52",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_52.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_53: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_53",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_53.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_54: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_54",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_54.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_55: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_55",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_55.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_56: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_56",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_56.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_57: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_57",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_57.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_58: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_58",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_58.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_59: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_59",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_59.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_6: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_6",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_6.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_60: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_60",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_60.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_61: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_61",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_61.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_62: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_62",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_62.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_63: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_63",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_63.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_64: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_64",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_64.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_65: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_65",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_65.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_66: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_66",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_66.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_67: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_67",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_67.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_68: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_68",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_68.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_69: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_69",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_69.xml", -1, -1),
        )
      )
    }

/**
 * icon_precipitation_7 follows 69 and precedes 70, by the prefix comparison described at
 * icon_precipitation_3.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_7: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_7",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_7.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_70: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_70",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_70.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_71: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_71",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_71.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_72: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_72",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_72.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_73: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_73",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_73.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_74: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_74",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_74.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_75: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_75",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_75.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_76: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_76",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_76.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_77: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_77",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_77.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_78: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_78",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_78.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_79: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_79",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_79.xml", -1, -1),
        )
      )
    }

/**
 * icon_precipitation_8 comes after 79 because '7' precedes '8' at the first differing character.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_8: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_8",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_8.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_80: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_80",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_80.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_81: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_81",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_81.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_82: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_82",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_82.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_83: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_83",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_83.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_84: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_84",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_84.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_85: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_85",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_85.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_86: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_86",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_86.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_87: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_87",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_87.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_88: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_88",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_88.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_89: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_89",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_89.xml", -1, -1),
        )
      )
    }

/**
 * icon_precipitation_9 comes after 89 and before 90. Among the single-digit names in this file, it
 * is the last one placed by the prefix rule.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_9: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_9",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_9.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_90: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_90",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_90.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_91: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_91",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_91.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_92: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_92",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_92.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_93: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_93",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_93.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_94: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_94",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_94.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_95: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_95",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_95.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_96: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_96",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_96.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_97: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_97",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_97.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_98: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_98",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_98.xml", -1, -1),
        )
      )
    }

/**
 * This is the last entry with the precipitation prefix. "99" sorts after every other two-character
 * suffix here, so it closes that run.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_precipitation_99: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_precipitation_99",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_precipitation_99.xml", -1, -1),
        )
      )
    }

/**
 * This entry starts the names without the precipitation prefix. "precipitation" and "product"
 * first differ at their third letter, and 'e' sorts before 'o', so it comes next. It follows the
 * same pattern: id "drawable:icon_product_view_history" and path MD +
 * "drawable/icon_product_view_history.xml".
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_product_view_history: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_product_view_history",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_product_view_history.xml", -1, -1),
        )
      )
    }

/**
 * "pull" follows "product" because the second letters differ, and 'r' sorts before 'u'.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_pull_to_refresh: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_pull_to_refresh",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_pull_to_refresh.xml", -1, -1),
        )
      )
    }

/**
 * Names starting with 'q' sort after every 'p' name, so this entry follows the pull entry.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_qr_read: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_qr_read",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_qr_read.xml", -1, -1),
        )
      )
    }

/**
 * The off and on radio drawables are two separate resources, each with its own lazy holder. "off"
 * sorts before "on" because 'f' precedes 'n'. Reading one never builds the other, so a screen that
 * shows only one state builds only that one.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_radio_off: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_radio_off",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_radio_off.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_radio_on: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_radio_on",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_radio_on.xml", -1, -1),
        )
      )
    }

/**
 * Like every other entry, the first read of this property builds and caches only this instance; no
 * neighbouring property is touched.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_rakuten: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_rakuten",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_rakuten.xml", -1, -1),
        )
      )
    }

/**
 * The rank entries use the same string order as the precipitation entries. icon_rank_1 comes
 * first, then 10 through 15, and icon_rank_2 last, because "1" is a prefix of "10" to "15" and '1'
 * precedes '2'.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_rank_1: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_rank_1",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_rank_1.xml", -1, -1),
        )
      )
    }

/**
 * The ranks 10 to 15 sit between 1 and 2. When the collect function fills a map that keeps
 * insertion order, they appear there in this same order.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_rank_10: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_rank_10",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_rank_10.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_rank_11: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_rank_11",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_rank_11.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_rank_12: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_rank_12",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_rank_12.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_rank_13: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_rank_13",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_rank_13.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_rank_14: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_rank_14",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_rank_14.xml", -1, -1),
        )
      )
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_rank_15: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_rank_15",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_rank_15.xml", -1, -1),
        )
      )
    }

/**
 * icon_rank_2 is the final property in this file. A new entry sorted after it would also need a
 * put line at the end of the collect function below.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_rank_2: DrawableResource by lazy {
      DrawableResource(
    "drawable:icon_rank_2",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_rank_2.xml", -1, -1),
        )
      )
    }

@InternalResourceApi
internal fun _collectCommonMainDrawable3Resources(map: MutableMap<String, DrawableResource>) {
  // Each put reads a property, so that property's lazy block runs now if it has not run yet. When
  // this function returns, all 100 DrawableResource objects exist. Each key is the bare name:
  // "icon_precipitation_21" maps to the resource whose id is "drawable:icon_precipitation_21".
  map.put("icon_precipitation_21", Res.drawable.icon_precipitation_21)
  // put replaces any value already stored under the same key, and the old value it returns is
  // ignored here. The 100 keys in this function are all distinct, so no entry overwrites another
  // from this call. An entry the caller stored earlier under one of these names is replaced.
  map.put("icon_precipitation_22", Res.drawable.icon_precipitation_22)
  // The map is changed with no locking here. If other threads can touch it during this call, the
  // caller has to guard it.
  map.put("icon_precipitation_23", Res.drawable.icon_precipitation_23)
  map.put("icon_precipitation_24", Res.drawable.icon_precipitation_24)
  map.put("icon_precipitation_25", Res.drawable.icon_precipitation_25)
  map.put("icon_precipitation_26", Res.drawable.icon_precipitation_26)
  map.put("icon_precipitation_27", Res.drawable.icon_precipitation_27)
  map.put("icon_precipitation_28", Res.drawable.icon_precipitation_28)
  map.put("icon_precipitation_29", Res.drawable.icon_precipitation_29)
  // Each key string and the property beside it must name the same resource. The compiler cannot
  // check this, because the key is a plain string. For example, writing "icon_precipitation_30" on
  // this line would make lookups of that name return icon_precipitation_3.
  map.put("icon_precipitation_3", Res.drawable.icon_precipitation_3)
  map.put("icon_precipitation_30", Res.drawable.icon_precipitation_30)
  map.put("icon_precipitation_31", Res.drawable.icon_precipitation_31)
  map.put("icon_precipitation_32", Res.drawable.icon_precipitation_32)
  map.put("icon_precipitation_33", Res.drawable.icon_precipitation_33)
  map.put("icon_precipitation_34", Res.drawable.icon_precipitation_34)
  map.put("icon_precipitation_35", Res.drawable.icon_precipitation_35)
  map.put("icon_precipitation_36", Res.drawable.icon_precipitation_36)
  map.put("icon_precipitation_37", Res.drawable.icon_precipitation_37)
  map.put("icon_precipitation_38", Res.drawable.icon_precipitation_38)
  map.put("icon_precipitation_39", Res.drawable.icon_precipitation_39)
  // If the caller's map keeps insertion order, as LinkedHashMap does, iterating it yields these
  // keys in the string order written here, so "icon_precipitation_4" comes after 39 and before 40.
  // With a HashMap the order is unspecified.
  map.put("icon_precipitation_4", Res.drawable.icon_precipitation_4)
  map.put("icon_precipitation_40", Res.drawable.icon_precipitation_40)
  map.put("icon_precipitation_41", Res.drawable.icon_precipitation_41)
  map.put("icon_precipitation_42", Res.drawable.icon_precipitation_42)
  map.put("icon_precipitation_43", Res.drawable.icon_precipitation_43)
  map.put("icon_precipitation_44", Res.drawable.icon_precipitation_44)
  map.put("icon_precipitation_45", Res.drawable.icon_precipitation_45)
  map.put("icon_precipitation_46", Res.drawable.icon_precipitation_46)
  map.put("icon_precipitation_47", Res.drawable.icon_precipitation_47)
  map.put("icon_precipitation_48", Res.drawable.icon_precipitation_48)
  map.put("icon_precipitation_49", Res.drawable.icon_precipitation_49)
  // Like 3 and 4, the key "icon_precipitation_5" sits between 49 and 50, matching the order of the
  // property declarations.
  map.put("icon_precipitation_5", Res.drawable.icon_precipitation_5)
  map.put("icon_precipitation_50", Res.drawable.icon_precipitation_50)
  map.put("icon_precipitation_51", Res.drawable.icon_precipitation_51)
  map.put("icon_precipitation_52", Res.drawable.icon_precipitation_52)
  map.put("icon_precipitation_53", Res.drawable.icon_precipitation_53)
  map.put("icon_precipitation_54", Res.drawable.icon_precipitation_54)
  map.put("icon_precipitation_55", Res.drawable.icon_precipitation_55)
  map.put("icon_precipitation_56", Res.drawable.icon_precipitation_56)
  map.put("icon_precipitation_57", Res.drawable.icon_precipitation_57)
  map.put("icon_precipitation_58", Res.drawable.icon_precipitation_58)
  map.put("icon_precipitation_59", Res.drawable.icon_precipitation_59)
  map.put("icon_precipitation_6", Res.drawable.icon_precipitation_6)
  map.put("icon_precipitation_60", Res.drawable.icon_precipitation_60)
  map.put("icon_precipitation_61", Res.drawable.icon_precipitation_61)
  map.put("icon_precipitation_62", Res.drawable.icon_precipitation_62)
  map.put("icon_precipitation_63", Res.drawable.icon_precipitation_63)
  map.put("icon_precipitation_64", Res.drawable.icon_precipitation_64)
  map.put("icon_precipitation_65", Res.drawable.icon_precipitation_65)
  map.put("icon_precipitation_66", Res.drawable.icon_precipitation_66)
  map.put("icon_precipitation_67", Res.drawable.icon_precipitation_67)
  map.put("icon_precipitation_68", Res.drawable.icon_precipitation_68)
  map.put("icon_precipitation_69", Res.drawable.icon_precipitation_69)
  map.put("icon_precipitation_7", Res.drawable.icon_precipitation_7)
  map.put("icon_precipitation_70", Res.drawable.icon_precipitation_70)
  map.put("icon_precipitation_71", Res.drawable.icon_precipitation_71)
  map.put("icon_precipitation_72", Res.drawable.icon_precipitation_72)
  map.put("icon_precipitation_73", Res.drawable.icon_precipitation_73)
  map.put("icon_precipitation_74", Res.drawable.icon_precipitation_74)
  map.put("icon_precipitation_75", Res.drawable.icon_precipitation_75)
  map.put("icon_precipitation_76", Res.drawable.icon_precipitation_76)
  map.put("icon_precipitation_77", Res.drawable.icon_precipitation_77)
  map.put("icon_precipitation_78", Res.drawable.icon_precipitation_78)
  map.put("icon_precipitation_79", Res.drawable.icon_precipitation_79)
  map.put("icon_precipitation_8", Res.drawable.icon_precipitation_8)
  map.put("icon_precipitation_80", Res.drawable.icon_precipitation_80)
  map.put("icon_precipitation_81", Res.drawable.icon_precipitation_81)
  map.put("icon_precipitation_82", Res.drawable.icon_precipitation_82)
  map.put("icon_precipitation_83", Res.drawable.icon_precipitation_83)
  map.put("icon_precipitation_84", Res.drawable.icon_precipitation_84)
  map.put("icon_precipitation_85", Res.drawable.icon_precipitation_85)
  map.put("icon_precipitation_86", Res.drawable.icon_precipitation_86)
  map.put("icon_precipitation_87", Res.drawable.icon_precipitation_87)
  map.put("icon_precipitation_88", Res.drawable.icon_precipitation_88)
  map.put("icon_precipitation_89", Res.drawable.icon_precipitation_89)
  map.put("icon_precipitation_9", Res.drawable.icon_precipitation_9)
  map.put("icon_precipitation_90", Res.drawable.icon_precipitation_90)
  map.put("icon_precipitation_91", Res.drawable.icon_precipitation_91)
  map.put("icon_precipitation_92", Res.drawable.icon_precipitation_92)
  map.put("icon_precipitation_93", Res.drawable.icon_precipitation_93)
  map.put("icon_precipitation_94", Res.drawable.icon_precipitation_94)
  map.put("icon_precipitation_95", Res.drawable.icon_precipitation_95)
  map.put("icon_precipitation_96", Res.drawable.icon_precipitation_96)
  map.put("icon_precipitation_97", Res.drawable.icon_precipitation_97)
  map.put("icon_precipitation_98", Res.drawable.icon_precipitation_98)
  map.put("icon_precipitation_99", Res.drawable.icon_precipitation_99)
  // The keys without the precipitation prefix follow the same bare-name scheme. For example,
  // "icon_product_view_history" maps to Res.drawable.icon_product_view_history.
  map.put("icon_product_view_history", Res.drawable.icon_product_view_history)
  map.put("icon_pull_to_refresh", Res.drawable.icon_pull_to_refresh)
  map.put("icon_qr_read", Res.drawable.icon_qr_read)
  // Both radio states go into the map under separate keys, so a name-based lookup picks one state
  // or the other by string.
  map.put("icon_radio_off", Res.drawable.icon_radio_off)
  map.put("icon_radio_on", Res.drawable.icon_radio_on)
  map.put("icon_rakuten", Res.drawable.icon_rakuten)
  // The rank keys follow the declaration order: "icon_rank_1", then "icon_rank_10" to
  // "icon_rank_15", then "icon_rank_2".
  map.put("icon_rank_1", Res.drawable.icon_rank_1)
  map.put("icon_rank_10", Res.drawable.icon_rank_10)
  map.put("icon_rank_11", Res.drawable.icon_rank_11)
  map.put("icon_rank_12", Res.drawable.icon_rank_12)
  map.put("icon_rank_13", Res.drawable.icon_rank_13)
  map.put("icon_rank_14", Res.drawable.icon_rank_14)
  map.put("icon_rank_15", Res.drawable.icon_rank_15)
  // This is the last registration; every property declared in this file has now been read. A
  // property added without a matching put still works when read directly but cannot be found
  // through the map this function fills.
  map.put("icon_rank_2", Res.drawable.icon_rank_2)
}
