package com.aldetro.casinoarcade.features.slots

import com.aldetro.casinoarcade.games.common.Stage

/** A dealt stage paired with a token, so stages that look alike still count as separate showings. */
data class ShownStage(val token: Int, val stage: Stage)
