/*
 * Declares the Room database that registers fourteen entity tables at schema version 1 and reaches
 * all of them through one DAO.
 */
package com.aldetro.casinoarcade.data

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Changing any listed entity's columns needs a higher version, because Room checks the stored
 * schema against this declaration when it opens.
 */
@Database(
    entities = [
        WalletAccountEntity::class,
        CreditTransactionEntity::class,
        ProfileEntity::class,
        FavoriteEntity::class,
        GameRoundEntity::class,
        GameStatEntity::class,
        CounterEntity::class,
        MetaTextEntity::class,
        AchievementEntity::class,
        CollectionEntity::class,
        QuestEntity::class,
        WheelStateEntity::class,
        WheelHistoryEntity::class,
        PendingRoundEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
abstract class AldeTroDatabase : RoomDatabase() {
    abstract fun dao(): CasinoDao
}
