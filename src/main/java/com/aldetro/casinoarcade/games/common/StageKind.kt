/*
 * Names the kinds of step a Stage of a spin result can be.
 */
package com.aldetro.casinoarcade.games.common

enum class StageKind { SPIN, CASCADE, FUSION, SHIFT, EXPAND, RESPIN, BONUS }
