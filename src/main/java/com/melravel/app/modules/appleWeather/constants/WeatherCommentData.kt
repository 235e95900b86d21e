/*
 * Holds a fixed table of Japanese clothing-advice texts, one entry for each allowed pair of two
 * range ids, with separate text for morning, day and evening. Nothing here is computed: the list
 * is created once, when the object is first used, and matching a day's ranges to an entry is left
 * to code that reads this list. The advice runs from deep-freeze wording at range id 0 to
 * midsummer-heat wording at range id 7. Each entry's id equals its zero-based position in the list
 * plus one.
 */
package com.melravel.app.modules.appleWeather.constants

import com.melravel.app.modules.appleWeather.domain.entity.WeatherCommentPattern

/**
 * As a Kotlin object it has one instance, so every caller shares this same list. The list is typed
 * as a read-only List. Entries are sorted by tempRangeId and then by diffRangeId, with ids running
 * from 1 to 26 without gaps. Some texts repeat word for word across entries, such as the day text
 * of ids 4 and 7 and the evening text of ids 3 and 6, so editing one copy leaves the other
 * unchanged. Where a text is two literals joined with a plus, the parts form one string with
 * nothing inserted between them.
 */
object WeatherCommentData {
    /**
     * Each pair of tempRangeId and diffRangeId occurs only once. diffRangeId is never below
     * tempRangeId, never more than three above it, and never above 7. For example, tempRangeId 0
     * takes diffRangeId 0 to 3, tempRangeId 4 takes 4 to 7, and tempRangeId 7 takes only 7, giving
     * 4+4+4+4+4+3+2+1 = 26 entries. A search for any other pair, such as tempRangeId 2 with
     * diffRangeId 1, finds no entry. In the text, equal ids speak of little change through the day
     * (id 1 says high and low are both below freezing), while a gap of three warns of sharp
     * day-night swings.
     */
    val allPatterns =
        listOf(
            WeatherCommentPattern(
                id = 1,
                tempRangeId = 0,
                diffRangeId = 0,
                morningComment =
                    "氷点下を下回るため、徹底した防寒対策が必要。極力肌の露出を控えましょう。",
                dayComment = "厚手のコートやダウンジャケット、マフラーや手袋などの防寒アイテムを着用しましょう。ブーツや厚手の靴下もおすすめです。",
                eveningComment =
                    "最高・最低気温共に氷点下を下回ります。ダウンコートやムートンコートなど、特に防寒性の高いアウター＋手袋やマフラーで徹底した寒さ対策を。",
            ),
            WeatherCommentPattern(
                id = 2,
                tempRangeId = 0,
                diffRangeId = 1,
                morningComment =
                    "本格的に冷え込む気温になるため、厚手のコートで防寒対策を。マフラー、手袋などもお忘れなく。",
                dayComment = "厚手のコートやニット、マフラー、手袋、防寒用の帽子などで身体を温めましょう。",
                eveningComment =
                    "真冬の寒さが一日続きます。ダウンコートやムートンコートなど、特に防寒性の高いアウター＋手袋やマフラーで徹底した寒さ対策を。",
            ),
            WeatherCommentPattern(
                id = 3,
                tempRangeId = 0,
                diffRangeId = 2,
                morningComment =
                    "朝晩は一気に気温が下がり風が冷たいので、しっかりした厚手のアウターが必須。インナーにはタートルネックなど、保温性の高いアイテムを組み合わせて。",
                dayComment =
                    "厚めの素材のコートやジャケット、ニット、マフラー、手袋などを組み合わせて、しっかり防寒対策を。厚手の靴下も忘れずに。",
                eveningComment = "冬の冷え込みが続きます。ダウンコートや厚手のウールコートでしっかり防寒を。お出かけはコート＋ニット＋ブーツのような冬の装いで。",
            ),
            WeatherCommentPattern(
                id = 4,
                tempRangeId = 0,
                diffRangeId = 3,
                morningComment =
                    "日中は快適に感じる気温ですが、夜は一気に冷え込むでしょう。寒暖差が激しいのでストールやマフラーを持っていくことがおすすめ。",
                dayComment =
                    "寒暖差が激しいため、気温に合わせてコートやジャケットなど着脱できるアイテムがおすすめ。インナーはニットや長袖のシャツを着用しましょう。",
                eveningComment =
                    "まだまだ冬のコートが必須。日中のアウターインは薄手のニットやブラウスでも◎。朝晩は冷え込むのでマフラーや手袋で調節を。",
            ),
            WeatherCommentPattern(
                id = 5,
                tempRangeId = 1,
                diffRangeId = 1,
                morningComment =
                    "本格的な寒さで冷たい空気が漂う一日になるでしょう。厚手アイテムにインナーをしっかりと重ねて、防寒対策を怠らずに。",
                dayComment =
                    "厚手のコートやニット、マフラーや手袋で防寒対策を。厚手のニット帽や暖かい靴下もおすすめです。",
                eveningComment =
                    "一日を通して厳しい寒さ。ダウンコートやムートンコートなど、特に防寒性の高いアウターがおすすめ。アウターインはタートルニットなど暖かいアイテムを選んで。",
            ),
            WeatherCommentPattern(
                id = 6,
                tempRangeId = 1,
                diffRangeId = 2,
                morningComment =
                    "厚手のコートとニットで真冬の装いを。足元まで暖かなロングブーツやタイツでしっかりと防寒対策をしましょう。",
                dayComment =
                    "しっかりした素材のコートやジャケット、ニット、マフラー、手袋などで寒さ対策をしましょう。ブーツや厚手の靴下もおすすめです。",
                eveningComment =
                    "冬の冷え込みが続きます。ダウンコートや厚手のウールコートでしっかり防寒を。お出かけはコート＋ニット＋ブーツのような冬の装いで。",
            ),
            WeatherCommentPattern(
                id = 7,
                tempRangeId = 1,
                diffRangeId = 3,
                morningComment =
                    "日中はアウター無しでも快適に過ごせる気温でしょう。夜からは冷え込むので、風を通しにくい厚手アウターがあると安心です。",
                dayComment =
                    "寒暖差が激しいため、気温に合わせてコートやジャケットなど着脱できるアイテムがおすすめ。インナーはニットや長袖のシャツを着用しましょう。",
                eveningComment =
                    "まだまだ冬のコートが必須。日中のアウターインは薄手のニットやブラウスでも◎。朝晩は冷え込むのでマフラーや手袋で調節を。",
            ),
            WeatherCommentPattern(
                id = 8,
                tempRangeId = 1,
                diffRangeId = 4,
                morningComment =
                    "日中は長袖のワンピースで過ごせるほど暖かく感じますが、寒暖差が激しく夜は一気に冷え込むため、アウターは厚手のもので防寒対策はしっかりと。",
                dayComment =
                    "ジャケットやカーディガン、薄めのニットやシャツで過ごしましょう。寒暖差が激しく、夜は一気に冷え込むためアウターは忘れずに。",
                eveningComment =
                    "朝晩は冷え込むので、まだまだコートが必須。日中は暖かさが感じられ、長袖のニットやスウェット1枚で過ごせそう。",
            ),
            WeatherCommentPattern(
                id = 9,
                tempRangeId = 2,
                diffRangeId = 2,
                morningComment =
                    "寒暖差はあまりないですが、十分冷え込む気温。お出掛けの際は厚手のニットにコートを羽織って乗り切りましょう。",
                dayComment =
                    "しっかりした素材のコートやジャケット、ニットで寒さ対策をしましょう。ブーツや厚手の靴下もおすすめです。",
                eveningComment =
                    "冬の冷え込みが続きます。厚手のウールコートなどでしっかり防寒を。お出かけはコート＋ニット＋ブーツのような冬の装いで。",
            ),
            WeatherCommentPattern(
                id = 10,
                tempRangeId = 2,
                diffRangeId = 3,
                morningComment =
                    "インナーは体温調節をしやすい薄手のニットやブラウスがおすすめ。アウターは風を通しにくい厚手のものを選んで。",
                dayComment =
                    "肌寒く感じる時間帯もあるため、気温に合わせてコートやジャケットなど着脱できるアイテムがおすすめ。インナーはニットや長袖のシャツを着用しましょう。",
                eveningComment =
                    "コートの中は薄手のニットやブラウス、ワンピースなどのアイテムがおすすめ。日中は暖かさを感じられるかも。",
            ),
            WeatherCommentPattern(
                id = 11,
                tempRangeId = 2,
                diffRangeId = 4,
                morningComment =
                    "日中は長袖のワンピースで過ごせるほど暖かく感じますが、寒暖差が激しく夜は一気に冷え込むため、アウターは厚手のもので防寒対策はしっかりと。",
                dayComment =
                    "ジャケットやカーディガン、薄めのニットやシャツで過ごしましょう。寒暖差が激しく、夜は一気に冷え込むためアウターは忘れずに。",
                eveningComment = "日中は長袖のニットやスウェット1枚で過ごせそう。朝晩はひんやりするので、アウターを忘れずに。",
            ),
            WeatherCommentPattern(
                id = 12,
                tempRangeId = 2,
                diffRangeId = 5,
                morningComment =
                    "朝晩での寒暖差が激しい一日になりそう。体温調節のできるアウターを着るのが◎",
                dayComment =
                    "昼間は暖かくなりますが、朝晩はまだまだ肌寒さを感じることがありますので、しっかりとしたコートでおでかけください。インナーはシャツやブラウスなど軽めの素材が" +
                        "おすすめ。",
                eveningComment =
                    "朝晩は冷え込み、コートが必要な寒さ。日中は暖かく、長袖のシャツやカットソー1枚で過ごせそうです。" +
                        "一日の寒暖差が激しいので、服装選びに注意が必要。",
            ),
            WeatherCommentPattern(
                id = 13,
                tempRangeId = 3,
                diffRangeId = 3,
                morningComment =
                    "カーディガンや薄手のコートなど、ライトアウターが必須。一日を通して過ごしやすい気温になりそう◎",
                dayComment =
                    "一日を通して寒暖差がないため、軽めのニットやブラウス、長袖のワンピースなどを着用しましょう。",
                eveningComment =
                    "一日を通して寒暖差が少なめ。厚手のニット・スウェット・カーディガンなら、アウターなしでも過ごせそう。",
            ),
            WeatherCommentPattern(
                id = 14,
                tempRangeId = 3,
                diffRangeId = 4,
                morningComment =
                    "日中は暖かく、寒暖差が少ないため、ニットやスウェット1枚で過ごせそう。寒がりさんはストールなどで温度調節を。",
                dayComment =
                    "日中は暖かく、寒暖差が少ないため、上着は軽めのアウターやカーディガンなどで過ごせそう。インナーはワンピースやブラウスがおすすめ。",
                eveningComment =
                    "日中は暖かく、長袖のニットやスウェット1枚で過ごせそう。朝晩はひんやり感じることがあるので、カーディガンや薄手のアウターなどがあると安心。",
            ),
            WeatherCommentPattern(
                id = 15,
                tempRangeId = 3,
                diffRangeId = 5,
                morningComment =
                    "昼間は七分～長袖のシャツやブラウスで過ごしやすい気温ですが、夜は少し冷えるため、ジャケットなどの軽めのアウターが必須。",
                dayComment =
                    "軽めのジャケットやカーディガン、長袖のシャツ、薄い生地のニットがおすすめです。昼夜の温度差に注意しながら、温度調節のできる服装で過ごしましょう。",
                eveningComment =
                    "日中は暖かく、長袖のシャツやカットソー1枚で過ごせそうです。朝晩はひんやり感じることがあるので、カーディガンやジャケットなどの軽アウターがあると安心。",
            ),
            WeatherCommentPattern(
                id = 16,
                tempRangeId = 3,
                diffRangeId = 6,
                morningComment =
                    "日中はTシャツで過ごせるくらい気温が上がりますが、朝晩は冷え込むため、カーディガンなどの軽アウターは必須。気温の寒暖差には気を付けて。",
                dayComment =
                    "昼間は暑くなりますが、朝晩はまだまだ肌寒さを感じることがあります。軽めのアウターやカーディガンで体温調節をしましょう。昼夜の温度差に対応できる服装が必要です。",
                eveningComment =
                    "日中は汗ばむ陽気のため、半袖1枚で過ごせそうです。ただし昼夜の寒暖差が大きいため、カーディガンや軽めのアウターなどがあると安心。",
            ),
            WeatherCommentPattern(
                id = 17,
                tempRangeId = 4,
                diffRangeId = 4,
                morningComment =
                    "一日を通して過ごしやすく、シャツ×ニットベストなどレイヤードを楽しめる気温。お気に入りアイテムで素敵な一日を。",
                dayComment =
                    "快適で穏やかな気温で、軽めのアウター、カーディガン、シャツが最適。長袖のブラウスやワンピース1枚でも過ごせそう。",
                eveningComment =
                    "暖かさを感じられ、長袖のニットやスウェット1枚でちょうどいい気温です。一日を通して寒暖差が少なく、快適に過ごせそう。",
            ),
            WeatherCommentPattern(
                id = 18,
                tempRangeId = 4,
                diffRangeId = 5,
                morningComment =
                    "昼間は七分～長袖のシャツやブラウスで過ごしやすい気温です。夜は少し冷えるため、ジャケットなどの軽めのアウターがあると安心。",
                dayComment =
                    "温暖な気温が続きますので、長袖のシャツ、薄い生地のニットが快適です。昼夜の気温差にも注意し、軽めのアウターやカーディガンを持っておくと安心。",
                eveningComment =
                    "日中は暖かく、長袖のシャツやカットソー1枚で過ごせそうです。寒がりさんは、朝晩にカーディガンなどの軽アウターがあると安心。",
            ),
            WeatherCommentPattern(
                id = 19,
                tempRangeId = 4,
                diffRangeId = 6,
                morningComment =
                    "日中はTシャツで過ごせるくらい気温が上がりますが、朝晩はひんやり感じる事もあるため、長袖シャツなどの上着があると安心。",
                dayComment =
                    "日中は半袖で過ごせるほど暑くなります。朝晩は比較的涼しいため、軽めのアウターやカーディガンで体温調節をしましょう。",
                eveningComment =
                    "日中は汗ばむ陽気のため、半袖1枚で過ごせそうです。寒がりさんは、朝晩にカーディガンなどの軽アウターがあると安心。",
            ),
            WeatherCommentPattern(
                id = 20,
                tempRangeId = 4,
                diffRangeId = 7,
                morningComment =
                    "日中は真夏の暑さのため半袖やノースリーブでも過ごせますが、朝晩での寒暖差が激しい一日になりそう。カーディガンなどの軽アウターがあると安心。",
                dayComment = "日中は半袖で過ごせるほど暑くなります。朝晩は比較的涼しいため、軽めのアウターやカーディガンで体温調節をしましょう。",
                eveningComment =
                    "日中は暑さ対策にコットン素材や通気性の良い服がおすすめです。Tシャツやショートパンツ、涼しい帽子を着用して快適に過ごしましょう。夜は比較的涼しいので、薄手の長袖シャツやカーディガンがあると便利。",
            ),
            WeatherCommentPattern(
                id = 21,
                tempRangeId = 5,
                diffRangeId = 5,
                morningComment =
                    "一日を通して過ごしやすい気候になるでしょう。長袖のシャツやカットソー1枚でさらっと快適に過ごせます◎",
                dayComment =
                    "過ごしやすく快適な気温が続きますので、シャツ、Tシャツ×カーディガン、五分袖ニットなどがぴったり。一日を通して暖かく、気温差を気にせずファッションを楽しめそう。",
                eveningComment =
                    "一日を通して暖かくなります。長袖のシャツ・ブラウス・カットソーなどがおすすめ。1枚で快適に過ごせそうです。ニットなら五分袖でも丁度良さそうな気温。",
            ),
            WeatherCommentPattern(
                id = 22,
                tempRangeId = 5,
                diffRangeId = 6,
                morningComment =
                    "日中はTシャツで過ごせるくらい気温が上がります。日差しや気温差に対応できる長袖シャツなどの上着があると安心。",
                dayComment =
                    "日中は気温が高くなるため、半袖のシャツ、Tシャツなどで快適に過ごしましょう。日差しや気温差に対応できる長袖シャツなどの上着があると安心。",
                eveningComment =
                    "日中は汗ばむ陽気のため、半袖1枚で過ごせそうです。寒がりさんは、朝晩に長袖シャツなどサラッと軽く羽織れるものがあると安心。",
            ),
            WeatherCommentPattern(
                id = 23,
                tempRangeId = 5,
                diffRangeId = 7,
                morningComment =
                    "日中は真夏の暑さのため、半袖やノースリーブでも過ごせますが、日差しや気温差に対応できる長袖シャツなどの上着があると安心。",
                dayComment =
                    "日中は厳しい暑さで真夏の装いが最適です。日差しの強い時間帯には、帽子やサングラスで紫外線対策も忘れずに。日差しや気温差に対応できる長袖シャツなどの上着があると安心。",
                eveningComment =
                    "日中は真夏の暑さ。ノースリーブや、通気性の良い半袖のアイテムがおすすめ。対して朝晩は涼しく、長袖シャツなどサラッと軽く羽織れるものがあると安心。",
            ),
            WeatherCommentPattern(
                id = 24,
                tempRangeId = 6,
                diffRangeId = 6,
                morningComment =
                    "一日を通しTシャツ1枚で丁度良い気温です。通気性の良いリネンやコットン素材のアイテムがおすすめ。",
                dayComment =
                    "一日を通して気温が高いため、軽やかな服装が適しています。半袖のブラウスやTシャツ、ショートパンツ、薄手のワンピースなどで快適に過ごしましょう。",
                eveningComment =
                    "一日を通して夏の暑さになりそう。半袖1枚で丁度良い気温です。熱中症に注意しましょう。",
            ),
            WeatherCommentPattern(
                id = 25,
                tempRangeId = 6,
                diffRangeId = 7,
                morningComment =
                    "真夏の暑さが続くため、ノースリーブや半袖が良いでしょう。帽子やサングラスで紫外線対策もお忘れなく。",
                dayComment =
                    "真夏の暑さが続くため、半袖やノースリーブがおすすめです。風通しの良いワンピースなどで快適に過ごしましょう。帽子やサングラスで紫外線対策をしながら、こまめな水分補給も忘れずに。",
                eveningComment =
                    "真夏の暑さになるでしょう。ノースリーブや、通気性の良い半袖のアイテムがおすすめ。小まめに水分補給をして熱中症対策を。",
            ),
            WeatherCommentPattern(
                id = 26,
                tempRangeId = 7,
                diffRangeId = 7,
                morningComment =
                    "夜も気温が下がらず一日中暑さが続くでしょう。通気性の良いリネンやコットン素材のアイテムがおすすめです。",
                dayComment =
                    "酷暑が続きますので通気性の良い素材を選び、快適に過ごしましょう。帽子やサングラスで紫外線対策をしながら、こまめな水分補給も忘れずに。",
                eveningComment =
                    "真夏の暑さに見舞われ、夜も熱帯夜に。ノースリーブのワンピースなど、通気性の良いアイテムがおすすめ。一日を通して熱中症に警戒を。",
            ),
        )
}
