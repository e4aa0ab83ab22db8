package com.lorranix.ngtv.contracts;

import android.app.Activity;

import com.lorranix.ngtv.data.models.channel.ChannelItem;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Parental control: the PIN that guards blocked channels, asked for in a dialog before a blocked
 * channel plays, a channel is blocked or unblocked, or the playlist changes.
 */
public interface ParentalControl {

    interface ParentalControlManager {

        /** What the PIN is asked for. */
        enum RequestType {
            Play, Block, Unblock, ChangePlaylist
        }

        /** The activity whose fragment manager shows the PIN dialog. */
        void attachActivity(Activity activity);

        /** True when both are given and origin is the stored PIN. */
        boolean verifyPassword(String origin, String input);

        void setPassword(String password);

        void unlock();

        void release();

        void reset();

        Single<Boolean> isChannelAllowed(ChannelItem channel);

        Single<Boolean> isChannelBlocked(ChannelItem channel);

        Single<Boolean> isChannelLocked(ChannelItem channel);

        boolean isPasswordCorrect(String password);

        boolean isActive();

        Observable<Boolean> observeUnlocked();

        Observable<String> observePassword();

        /** The answer of the PIN dialog to the pending request. */
        void requestAccess(RequestType type, String channelName, boolean isChanged);
    }
}
