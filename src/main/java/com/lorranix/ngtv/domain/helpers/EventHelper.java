/*
 * Turns app events into styled toasts through static methods that share one context and one
 * main-looper Handler, both set by init, which also styles the shared AppToast config. postToast
 * and postResToast choose a private show helper from the notification type and the center flag and
 * post it to the main thread, so the toast is built there whatever thread raised the request.
 * handleEvent maps fixed event names to string resources with preset flags, and
 * showParentalNotification formats a channel name into a block or unblock message. Two change-type
 * fields gate the playlist and EPG result toasts.
 */
package com.lorranix.ngtv.domain.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import androidx.core.content.res.ResourcesCompat;

import com.lorranix.ngtv.contracts.SourceContract;

import toast.AppToast;

import ua.timomega.tv.R;

public class EventHelper {
    /**
     * Set only by init and used directly by every show helper and by showParentalNotification, so
     * init must run first.
     */
    private static Context appContext;
    /**
     * Main-looper Handler from init; posting through it moves each toast's creation and show onto
     * the UI thread.
     */
    private static Handler mainHandler;
    /**
     * Read and cleared only in the UPDATE_EPG_ERROR case, whose toast appears only while this
     * equals CHANGE_SOURCE.
     */
    private static SourceContract.ConfigurationChangeType epgChangeType;
    /**
     * Counterpart for UPDATE_CHANNELS_COMPLETE: that event shows its toast only while this equals
     * CHANGE_SOURCE, and clears it afterwards.
     */
    private static SourceContract.ConfigurationChangeType playlistChangeType;

    /**
     * ResourcesCompat.getFont throws NotFoundException for a missing font; that case and a null
     * result both fall back to Typeface.DEFAULT, so the config never receives null.
     */
    private static Typeface getAppFont(Context context) {
        Typeface fontTypeFace = null;
        try {
            fontTypeFace = ResourcesCompat.getFont(context, R.font.nunito_bold);
        } catch (Resources.NotFoundException ignored) {
        }
        return fontTypeFace != null ? fontTypeFace : Typeface.DEFAULT;
    }

    /**
     * Must run before any toast method, since they use mainHandler and appContext directly; a
     * second call replaces both and applies the style again.
     */
    public static void init(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
        appContext = context;
        configureToastStyle(context);
    }

    /**
     * Reads accent and text colors, the font and a pixel text size from resources and hands them
     * to the AppToast config builder, committed by the final apply call.
     */
    private static void configureToastStyle(Context context) {
        AppToast.Config.getInstance()
                .setAccentColor(context.getResources()
                        .getColor(R.color.color_accent))
                .setTextColor(context.getResources()
                        .getColor(R.color.default_text_color))
                .setTypeface(getAppFont(context))
                .setTextSize(context.getResources()
                        .getDimensionPixelSize(R.dimen.default_header_text_size))
                .apply();
    }

    /**
     * The Centered helpers pass Gravity.CENTER with zero x and y offsets, while the others use
     * AppToast's default placement; all six string helpers run inside Runnables posted to
     * mainHandler.
     */
    private static void showInfoToastCentered(String message, int duration, boolean successIcon) {
        AppToast.infoAt(appContext, message, duration, successIcon, Gravity.CENTER, 0, 0).show();
    }

    private static void showInfoToast(String message, int duration, boolean successIcon) {
        AppToast.info(appContext, message, duration, successIcon).show();
    }

    private static void showErrorToastCentered(String message, int duration, boolean successIcon) {
        AppToast.errorAt(appContext, message, duration, successIcon, Gravity.CENTER, 0, 0).show();
    }

    private static void showErrorToast(String message, int duration, boolean successIcon) {
        AppToast.error(appContext, message, duration, successIcon).show();
    }

    private static void showSuccessToastCentered(String message, int duration, boolean successIcon) {
        AppToast.successAt(appContext, message, duration, successIcon, Gravity.CENTER, 0, 0).show();
    }

    private static void showSuccessToast(String message, int duration, boolean successIcon) {
        AppToast.success(appContext, message, duration, successIcon).show();
    }

    /**
     * Resource-id versions of the info and error helpers, called only from postResToast; no
     * success version exists for resource ids.
     */
    private static void showInfoToastResCentered(int resId, int duration, boolean successIcon) {
        AppToast.infoResAt(appContext, resId, duration, successIcon, Gravity.CENTER, 0, 0).show();
    }

    private static void showInfoToastRes(int resId, int duration, boolean successIcon) {
        AppToast.infoRes(appContext, resId, duration, successIcon).show();
    }

