/*
 * Immutable display data for one RowAdapter row; a negative progress hides its bar.
 */
package com.aldetro.casinoarcade.features.shell

data class RowUi(val id: String, val title: String, val body: String, val progress: Int, val action: String?, val enabled: Boolean)
