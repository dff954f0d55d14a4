package com.aldetro.casinoarcade.data

/**
 * User preferences for audio, feedback, display and play options.
 */
data class UserSettings(
    val music: Boolean = true,
    val sfx: Boolean = true,
    val master: Int = 80,
    val musicVolume: Int = 70,
    val sfxVolume: Int = 85,
    val vibration: Boolean = true,
    val haptic: Int = 1,
    val graphics: String = "auto",
    val particles: Boolean = true,
    val reduceMotion: Boolean = false,
    val highContrast: Boolean = false,
    val batterySaver: Boolean = false,
    val spinSpeed: Int = 1,
    val confirmAuto: Boolean = true,
    val defaultBet: Long = 100L,
    val hints: Boolean = true,
    val language: String = "en",
    // Whether the age acknowledgement has been given.
    val ageAcknowledged: Boolean = false,
    // Whether onboarding has been completed.
    val onboardingDone: Boolean = false,
)
