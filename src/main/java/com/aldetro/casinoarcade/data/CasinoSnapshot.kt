package com.aldetro.casinoarcade.data

/**
 * The wallet with today's quests, recent transactions and wheel history, as one emission.
 */
data class CasinoSnapshot(
    val wallet: WalletAccountEntity?,
    val quests: List<QuestEntity>,
    val transactions: List<CreditTransactionEntity>,
    val wheelHistory: List<WheelHistoryEntity>,
)
