/*
 * Gates channel actions behind a PIN dialog: isChannelLocked, isChannelBlocked and
 * isChannelAllowed either answer true at once or show a ParentalDialogFragment and return a
 * SingleSubject that requestAccess completes, and each new request completes the previous open one
 * with false. Three flags, true at start, say whether Play, Block and Unblock still need the PIN;
 * a granted request clears its flag so repeats skip the dialog, and unlock or release restores all
 * three. attachActivity must precede any request that shows the dialog.
 */
package com.lorranix.ngtv.domain.helpers;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager;
import com.lorranix.ngtv.data.models.channel.ChannelItem;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import com.lorranix.ngtv.ui.parentalcontrol.ParentalDialogFragment;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;

import storage.ParentalStorage;

import utils.Strings;

public class ParentalControlManagerImpl implements ParentalControlManager {
    private final ParentalStorage parentalStorage;
    private final AppAnalytics analytics;
    /**
     * While true, a blocked channel needs the PIN to play; a granted Play request sets it false,
     * and the change is reported through statusSubject.
     */
    private boolean playAllowed = true;
    /**
     * Block and Unblock counterparts: while false, those requests succeed at once with a notice
     * and an analytics event, and no dialog.
     */
    private boolean blockAllowed = true;
    private boolean unblockAllowed = true;
    /**
     * Supplies the fragment manager; it is null after reset or release until attachActivity, and
     * showDialog dereferences it.
     */
    private Activity activity;
    private ParentalDialogFragment dialog;
    /**
     * The open request or null; completed with requestAccess's isChanged value, or with false when
     * a newer request supersedes it.
     */
    private SingleSubject<Boolean> pendingResult;
    /**
     * Emits each new playAllowed value, false after a Play grant and true on unlock or release; as
     * a PublishSubject it replays nothing to late subscribers.
     */
    private PublishSubject<Boolean> statusSubject = PublishSubject.create();

    public ParentalControlManagerImpl(ParentalStorage parentalStorage, AppAnalytics analytics) {//parental control storage
        this.parentalStorage = parentalStorage;
        this.analytics = analytics;
    }

    private Single<Boolean> startRequest(RequestType requestType, ChannelItem channel) {//type of request
        pendingResult = SingleSubject.create();
        showDialog(requestType, channel);//show input pin dialog
        return pendingResult;//true if all is good
    }

    private void dismissDialog() {
        if (dialog == null) {
            dialog = activity != null && activity.getFragmentManager() != null
                    ? (ParentalDialogFragment) activity.getFragmentManager()
                    .findFragmentByTag("ParentalControlDialog") : null;//get fragment with pin dialog
        }
        if (dialog != null) {
            if (dialog.getFragmentManager() != null) {// a prompt of a destroyed activity is gone with it
                dialog.dismissAllowingStateLoss();//dismiss dialog
            }
            dialog = null;
        }
    }

    private void setBlockAllowed(boolean blockAllowed) {
        this.blockAllowed = blockAllowed;
    }

    private void setPlayAllowed(boolean playAllowed) {
        this.playAllowed = playAllowed;
        statusSubject.onNext(playAllowed);//notify
    }

    private void setUnblockAllowed(boolean unblockAllowed) {
        this.unblockAllowed = unblockAllowed;
    }

