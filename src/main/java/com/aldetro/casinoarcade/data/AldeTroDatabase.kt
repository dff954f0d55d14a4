package com.aldetro.casinoarcade.data

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Changing any entity here needs a higher version, or Room rejects the stored schema on open.
 */
@Database(
    entities = [
        ProfileEntity::class,
        CounterEntity::class,
        FavoriteEntity::class,
        GameRoundEntity::class,
        GameStatEntity::class,
        PendingRoundEntity::class,
        CreditTransactionEntity::class,
    ],
    version = 3,
    exportSchema = false,
)
abstract class AldeTroDatabase : RoomDatabase() {
    /**
     * All tables are reached through this single DAO.
     */
    abstract fun dao(): CasinoDao
}