    private static void showErrorToastResCentered(int resId, int duration, boolean successIcon) {
        AppToast.errorResAt(appContext, resId, duration, successIcon, Gravity.CENTER, 0, 0).show();
    }

    private static void showErrorToastRes(int resId, int duration, boolean successIcon) {
        AppToast.errorRes(appContext, resId, duration, successIcon).show();
    }

    /**
     * Resource-id counterpart of postToast: only INFORMATION and ERROR have branches, so SUCCESS
     * and the other types post nothing, though hidePrevious still hides the current toast.
     */
    private static void postResToast(int resId,
                                     TypeNotification type,
                                     boolean hidePrevious,
                                     boolean showSuccessIcon,
                                     boolean center,
                                     int duration) {

        // Runs at once on the calling thread, while the new toast is only posted, so the hide
        // comes before the new show.
        if (hidePrevious) {
            AppToast.hideCurrent();
        }

        // Type picks the style and center picks the placement; for example, ERROR with center true
        // posts showErrorToastResCentered with the captured resId, duration and icon flag.
        switch (type) {
            case INFORMATION: {
                if (center) {
                    mainHandler.post(() -> EventHelper.showInfoToastResCentered(resId, duration, showSuccessIcon));
                } else {
                    mainHandler.post(() -> EventHelper.showInfoToastRes(resId, duration, showSuccessIcon));
                }
                break;
            }
            case ERROR: {
                if (center) {
                    mainHandler.post(() -> EventHelper.showErrorToastResCentered(resId, duration, showSuccessIcon));
                } else {
                    mainHandler.post(() -> EventHelper.showErrorToastRes(resId, duration, showSuccessIcon));
                }
                break;
            }
        }
    }

    /**
     * Public entry for literal messages: INFORMATION, ERROR and SUCCESS have branches, NORMAL,
     * WARNING and CUSTOM reach none, and a null type throws when the switch reads it.
     */
    public static void postToast(String message,
                                 TypeNotification type,
                                 boolean hidePrevious,
                                 boolean showSuccessIcon,
                                 boolean center,
                                 int duration) {

        if (hidePrevious) {
            AppToast.hideCurrent();
        }

        switch (type) {
            case INFORMATION: {
                if (center) {
                    mainHandler.post(() -> EventHelper.showInfoToastCentered(message, duration, showSuccessIcon));
                } else {
                    mainHandler.post(() -> EventHelper.showInfoToast(message, duration, showSuccessIcon));
                }
                break;
            }
            case ERROR: {
                if (center) {
                    mainHandler.post(() -> EventHelper.showErrorToastCentered(message, duration, showSuccessIcon));
                } else {
                    mainHandler.post(() -> EventHelper.showErrorToast(message, duration, showSuccessIcon));
                }
                break;
            }
            case SUCCESS: {
                if (center) {
                    mainHandler.post(() -> EventHelper.showSuccessToastCentered(message, duration, showSuccessIcon));
                } else {
                    mainHandler.post(() -> EventHelper.showSuccessToast(message, duration, showSuccessIcon));
                }
                break;
            }
        }
    }

    /**
     * Package-private and called from ParentalControlManagerImpl; the channel name fills the
     * resource's format argument on the calling thread. Both events give a centered info toast
     * that hides the current one, without the icon and with duration 0; other names do nothing.
     */
    static void showParentalNotification(String eventName, String channelName) {
        switch (eventName) {
            case "CHANNEL_BLOCKED":
                EventHelper.postToast(appContext.getResources()
                                .getString(R.string.parental_control_channel_blocked, channelName),
                        TypeNotification.INFORMATION, true, false, true, 0);
                break;
            case "CHANNEL_UNBLOCKED":
                EventHelper.postToast(appContext.getResources()
                                .getString(R.string.parental_control_channel_unblocked, channelName),
                        TypeNotification.INFORMATION, true, false, true, 0);
                break;
        }
    }

