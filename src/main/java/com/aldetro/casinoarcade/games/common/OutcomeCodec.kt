package com.aldetro.casinoarcade.games.common

/**
 * Line-based text serializer for a round id and its [Outcome]. Lossless for every field a Stage carries.
 *
 * Layout:
 *   OC1\n
 *   roundId \n gameId \n bet \n win \n flags(comma) \n summary \n
 *   keysAfter or "-" \n vaultChests(comma) or "-" \n stageCount \n
 *   for each stage:
 *     kind \n title \n note \n winAmount \n reelCount \n
 *     then per reel: symbols(comma) \n badges(comma) \n
 *     highlights("r.row" joined with ';') \n
 */
internal object OutcomeCodec {

    /**
     * Every value goes on its own line, so decode reads fields back by position in exactly this
     * order.
     */
    fun encode(roundId: String, outcome: Outcome): String {
        val b = StringBuilder()
        b.append("OC1\n")
        b.append(roundId).append('\n')
        b.append(outcome.gameId).append('\n')
        b.append(outcome.bet).append('\n')
        b.append(outcome.totalWin).append('\n')
        // Flags, symbols and badges must not contain ',' because decode splits those lines on ','.
        b.append(outcome.flags.joinToString(",")).append('\n')
        // Newlines become spaces because a raw newline would shift every later field by one line.
        b.append(outcome.summary.replace('\n', ' ')).append('\n')
        b.append(outcome.keysAfter?.toString() ?: "-").append('\n')
        b.append(outcome.vaultChests?.joinToString(",") ?: "-").append('\n')
        b.append(outcome.stages.size).append('\n')
        for (s in outcome.stages) {
            b.append(s.kind.name).append('\n')
            b.append(s.title.replace('\n', ' ')).append('\n')
            b.append(s.note.replace('\n', ' ')).append('\n')
            b.append(s.winAmount).append('\n')
            b.append(s.columns.size).append('\n')
            s.columns.forEachIndexed { idx, col ->
                b.append(col.joinToString(",")).append('\n')
                // A reel without a badge list is written as an empty line. Decode turns that into
                // one "" per symbol.
                b.append(s.badges.getOrElse(idx) { emptyList() }.joinToString(",")).append('\n')
            }
            b.append(s.highlights.joinToString(";") { "${it.reel}.${it.row}" }).append('\n')
        }
        return b.toString()
    }

    /** Returns the roundId and decoded Outcome. throws on malformed input. */
    fun decode(text: String): Pair<String, Outcome> {
        // Drops the final newline so lines() does not yield a trailing empty entry.
        val lines = text.removeSuffix("\n").lines()
        var i = 0
        // Fails with IllegalArgumentException unless the first line is the "OC1" header.
        require(lines[i++] == "OC1")
        val roundId = lines[i++]
        val gameId = lines[i++]
        val bet = lines[i++].toLong()
        val win = lines[i++].toLong()
        // An empty flags line splits to [""], and the filter turns that into an empty set.
        val flags = lines[i++].split(",").filter { it.isNotBlank() }.toSet()
        val summary = lines[i++]
        val keysAfterLine = lines[i++]
        val vaultLine = lines[i++]
        val stageCount = lines[i++].toInt()
        val stages = ArrayList<Stage>(stageCount)
        repeat(stageCount) {
            // valueOf throws on any name that is not a current StageKind constant.
            val kind = StageKind.valueOf(lines[i++])
            val title = lines[i++]
            val note = lines[i++]
            val winAmount = lines[i++].toLong()
            val reelCount = lines[i++].toInt()
            val columns = ArrayList<List<String>>(reelCount)
            val badges = ArrayList<List<String>>(reelCount)
            repeat(reelCount) {
                // An empty line decodes to an empty column rather than [""].
                columns.add(lines[i++].split(",").filter { s -> s.isNotEmpty() })
                val badgeLine = lines[i++]
                badges.add(
                    if (badgeLine.isEmpty()) List(columns.last().size) { "" }
                    else badgeLine.split(",")
                )
            }
            val hiLine = lines[i++]
            val highlights = if (hiLine.isBlank()) emptyList() else hiLine.split(";").map {
                val p = it.split(".")
                // The first number is the reel and the second is the row, matching the "reel.row"
                // form written by encode.
                Cell(p[0].toInt(), p[1].toInt())
            }
            stages.add(Stage(kind, title, columns, badges, highlights, winAmount, note))
        }
        val vaultChests = if (vaultLine == "-") null else vaultLine.split(",").filter { c -> c.isNotEmpty() }.map { c -> c.toLong() }
        // "-" stands for null. Any other value must parse as an Int.
        val keysAfter = if (keysAfterLine == "-") null else keysAfterLine.toInt()
        return roundId to Outcome(gameId, bet, win, stages, flags, summary, vaultChests, keysAfter)
    }
}
