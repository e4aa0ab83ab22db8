package com.lorranix.ngtv.playdata

import android.os.Parcel
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.playback.PlaybackPersistState
import com.lorranix.ngtv.data.models.playback.ProgramPersistState
import com.lorranix.ngtv.data.models.playback.toPersited
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import com.lorranix.ngtv.domain.helpers.ParentalControlManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.ParentalStorage

/** P14 playback state saved and restored; P10 the PIN checks of parental control. */
@RunWith(RobolectricTestRunner::class)
class PersistAndParentalTest {

    @Test
    fun playbackStateSurvivesPersistingAndParcelling() {
        val state = PlaybackPersistState(4808, "Channel 5", ProgramPersistState("News", 7, 100, 200, 150))
        assertEquals(state, PlaybackPersistState.fromPersisted(state.toPersited()))
        assertEquals(mapOf(4808 to state), PlaybackPersistState.fromPersistedList(mapOf(4808 to state).toPersited()))
        assertNull(PlaybackPersistState.fromPersisted("{not json"))

        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(state, PlaybackPersistState.CREATOR.createFromParcel(parcel))
    }

    @Test
    fun pinIsVerifiedAgainstTheStoredOne() {
        val storage = ParentalStorage(RuntimeEnvironment.getApplication())
        val manager = ParentalControlManagerImpl(storage, AppAnalytics())
        val pending = manager.observeError().blockingFirst()
        assertTrue(manager.verifyPassword(ParentalStorage.DEFAULT_PIN, pending))
        assertFalse(manager.verifyPassword("1111", pending))

        manager.setPassword("1234")
        val changed = manager.observeError().blockingFirst()
        assertTrue(manager.verifyPassword("1234", changed))
        assertFalse(manager.verifyPassword(ParentalStorage.DEFAULT_PIN, changed))

        val channel = ChannelItem(1, "Channel 1", emptyMap(), "u", null, "1", null, "16:9", "default")
        assertTrue(manager.isChannelLocked(channel).blockingGet())
    }
}