    /**
     * Names are matched exactly and case-sensitively against the cases below; an unknown name does
     * nothing and a null name throws from the string switch. Every case posts through
     * postResToast.
     */
    public static void handleEvent(String eventName) {
        switch (eventName) {
            // Arguments after the type are hidePrevious, showSuccessIcon, center and duration;
            // this case hides the current toast and shows a centered info toast without the icon.
            case "NO_MORE_CHANNELS_IN_CATEGORY":
                EventHelper.postResToast(R.string.error_one_channel_in_current_category,
                        TypeNotification.INFORMATION,
                        true,
                        false,
                        true,
                        0);
                break;
            case "PERMISSION_DENIED":
                EventHelper.postResToast(R.string.error_permission_denied,
                        TypeNotification.ERROR,
                        true,
                        true,
                        false,
                        0);
                break;
            // hidePrevious is false here, so a toast already showing is not hidden first; the two
            // change-type cases at the end do the same.
            case "NEW_PASSWORD_SAVED":
                EventHelper.postResToast(R.string.new_password_saved,
                        TypeNotification.INFORMATION,
                        false,
                        true,
                        false,
                        0);
                break;
            // The six surface cases share one style, a centered info toast without the icon that
            // replaces the current one; only the resource differs.
            case "SURFACE_FILL":
                EventHelper.postResToast(R.string.surface_fill,
                        TypeNotification.INFORMATION,
                        true,
                        false,
                        true,
                        0);
                break;
            case "SURFACE_FIT_HORIZONTAl":
                EventHelper.postResToast(R.string.surface_fit_horizontal,
                        TypeNotification.INFORMATION,
                        true,
                        false,
                        true,
                        0);
                break;
            case "SURFACE_FIT_VERTICAL":
                EventHelper.postResToast(R.string.surface_fit_vertical,
                        TypeNotification.INFORMATION,
                        true,
                        false,
                        true,
                        0);
                break;
            case "SURFACE_ORIGINAL":
                EventHelper.postResToast(R.string.surface_original,
                        TypeNotification.INFORMATION,
                        true,
                        false,
                        true,
                        0);
                break;
            case "SURFACE_FOUR_TO_THREE":
                EventHelper.postResToast(R.string.surface_4x3,
                        TypeNotification.INFORMATION,
                        true,
                        false,
                        true,
                        0);
                break;
            case "SURFACE_SIXTEEN_TO_NINE":
                EventHelper.postResToast(R.string.surface_16x9,
                        TypeNotification.INFORMATION,
                        true,
                        false,
                        true,
                        0);
                break;
            case "RESET_SETTINGS":
                EventHelper.postResToast(R.string.reset_settings_to_default,
                        TypeNotification.INFORMATION,
                        true,
                        true,
                        false,
                        0);
                break;
            // Centered error with the icon; APP_UPDATE_ERROR below is also a centered error, but
            // without it.
            case "TIMESHIFT_UNAVAILABLE":
                EventHelper.postResToast(R.string.timeshift_error,
                        TypeNotification.ERROR,
                        true,
                        true,
                        true,
                        0);
                break;
            case "RESET_SOURCE":
                EventHelper.postResToast(R.string.reset_playlist,
                        TypeNotification.INFORMATION,
                        true,
                        true,
                        false,
                        0);
                break;
            // The three app-update cases are all centered and replace the current toast; LATER and
            // LATEST_VERSION are info toasts with the icon.
            case "APP_UPDATE_LATER":
                EventHelper.postResToast(R.string.app_update_not_available,
                        TypeNotification.INFORMATION,
                        true,
                        true,
                        true,
                        0);
                break;
            case "APP_UPDATE_ERROR":
                EventHelper.postResToast(R.string.update_app_error,
                        TypeNotification.ERROR,
                        true,
                        false,
                        true,
                        0);
                break;
            case "APP_UPDATE_LATEST_VERSION":
                EventHelper.postResToast(R.string.app_updated_to_latest_version,
                        TypeNotification.INFORMATION,
                        true,
                        true,
                        true,
                        0);
                break;
            case "UPDATE_CHANNELS_COMPLETE":
                // Only a CHANGE_SOURCE playlistChangeType shows the success toast, with duration 1
                // rather than the 0 used elsewhere; any other value or null shows nothing.
                if (playlistChangeType != null && playlistChangeType.equals(SourceContract.ConfigurationChangeType.CHANGE_SOURCE)) {
                    EventHelper.postResToast(R.string.successful_upload_playlist,
                            TypeNotification.INFORMATION,
                            false,
                            true,
                            false,
                            1);
                    // Cleared after showing, so a second completion shows nothing until the field
                    // is set to CHANGE_SOURCE again.
                    playlistChangeType = null;
                }
                break;
            case "UPDATE_EPG_ERROR":
                // Same gate for EPG errors: shown once for a CHANGE_SOURCE epgChangeType and then
                // cleared; with null or another value the error is silent.
                if (epgChangeType != null && epgChangeType.equals(SourceContract.ConfigurationChangeType.CHANGE_SOURCE)) {
                    EventHelper.postResToast(R.string.error_downloading_epg,
                            TypeNotification.ERROR,
                            false,
                            true,
                            false,
                            1);

                    epgChangeType = null;
                }
                break;

        }
    }

    public enum TypeNotification {
        NORMAL, INFORMATION, ERROR, SUCCESS, WARNING, CUSTOM
    }
}
