/*
 * Room DAO storing an ApiAnswerBase, a DeviceBindInfo and an AuthInfo. Inserts overwrite a row
 * that clashes on its key; reads return the first row, or null for an empty table. Calls block, so
 * Room rejects them on the main thread unless main-thread queries are allowed.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorranix.omegatv.auth.data.api.response.ApiAnswerBase
import com.lorranix.omegatv.auth.data.api.response.DeviceBindInfo
import com.lorranix.omegatv.auth.domain.model.AuthInfo

/**
 * One row each (id 1): a new value replaces the stored one.
 */
@Dao
interface AuthDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertApiAnswer(answer: ApiAnswerBase)

    @Query("SELECT * FROM ApiAnswerBase LIMIT 1")
    fun getApiAnswer(): ApiAnswerBase?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDeviceBindInfo(info: DeviceBindInfo)

    @Query("SELECT * FROM DeviceBindInfo LIMIT 1")
    fun getDeviceBindInfo(): DeviceBindInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAuthInfo(info: AuthInfo)

    @Query("SELECT * FROM AuthInfo LIMIT 1")
    fun getAuthInfo(): AuthInfo?
}