    @Override
    public void attachActivity(Activity activity) {
        this.activity = activity;
        // A prompt the framework restored belongs to the activity before; this one asks anew.
        Fragment restored = activity.getFragmentManager().findFragmentByTag("ParentalControlDialog");
        if (restored != null) {
            // commitNowAllowingStateLoss removes it synchronously even after state was saved, so
            // later tag lookups cannot return the stale prompt.
            activity.getFragmentManager().beginTransaction().remove(restored).commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean verifyPassword(String origin, String input) {
        // Both strings must be non-empty; then only origin is checked against the stored password,
        // and input is tested for emptiness alone.
        return !(Strings.isEmpty(input) || Strings.isEmpty(origin)) && isPasswordCorrect(origin);
    }

    @Override
    public void setPassword(String password) {
        parentalStorage.savePassword(Strings.encode(password));//set new pin
    }

    @Override
    public void unlock() {
        // The prompt goes first, then all three flags return to true, with setPlayAllowed emitting
        // true; the open subject is dropped without being completed.
        dismissDialog();//dismiss dialog
        setPlayAllowed(true);
        setBlockAllowed(true);
        setUnblockAllowed(true);
        pendingResult = null;
    }

    @Override
    public void release() {
        activity = null;
        unlock();
    }

    @Override
    public void reset() {
        // Unlike release, leaves the flags and statusSubject untouched; dismissal happens while
        // activity is still set, so a tag lookup is possible.
        dismissDialog();//dismiss dialog
        activity = null;
        pendingResult = null;
    }

    @Override
    public Single<Boolean> isChannelAllowed(ChannelItem channel) {
        if (pendingResult != null) {
            pendingResult.onSuccess(false);
        }
        // Example: the first call shows the Unblock prompt; requestAccess(Unblock, name, true)
        // clears unblockAllowed, so the next call shows the unblock notice and returns true
        // without a prompt.
        if (unblockAllowed) {
            return startRequest(RequestType.Unblock, channel);//start request dialog for showing pin input dialog
        } else {
            onChannelUnblocked(channel.getName());
            return Single.just(true);
        }
    }

    @Override
    public Single<Boolean> isChannelBlocked(ChannelItem channel) {
        if (pendingResult != null) {
            pendingResult.onSuccess(false);
        }
        if (blockAllowed) {
            return startRequest(RequestType.Block, channel);//start request dialog for showing pin input dialog
        } else {
            onChannelBlocked(channel.getName());
            return Single.just(true);
        }
    }

    @Override
    public Single<Boolean> isChannelLocked(ChannelItem channel) {
        if (pendingResult != null) {
            pendingResult.onSuccess(false);
            dismissDialog();//the superseded request's prompt goes with it
        }
        // Only blocked channels are gated, and once a Play grant clears playAllowed every channel
        // passes without a prompt until unlock.
        if (channel.isBlocked() && playAllowed) {
            return startRequest(RequestType.Play, channel);//start request dialog for showing pin input dialog
        } else {
            return Single.just(true);
        }
    }

    private void onChannelBlocked(final String channelName) {
        EventHelper.showParentalNotification("CHANNEL_BLOCKED", channelName);
        analytics.logParentalControl(RequestType.Block.toString());
    }

    private void onChannelUnblocked(final String channelName) {
        EventHelper.showParentalNotification("CHANNEL_UNBLOCKED", channelName);
        analytics.logParentalControl(RequestType.Unblock.toString());
    }

    private void showDialog(RequestType type, ChannelItem channel) {
        // Any open prompt goes first; the fragment gets the request type and, only for a non-null
        // channel, its name, under the tag that dismissDialog and attachActivity look up.
        dismissDialog();
        Bundle args = new Bundle();
        args.putSerializable("requestType", type);
        if (channel != null) {
            args.putString("channelName", channel.getName());
        }
        dialog = new ParentalDialogFragment();
        dialog.setArguments(args);
        dialog.show(activity.getFragmentManager(), "ParentalControlDialog");

    }

    @Override
    public boolean isPasswordCorrect(String password) {
        String storedPassword = parentalStorage.getPassword();
        String enc = Strings.encode(password);
        return storedPassword != null && storedPassword.equals(enc);
    }

    @Override
    public boolean isActive() {
        return playAllowed;
    }

    @Override
    public Observable<Boolean> observeUnlocked() {
        return statusSubject;
    }

    @Override
    public Observable<String> observePassword() {
        return parentalStorage.observePassword();
    }

    @Override
    public void requestAccess(RequestType type, String channelName, boolean isChanged) {
        if (pendingResult == null) return;
        pendingResult.onSuccess(isChanged);
        if (!isChanged || type == null) {
            return;
        }
        // Each granted type clears its own flag so later requests of that type skip the dialog;
        // Play emits on statusSubject and logs analytics, while Block and Unblock show a notice
        // and log through their helpers.
        switch (type) {
            case Play: {
                setPlayAllowed(false);
                analytics.logParentalControl(RequestType.Play.toString());
            }
            break;
            case Block: {
                setBlockAllowed(false);
                onChannelBlocked(channelName);
            }
            break;
            case Unblock: {
                setUnblockAllowed(false);
                onChannelUnblocked(channelName);
            }
            break;
        }
    }

}
