package com.lorranix.omegatv.auth.di

import androidx.room.Database
import androidx.room.RoomDatabase
import com.lorranix.omegatv.auth.data.api.response.ApiAnswerBase
import com.lorranix.omegatv.auth.data.api.response.DeviceBindInfo
import com.lorranix.omegatv.auth.domain.model.AuthInfo
import dao.AuthDao

/**
 * The auth store: the last answer of the activation server, what the device's binding said and
 * the identity the device logs in with. Room builds it from AuthDatabase_Impl.
 */
@Database(entities = [ApiAnswerBase::class, DeviceBindInfo::class, AuthInfo::class], version = 2)
abstract class AuthDatabase : RoomDatabase() {

    abstract fun getAuthDao(): AuthDao

    /** Forgets the device's answers, binding and identity (its next login starts afresh). */
    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    companion object {
        const val NAME = "auth.db"
        private val TABLES = listOf("ApiAnswerBase", "DeviceBindInfo", "AuthInfo")
    }
}
