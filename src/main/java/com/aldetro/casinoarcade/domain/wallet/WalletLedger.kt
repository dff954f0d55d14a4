/*
 * Applies wallet commands to an immutable WalletSnapshot as pure functions and returns a new
 * snapshot plus the ledger entries that explain the change. initial builds the first state and its
 * seed entry. apply checks the key, then dispatches on the command type to one private handler,
 * and every handler builds its entries through entry. Nothing is stored here, so the caller must
 * pass in the keys already used and save the returned snapshot and entries.
 */
package com.aldetro.casinoarcade.domain.wallet

object WalletLedger {
    const val INITIAL_BALANCE = 100_000L
    const val TOP_UP_THRESHOLD = 20_000L

    /**
     * Returns a snapshot with all counters at zero and one INITIAL entry going from 0 to
     * INITIAL_BALANCE under a fixed id.
     */
    fun initial(timestamp: Long): Pair<WalletSnapshot, LedgerEntry> {
        val snapshot = WalletSnapshot(
            balance = INITIAL_BALANCE,
            totalEarned = 0L,
            totalSpent = 0L,
            roundsPlayed = 0,
            lastReward = 0L,
            dailyCreditsReceived = 0L,
        )
        val entry = LedgerEntry(
            id = "seed:initial:INITIAL",
            roundKey = "seed:initial",
            type = "INITIAL",
            amount = INITIAL_BALANCE,
            balanceBefore = 0L,
            balanceAfter = INITIAL_BALANCE,
            timestamp = timestamp,
            source = "practice_seed",
        )
        return snapshot to entry
    }

    fun apply(
        snapshot: WalletSnapshot,
        existingKeys: Set<String>,
        command: WalletCommand,
    ): WalletApplyResult {
        // The blank check runs first, so a blank key is rejected even when the blank key is in
        // existingKeys.
        if (command.key.isBlank()) return WalletApplyResult.Rejected("Missing transaction key")
        // A repeated key returns the snapshot unchanged with no entries, so replaying a command
        // has no effect.
        if (command.key in existingKeys) return WalletApplyResult.Duplicate(snapshot)
        // The when has no else branch because it covers every WalletCommand subtype, so adding a
        // subtype will not compile until a branch is added here.
        return when (command) {
            is WalletCommand.SettleRound -> settle(snapshot, command)
            is WalletCommand.PayReturn -> payReturn(snapshot, command)
            is WalletCommand.Grant -> grant(snapshot, command)
            is WalletCommand.SetBalance -> setBalance(snapshot, command)
            is WalletCommand.Debit -> debit(snapshot, command)
        }
    }

    private fun settle(snapshot: WalletSnapshot, command: WalletCommand.SettleRound): WalletApplyResult {
        if (command.bet <= 0L) return WalletApplyResult.Rejected("Bet must be positive")
        if (command.win < 0L) return WalletApplyResult.Rejected("Win cannot be negative")
        // This check runs before anything changes, and a bet equal to the balance passes and
        // leaves 0.
        if (snapshot.balance < command.bet) return WalletApplyResult.Insufficient(snapshot.balance, command.bet)
        var balance = snapshot.balance - command.bet
        // For example, with a balance of 1000, a bet of 200 and a win of 500, the DEBIT entry goes
        // 1000→800 and the CREDIT entry goes 800→1300. Both entries share the key, and their ids
        // differ by type.
        val entries = mutableListOf(
            entry(command.key, "DEBIT", command.bet, snapshot.balance, balance, command.timestamp, command.source),
        )
        // A zero win adds no CREDIT entry but still sets lastReward to 0 and counts the round.
        if (command.win > 0L) {
            val before = balance
            balance += command.win
            entries += entry(command.key, "CREDIT", command.win, before, balance, command.timestamp, command.source)
        }
        val next = snapshot.copy(
            balance = balance,
            totalEarned = snapshot.totalEarned + command.win,
            totalSpent = snapshot.totalSpent + command.bet,
            roundsPlayed = snapshot.roundsPlayed + 1,
            lastReward = command.win,
        )
        return WalletApplyResult.Applied(next, entries)
    }

