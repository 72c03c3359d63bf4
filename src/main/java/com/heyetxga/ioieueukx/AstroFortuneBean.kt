package com.heyetxga.ioieueukx

/**
 * Reply of the horoscope API ("astro/fortune"): `msg` is "ok" on success; `result` holds the
 * fortune of one sign for the day asked for, the next day, its week, month and year.
 */
class AstroFortuneBean {
    var status: Int? = null
    var msg: String? = null
    var result: Result? = null

    class Result {
        var astroid: Int? = null
        var astroname: String? = null
        var today: Day? = null
        var tomorrow: Day? = null
        var week: Period? = null
        var month: Period? = null
        var year: Period? = null
    }

    /** Scores 1..5, lucky star/colour/number and a summary text. */
    class Day {
        var date: String? = null
        var presummary: String? = null
        var star: String? = null
        var color: String? = null
        var number: Int? = null
        var summary: Int? = null
        var money: Int? = null
        var career: Int? = null
        var love: Int? = null
        var health: Int? = null
    }

    /** Texts for a longer period. */
    class Period {
        var date: String? = null
        var job: String? = null
        var money: String? = null
        var career: String? = null
        var love: String? = null
        var health: String? = null
    }
}
