/*
 * Records one credit movement per row, with the balance before and after it, tied to a round
 * through roundKey.
 */
package com.aldetro.casinoarcade.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index lets queries by roundKey avoid a full scan.
 */
@Entity(tableName = "credit_transactions", indices = [Index("roundKey")])
data class CreditTransactionEntity(
    @PrimaryKey val id: String,
    val roundKey: String,
    val type: String,
    val amount: Long,
    val balanceBefore: Long,
    val balanceAfter: Long,
    val timestamp: Long,
    val source: String,
)