    private fun payReturn(snapshot: WalletSnapshot, command: WalletCommand.PayReturn): WalletApplyResult {
        // credit moves the balance, while earned is added separately to totalEarned. The round is
        // counted, and totalSpent is left unchanged.
        if (command.credit < 0L || command.earned < 0L) return WalletApplyResult.Rejected("Return cannot be negative")
        val before = snapshot.balance
        val balance = before + command.credit
        val next = snapshot.copy(
            balance = balance,
            totalEarned = snapshot.totalEarned + command.earned,
            roundsPlayed = snapshot.roundsPlayed + 1,
            lastReward = command.credit,
        )
        return WalletApplyResult.Applied(
            next,
            listOf(entry(command.key, "PAYOUT", command.credit, before, balance, command.timestamp, command.source)),
        )
    }

    private fun grant(snapshot: WalletSnapshot, command: WalletCommand.Grant): WalletApplyResult {
        // Only a daily grant also adds to dailyCreditsReceived. Every grant counts toward
        // totalEarned and sets lastReward.
        if (command.amount <= 0L) return WalletApplyResult.Rejected("Grant must be positive")
        val before = snapshot.balance
        val balance = before + command.amount
        return WalletApplyResult.Applied(
            snapshot.copy(
                balance = balance,
                totalEarned = snapshot.totalEarned + command.amount,
                lastReward = command.amount,
                dailyCreditsReceived = snapshot.dailyCreditsReceived + if (command.daily) command.amount else 0L,
            ),
            listOf(entry(command.key, "CREDIT", command.amount, before, balance, command.timestamp, command.source)),
        )
    }

    private fun setBalance(snapshot: WalletSnapshot, command: WalletCommand.SetBalance): WalletApplyResult {
        if (command.newBalance < 0L) return WalletApplyResult.Rejected("Balance cannot be negative")
        // delta can be negative. For example, going from 5000 to 100000 records +95000 and sets
        // lastReward to 95000, while going from 5000 to 0 records −5000 and keeps the old
        // lastReward. No totals change.
        val delta = command.newBalance - snapshot.balance
        val type = if (command.source == "top_up") "TOP_UP" else "RESET"
        val next = snapshot.copy(
            balance = command.newBalance,
            lastReward = if (delta > 0L) delta else snapshot.lastReward,
        )
        return WalletApplyResult.Applied(
            next,
            listOf(entry(command.key, type, delta, snapshot.balance, command.newBalance, command.timestamp, command.source)),
        )
    }

    private fun debit(snapshot: WalletSnapshot, command: WalletCommand.Debit): WalletApplyResult {
        if (command.amount <= 0L) return WalletApplyResult.Rejected("Debit must be positive")
        // Unlike settle, this handler changes only balance and totalSpent, not roundsPlayed or
        // lastReward.
        if (snapshot.balance < command.amount) return WalletApplyResult.Insufficient(snapshot.balance, command.amount)
        val balance = snapshot.balance - command.amount
        return WalletApplyResult.Applied(
            snapshot.copy(
                balance = balance,
                totalSpent = snapshot.totalSpent + command.amount,
            ),
            listOf(entry(command.key, "DEBIT", command.amount, snapshot.balance, balance, command.timestamp, command.source)),
        )
    }

    /**
     * The id is the key followed by the type, which stays unique within one command because
     * settle's two entries use DEBIT and CREDIT.
     */
    private fun entry(
        sourceKey: String,
        type: String,
        amount: Long,
        before: Long,
        after: Long,
        timestamp: Long,
        source: String,
    ): LedgerEntry = LedgerEntry(
        id = "$sourceKey:$type",
        roundKey = sourceKey,
        type = type,
        amount = amount,
        balanceBefore = before,
        balanceAfter = after,
        timestamp = timestamp,
        source = source,
    )
}
