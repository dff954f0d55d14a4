/*
 * Turns the sound settings into sound. effect plays a short tone chosen by the effect's position
 * in EFFECTS, and musicFor builds a looped PCM buffer from a TUNES entry. Both read
 * settings.current on every call, so a changed setting takes effect on the next call. To change
 * the volume of a track already playing, refreshVolume must be called. The class keeps one
 * ToneGenerator and at most one AudioTrack, and replaces each only when the volume or the track
 * changes.
 */
package com.aldetro.casinoarcade

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.ToneGenerator
import com.aldetro.casinoarcade.data.SettingsRepository
import kotlin.math.PI
import kotlin.math.sin

/**
 * Sound effects and music under the sound settings. The app ships no sound files: each effect is a
 * short tone generated on the device, and each music track a short generated tune played in a loop.
 */
class AppAudio(private val settings: SettingsRepository) {
    /**
     * Recreated only when the effect volume changes. tonesVolume starts at -1, so the first effect
     * that passes the guard always builds one.
     */
    private var tones: ToneGenerator? = null
    private var tonesVolume = -1
    private var music: AudioTrack? = null
    private var musicTrack: String? = null

    /** Plays the effect's tone while sound effects are on, at master × effects volume. */
    fun effect(name: String) {
        val current = settings.current
        val index = EFFECTS.indexOf(name)
        // ToneGenerator takes a volume of 0 to 100. Master 80 and effects 50 give 80 × 50 / 100 =
        // 40, and integer division drops any fraction.
        val volume = current.master * current.sfxVolume / 100
        // An unknown name, sound effects turned off, or a volume that rounds down to zero plays
        // nothing.
        if (!current.sfx || index < 0 || volume <= 0) return
        if (volume != tonesVolume) {
            tones?.release()
            tones = ToneGenerator(AudioManager.STREAM_MUSIC, volume)
            tonesVolume = volume
        }
        // TONE_DTMF_0 to TONE_DTMF_9 are consecutive constants, so the list order sets each tone:
        // win at index 7 plays TONE_DTMF_7.
        tones?.startTone(ToneGenerator.TONE_DTMF_0 + index, EFFECT_MILLIS)
    }

    /** Loops the track's tune while music is on; the track already playing goes on untouched. */
    fun musicFor(track: String) {
        // Music that was turned off stops here, on the next call, not at the moment the setting
        // changes.
        if (!settings.current.music) {
            stopMusic()
            return
        }
        // Asking for the track already playing returns before any rebuild, so the loop keeps its
        // place.
        if (track == musicTrack) return
        // An unknown track leaves whatever is playing now running.
        val notes = TUNES[track] ?: return
        stopMusic()
        val pcm = tune(notes)
        // In static mode the whole tune goes into one buffer sized to it, and it is written once
        // before play.
        music = AudioTrack.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build(),
            )
            .setAudioFormat(
                AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(SAMPLE_RATE)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build(),
            )
            .setTransferMode(AudioTrack.MODE_STATIC)
            .setBufferSizeInBytes(pcm.size)
            .build()
            .apply {
                write(pcm, 0, pcm.size)
                // Loop points count frames, and a 16-bit mono frame is two bytes. A loop count of
                // -1 repeats without end.
                setLoopPoints(0, pcm.size / 2, -1)
                play()
            }
        musicTrack = track
        // A new track would start at full gain, so the settings' volume is applied at once.
        refreshVolume()
    }

    /** Applies the current master and music volumes to the music playing. */
    fun refreshVolume() {
        val current = settings.current
        // Two percentages become a gain of 0 to 1: master 80 and music 50 give 80 × 50 / 10,000 =
        // 0.4.
        music?.setVolume(current.master * current.musicVolume / 10_000f)
    }

    private fun stopMusic() {
        music?.run {
            stop()
            release()
        }
        music = null
        // Cleared so that a later musicFor for the same track builds it again instead of returning
        // early.
        musicTrack = null
    }

    /** 16-bit little-endian mono samples: each note a quarter second of a soft sine. */
    private fun tune(notes: DoubleArray): ByteArray {
        // 22,050 / 4 gives 5,512 samples per note, with the half sample dropped. Four notes make
        // 5,512 × 4 × 2 = 44,096 bytes.
        val perNote = SAMPLE_RATE / 4
        val pcm = ByteArray(notes.size * perNote * 2)
        notes.forEachIndexed { n, frequency ->
            for (i in 0 until perNote) {
                // The phase restarts at each note. An amplitude of 6,000 stays within the signed
                // 16-bit range.
                val sample = (sin(2 * PI * frequency * i / SAMPLE_RATE) * 6_000).toInt()
                val at = (n * perNote + i) * 2
                // toByte keeps the low eight bits, and shifting right by 8 gives the high byte
                // with its sign.
                pcm[at] = sample.toByte()
                pcm[at + 1] = (sample shr 8).toByte()
            }
        }
        return pcm
    }

    private companion object {
        const val SAMPLE_RATE = 22_050
        const val EFFECT_MILLIS = 120
        /**
         * The order maps each name to a tone, so moving a name changes its tone. FeedbackTest
         * expects win at index 7 and nav at index 0.
         */
        val EFFECTS = listOf("nav", "shuffle", "card", "spin", "stop", "chip", "wheel", "win", "bonus", "achieve")
        /**
         * Four notes per track, repeated by the loop.
         */
        val TUNES = mapOf(
            "lobby" to doubleArrayOf(261.6, 329.6, 392.0, 329.6),
            "tables" to doubleArrayOf(220.0, 261.6, 329.6, 261.6),
            "reward" to doubleArrayOf(392.0, 493.9, 587.3, 493.9),
            "ember" to doubleArrayOf(293.7, 349.2, 440.0, 349.2),
            "aurora" to doubleArrayOf(329.6, 415.3, 493.9, 415.3),
        )
    }
}
