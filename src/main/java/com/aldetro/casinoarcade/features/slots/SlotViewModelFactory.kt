/*
 * Builds a SlotViewModel for a given game id, casting it to whatever ViewModel type the provider
 * requests.
 */
package com.aldetro.casinoarcade.features.slots

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SlotViewModelFactory(private val app: Application, private val gameId: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SlotViewModel(app, gameId) as T
}
