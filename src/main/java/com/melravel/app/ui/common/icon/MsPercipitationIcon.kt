/*
 * Maps an integer to one of 161 numbered precipitation drawables from the generated Compose
 * resources accessor Res. The single lookup first clamps its input into 0..160. It then matches
 * the clamped value against one literal branch per drawable, so the number in the returned
 * resource name always equals the clamped input. Nothing is cached or stored: each call only
 * selects and returns a DrawableResource reference, without loading any image data. The imports,
 * the clamp bounds and the branch list are written out separately and must stay in step with each
 * other.
 */
package com.melravel.app.ui.common.icon

import org.jetbrains.compose.resources.DrawableResource
import resources.Res
import resources.icon_precipitation_0
import resources.icon_precipitation_1
import resources.icon_precipitation_2
import resources.icon_precipitation_3
import resources.icon_precipitation_4
import resources.icon_precipitation_5
import resources.icon_precipitation_6
import resources.icon_precipitation_7
import resources.icon_precipitation_8
import resources.icon_precipitation_9
import resources.icon_precipitation_10
import resources.icon_precipitation_11
import resources.icon_precipitation_12
import resources.icon_precipitation_13
import resources.icon_precipitation_14
import resources.icon_precipitation_15
import resources.icon_precipitation_16
import resources.icon_precipitation_17
import resources.icon_precipitation_18
import resources.icon_precipitation_19
import resources.icon_precipitation_20
import resources.icon_precipitation_21
import resources.icon_precipitation_22
import resources.icon_precipitation_23
import resources.icon_precipitation_24
import resources.icon_precipitation_25
import resources.icon_precipitation_26
import resources.icon_precipitation_27
import resources.icon_precipitation_28
import resources.icon_precipitation_29
import resources.icon_precipitation_30
import resources.icon_precipitation_31
import resources.icon_precipitation_32
import resources.icon_precipitation_33
import resources.icon_precipitation_34
import resources.icon_precipitation_35
import resources.icon_precipitation_36
import resources.icon_precipitation_37
import resources.icon_precipitation_38
import resources.icon_precipitation_39
import resources.icon_precipitation_40
import resources.icon_precipitation_41
import resources.icon_precipitation_42
import resources.icon_precipitation_43
import resources.icon_precipitation_44
import resources.icon_precipitation_45
import resources.icon_precipitation_46
import resources.icon_precipitation_47
import resources.icon_precipitation_48
import resources.icon_precipitation_49
import resources.icon_precipitation_50
import resources.icon_precipitation_51
import resources.icon_precipitation_52
import resources.icon_precipitation_53
import resources.icon_precipitation_54
import resources.icon_precipitation_55
import resources.icon_precipitation_56
import resources.icon_precipitation_57
import resources.icon_precipitation_58
import resources.icon_precipitation_59
import resources.icon_precipitation_60
import resources.icon_precipitation_61
import resources.icon_precipitation_62
import resources.icon_precipitation_63
import resources.icon_precipitation_64
import resources.icon_precipitation_65
import resources.icon_precipitation_66
import resources.icon_precipitation_67
import resources.icon_precipitation_68
import resources.icon_precipitation_69
import resources.icon_precipitation_70
import resources.icon_precipitation_71
import resources.icon_precipitation_72
import resources.icon_precipitation_73
import resources.icon_precipitation_74
import resources.icon_precipitation_75
import resources.icon_precipitation_76
import resources.icon_precipitation_77
import resources.icon_precipitation_78
import resources.icon_precipitation_79
import resources.icon_precipitation_80
import resources.icon_precipitation_81
import resources.icon_precipitation_82
import resources.icon_precipitation_83
import resources.icon_precipitation_84
import resources.icon_precipitation_85
import resources.icon_precipitation_86
import resources.icon_precipitation_87
import resources.icon_precipitation_88
import resources.icon_precipitation_89
import resources.icon_precipitation_90
import resources.icon_precipitation_91
import resources.icon_precipitation_92
import resources.icon_precipitation_93
import resources.icon_precipitation_94
import resources.icon_precipitation_95
import resources.icon_precipitation_96
import resources.icon_precipitation_97
import resources.icon_precipitation_98
import resources.icon_precipitation_99
import resources.icon_precipitation_100
import resources.icon_precipitation_101
import resources.icon_precipitation_102
import resources.icon_precipitation_103
import resources.icon_precipitation_104
import resources.icon_precipitation_105
import resources.icon_precipitation_106
import resources.icon_precipitation_107
import resources.icon_precipitation_108
import resources.icon_precipitation_109
import resources.icon_precipitation_110
import resources.icon_precipitation_111
import resources.icon_precipitation_112
import resources.icon_precipitation_113
import resources.icon_precipitation_114
import resources.icon_precipitation_115
import resources.icon_precipitation_116
import resources.icon_precipitation_117
import resources.icon_precipitation_118
import resources.icon_precipitation_119
import resources.icon_precipitation_120
import resources.icon_precipitation_121
import resources.icon_precipitation_122
import resources.icon_precipitation_123
import resources.icon_precipitation_124
import resources.icon_precipitation_125
import resources.icon_precipitation_126
import resources.icon_precipitation_127
import resources.icon_precipitation_128
import resources.icon_precipitation_129
import resources.icon_precipitation_130
import resources.icon_precipitation_131
import resources.icon_precipitation_132
import resources.icon_precipitation_133
import resources.icon_precipitation_134
import resources.icon_precipitation_135
import resources.icon_precipitation_136
import resources.icon_precipitation_137
import resources.icon_precipitation_138
import resources.icon_precipitation_139
import resources.icon_precipitation_140
import resources.icon_precipitation_141
import resources.icon_precipitation_142
import resources.icon_precipitation_143
import resources.icon_precipitation_144
import resources.icon_precipitation_145
import resources.icon_precipitation_146
import resources.icon_precipitation_147
import resources.icon_precipitation_148
import resources.icon_precipitation_149
import resources.icon_precipitation_150
import resources.icon_precipitation_151
import resources.icon_precipitation_152
import resources.icon_precipitation_153
import resources.icon_precipitation_154
import resources.icon_precipitation_155
import resources.icon_precipitation_156
import resources.icon_precipitation_157
import resources.icon_precipitation_158
import resources.icon_precipitation_159
import resources.icon_precipitation_160

/**
 * A Kotlin object, so there is one shared instance and it has no fields. Callers reach the lookup
 * as MsPercipitationIcon.getIcon(n). Because nothing is kept between calls, the same argument
 * gives the same resource whatever the call order.
 */
object MsPercipitationIcon {
    /**
     * Accepts any Int, including negatives, Int.MIN_VALUE and Int.MAX_VALUE, and does not throw
     * for out-of-range input; it returns the resource at the nearest end of the range instead. For
     * example, getIcon(42) returns icon_precipitation_42. Callers holding a fractional or scaled
     * value must convert it to Int themselves, because no rounding or scaling happens here.
     */
    fun getIcon(value: Int): DrawableResource {
        // coerceIn limits the value to the inclusive range 0..160 by comparison only, so it cannot
        // overflow. For example, -5 becomes 0, 200 becomes 160, Int.MAX_VALUE becomes 160, and 73
        // stays 73. The bound 160 must equal the highest branch. If icon_precipitation_161 were
        // added without raising it, an input of 161 would still clamp to 160. If the bound were
        // raised without a matching branch, the new values would fall to the else branch and show
        // icon 0.
        return when (value.coerceIn(0, 160)) {
            // Lower end of the range. Besides an input of exactly 0, every negative input lands
            // here after clamping, so zero and all values below it share this drawable.
            0 -> Res.drawable.icon_precipitation_0
            // Branches step by one with no gaps, so each integer from 1 to 159 gets its own
            // drawable instead of sharing one with its neighbours. Removing a branch in the middle
            // would route that value to the else fallback, which returns icon 0, not a nearby
            // icon.
            1 -> Res.drawable.icon_precipitation_1
            2 -> Res.drawable.icon_precipitation_2
            3 -> Res.drawable.icon_precipitation_3
            4 -> Res.drawable.icon_precipitation_4
            5 -> Res.drawable.icon_precipitation_5
            6 -> Res.drawable.icon_precipitation_6
            7 -> Res.drawable.icon_precipitation_7
            8 -> Res.drawable.icon_precipitation_8
            9 -> Res.drawable.icon_precipitation_9
            // Two-digit inputs follow the same pattern. The resource names carry no zero padding,
            // so 10 selects icon_precipitation_10 and 5 selects icon_precipitation_5.
            10 -> Res.drawable.icon_precipitation_10
            11 -> Res.drawable.icon_precipitation_11
            12 -> Res.drawable.icon_precipitation_12
            13 -> Res.drawable.icon_precipitation_13
            14 -> Res.drawable.icon_precipitation_14
            15 -> Res.drawable.icon_precipitation_15
            16 -> Res.drawable.icon_precipitation_16
            17 -> Res.drawable.icon_precipitation_17
            18 -> Res.drawable.icon_precipitation_18
            19 -> Res.drawable.icon_precipitation_19
            20 -> Res.drawable.icon_precipitation_20
            21 -> Res.drawable.icon_precipitation_21
            22 -> Res.drawable.icon_precipitation_22
            23 -> Res.drawable.icon_precipitation_23
            24 -> Res.drawable.icon_precipitation_24
            25 -> Res.drawable.icon_precipitation_25
            26 -> Res.drawable.icon_precipitation_26
            27 -> Res.drawable.icon_precipitation_27
            28 -> Res.drawable.icon_precipitation_28
            29 -> Res.drawable.icon_precipitation_29
            30 -> Res.drawable.icon_precipitation_30
            31 -> Res.drawable.icon_precipitation_31
            32 -> Res.drawable.icon_precipitation_32
            33 -> Res.drawable.icon_precipitation_33
            34 -> Res.drawable.icon_precipitation_34
            35 -> Res.drawable.icon_precipitation_35
            36 -> Res.drawable.icon_precipitation_36
            37 -> Res.drawable.icon_precipitation_37
            38 -> Res.drawable.icon_precipitation_38
            39 -> Res.drawable.icon_precipitation_39
            40 -> Res.drawable.icon_precipitation_40
            41 -> Res.drawable.icon_precipitation_41
            42 -> Res.drawable.icon_precipitation_42
            43 -> Res.drawable.icon_precipitation_43
            44 -> Res.drawable.icon_precipitation_44
            45 -> Res.drawable.icon_precipitation_45
            46 -> Res.drawable.icon_precipitation_46
            47 -> Res.drawable.icon_precipitation_47
            48 -> Res.drawable.icon_precipitation_48
            49 -> Res.drawable.icon_precipitation_49
            // The suffix simply equals the input throughout, with no bucketing into coarser steps.
            // An input of 50 picks suffix 50, and neighbours such as 49 and 51 pick different
            // drawables.
            50 -> Res.drawable.icon_precipitation_50
            51 -> Res.drawable.icon_precipitation_51
            52 -> Res.drawable.icon_precipitation_52
            53 -> Res.drawable.icon_precipitation_53
            54 -> Res.drawable.icon_precipitation_54
            55 -> Res.drawable.icon_precipitation_55
            56 -> Res.drawable.icon_precipitation_56
            57 -> Res.drawable.icon_precipitation_57
            58 -> Res.drawable.icon_precipitation_58
            59 -> Res.drawable.icon_precipitation_59
            60 -> Res.drawable.icon_precipitation_60
            61 -> Res.drawable.icon_precipitation_61
            62 -> Res.drawable.icon_precipitation_62
            63 -> Res.drawable.icon_precipitation_63
            64 -> Res.drawable.icon_precipitation_64
            65 -> Res.drawable.icon_precipitation_65
            66 -> Res.drawable.icon_precipitation_66
            67 -> Res.drawable.icon_precipitation_67
            68 -> Res.drawable.icon_precipitation_68
            69 -> Res.drawable.icon_precipitation_69
            // Every branch returns a value of the same DrawableResource type, so the compiler
            // cannot tell if a branch names the wrong suffix. After edits, the literal and the
            // suffix on each line have to be checked against each other by eye.
            70 -> Res.drawable.icon_precipitation_70
            71 -> Res.drawable.icon_precipitation_71
            72 -> Res.drawable.icon_precipitation_72
            73 -> Res.drawable.icon_precipitation_73
            74 -> Res.drawable.icon_precipitation_74
            75 -> Res.drawable.icon_precipitation_75
            76 -> Res.drawable.icon_precipitation_76
            77 -> Res.drawable.icon_precipitation_77
            78 -> Res.drawable.icon_precipitation_78
            79 -> Res.drawable.icon_precipitation_79
            80 -> Res.drawable.icon_precipitation_80
            81 -> Res.drawable.icon_precipitation_81
            82 -> Res.drawable.icon_precipitation_82
            83 -> Res.drawable.icon_precipitation_83
            84 -> Res.drawable.icon_precipitation_84
            85 -> Res.drawable.icon_precipitation_85
            86 -> Res.drawable.icon_precipitation_86
            87 -> Res.drawable.icon_precipitation_87
            88 -> Res.drawable.icon_precipitation_88
            89 -> Res.drawable.icon_precipitation_89
            90 -> Res.drawable.icon_precipitation_90
            91 -> Res.drawable.icon_precipitation_91
            92 -> Res.drawable.icon_precipitation_92
            93 -> Res.drawable.icon_precipitation_93
            94 -> Res.drawable.icon_precipitation_94
            95 -> Res.drawable.icon_precipitation_95
            96 -> Res.drawable.icon_precipitation_96
            97 -> Res.drawable.icon_precipitation_97
            98 -> Res.drawable.icon_precipitation_98
            99 -> Res.drawable.icon_precipitation_99
            // Values above 100 are not capped at 100. The table continues to 160, so 100 is an
            // ordinary entry and 101 through 160 each keep their own resource.
            100 -> Res.drawable.icon_precipitation_100
            101 -> Res.drawable.icon_precipitation_101
            102 -> Res.drawable.icon_precipitation_102
            103 -> Res.drawable.icon_precipitation_103
            104 -> Res.drawable.icon_precipitation_104
            105 -> Res.drawable.icon_precipitation_105
            106 -> Res.drawable.icon_precipitation_106
            107 -> Res.drawable.icon_precipitation_107
            108 -> Res.drawable.icon_precipitation_108
            109 -> Res.drawable.icon_precipitation_109
            110 -> Res.drawable.icon_precipitation_110
            111 -> Res.drawable.icon_precipitation_111
            112 -> Res.drawable.icon_precipitation_112
            113 -> Res.drawable.icon_precipitation_113
            114 -> Res.drawable.icon_precipitation_114
            115 -> Res.drawable.icon_precipitation_115
            116 -> Res.drawable.icon_precipitation_116
            117 -> Res.drawable.icon_precipitation_117
            118 -> Res.drawable.icon_precipitation_118
            119 -> Res.drawable.icon_precipitation_119
            // Adding a new highest drawable takes three matching edits: an import at the top, a
            // branch at the end of this sequence, and a raised upper bound in coerceIn. Leaving
            // out any one of them either fails to compile or leaves the new drawable unreachable.
            120 -> Res.drawable.icon_precipitation_120
            121 -> Res.drawable.icon_precipitation_121
            122 -> Res.drawable.icon_precipitation_122
            123 -> Res.drawable.icon_precipitation_123
            124 -> Res.drawable.icon_precipitation_124
            125 -> Res.drawable.icon_precipitation_125
            126 -> Res.drawable.icon_precipitation_126
            127 -> Res.drawable.icon_precipitation_127
            128 -> Res.drawable.icon_precipitation_128
            129 -> Res.drawable.icon_precipitation_129
            130 -> Res.drawable.icon_precipitation_130
            131 -> Res.drawable.icon_precipitation_131
            132 -> Res.drawable.icon_precipitation_132
            133 -> Res.drawable.icon_precipitation_133
            134 -> Res.drawable.icon_precipitation_134
            135 -> Res.drawable.icon_precipitation_135
            136 -> Res.drawable.icon_precipitation_136
            137 -> Res.drawable.icon_precipitation_137
            138 -> Res.drawable.icon_precipitation_138
            139 -> Res.drawable.icon_precipitation_139
            // The branches are tested in order, but each literal appears exactly once. Reordering
            // them therefore leaves the mapping unchanged, and only the literal-to-suffix pairing
            // on each line decides the result.
            140 -> Res.drawable.icon_precipitation_140
            141 -> Res.drawable.icon_precipitation_141
            142 -> Res.drawable.icon_precipitation_142
            143 -> Res.drawable.icon_precipitation_143
            144 -> Res.drawable.icon_precipitation_144
            145 -> Res.drawable.icon_precipitation_145
            146 -> Res.drawable.icon_precipitation_146
            147 -> Res.drawable.icon_precipitation_147
            148 -> Res.drawable.icon_precipitation_148
            149 -> Res.drawable.icon_precipitation_149
            150 -> Res.drawable.icon_precipitation_150
            151 -> Res.drawable.icon_precipitation_151
            152 -> Res.drawable.icon_precipitation_152
            153 -> Res.drawable.icon_precipitation_153
            154 -> Res.drawable.icon_precipitation_154
            155 -> Res.drawable.icon_precipitation_155
            156 -> Res.drawable.icon_precipitation_156
            157 -> Res.drawable.icon_precipitation_157
            158 -> Res.drawable.icon_precipitation_158
            // Second-to-last entry. An input of 159 is already inside the clamp range, so it maps
            // straight to its own drawable without adjustment.
            159 -> Res.drawable.icon_precipitation_159
            // Upper end of the range. An input of exactly 160, and every larger input up to
            // Int.MAX_VALUE, ends here after clamping. Since coerceIn leaves only 0 through 160,
            // each input matches one of the numbered branches. Kotlin still requires the following
            // else, because a when used as an expression over Int must be exhaustive, and that
            // else returns icon 0.
            160 -> Res.drawable.icon_precipitation_160
            else -> Res.drawable.icon_precipitation_0
        }
    }
}
