/*
 * A FrameLayout that inflates a dialog layout, finds its child views once, and redraws them from a
 * DialogBundle on request. bind() stores the bundle, storage, session manager and optional
 * listeners, then calls render(); updateBundle() swaps only the bundle and renders again. render()
 * makes every block visible, fills the head, icon, message, app info, buttons and support
 * contacts, then hands off to a per-type helper that hides the blocks that mode does not use.
 * Because render() reads appStorage and sessionManager through appInfo, bind() must run before
 * updateBundle() or render(), or the lateinit access throws.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lorranix.core.SessionManager
import ua.timomega.tv.R
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatvb2c.domain.model.Tariff
import formatting.DeviceTextFormatter
import packages.PackageManagerUtils
import storage.AppStorage

class DialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var head: TextView
    lateinit var icon: ImageView
    lateinit var headBlock: LinearLayout
    lateinit var buttonsBlock: LinearLayout
    lateinit var positiveButtonBlock: LinearLayout
    lateinit var negativeButtonBlock: LinearLayout
    lateinit var positiveButton: TextView
    lateinit var negativeButton: TextView
    lateinit var dividerButtonBlock: LinearLayout

    lateinit var pictBlock: LinearLayout

    lateinit var timerProgressBarBlock: LinearLayout
    lateinit var continueBlock: FrameLayout
    lateinit var messageBlock: FrameLayout
    lateinit var timerBlock: LinearLayout
    lateinit var progressBarBlock: LinearLayout
    lateinit var infoBlock: LinearLayout

    lateinit var infoAppBlock: LinearLayout
    lateinit var infoSupportBlock: LinearLayout
    lateinit var supportPhone: TextView
    lateinit var supportUrl: TextView

    lateinit var appStorage: AppStorage

    lateinit var timerMinutes: TextView
    lateinit var timerSeconds: TextView

    lateinit var continueIv: ImageView
    lateinit var continueHead: TextView

    lateinit var continueProgramHead: TextView
    lateinit var continueProgramText: TextView
    lateinit var continueProgramDate: TextView
    lateinit var continueProgressBar: ProgressBar
    lateinit var continueProgramTime: TextView
    lateinit var message: TextView

    lateinit var appVersion: TextView
    lateinit var appPackage: TextView
    lateinit var uniq: TextView
    lateinit var tariff: TextView

    /**
     * Set only when bind() gets a non-null listener; the button click handlers in render() call
     * it, and reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var backListener: DialogListener
    /**
     * Called by showReconnectTimer(), which render() runs for RECONNECT bundles, so a RECONNECT
     * bundle must come with a StartListener at some bind().
     */
    lateinit var startListener: StartListener
    /**
     * Every render reads this bundle, and the button click handlers read it again when a click
     * happens.
     */
    lateinit var dialogBundle: DialogBundle

    lateinit var sessionManager: SessionManager

    init {
        // The layout is attached to this view first, so every findViewById below can find its
        // child; each lookup runs once and the fields hold the views for later renders.
        inflate(context, R.layout.dialog_view, this)
        head = findViewById(R.id.dialog_head)
        icon = findViewById(R.id.dialog_pict)
        headBlock = findViewById(R.id.dialog_head_block)
        positiveButtonBlock = findViewById(R.id.dialog_positive_button_block)
        negativeButtonBlock = findViewById(R.id.dialog_negative_button_block)
        dividerButtonBlock = findViewById(R.id.dialog_button_divider_block)
        buttonsBlock = findViewById(R.id.dialog_buttons_block)
        pictBlock = findViewById(R.id.dialog_pict_block)
        continueBlock = findViewById(R.id.continue_block)
        messageBlock = findViewById(R.id.message_block)
        timerProgressBarBlock = findViewById(R.id.dialog_timer_progressbar_block)
        timerBlock = findViewById(R.id.dialog_timer_block)
        progressBarBlock = findViewById(R.id.dialog_progressbar_block)
        infoBlock = findViewById(R.id.dialog_info_block)
        infoAppBlock = findViewById(R.id.dialog_app_info_block)
        infoSupportBlock = findViewById(R.id.dialog_support_info_block)
        supportPhone = findViewById(R.id.dialog_support_phone)
        supportUrl = findViewById(R.id.dialog_support_url)
        positiveButton = findViewById(R.id.dialog_positive_button)
        negativeButton = findViewById(R.id.dialog_negative_button)
        timerMinutes = findViewById(R.id.dialog_timer_minutes)
        timerSeconds = findViewById(R.id.dialog_timer_seconds)
        continueIv = findViewById(R.id.continue_iv)
        continueHead = findViewById(R.id.continue_head)
        continueProgramHead = findViewById(R.id.continue_program_head)
        continueProgramText = findViewById(R.id.continue_program_text)
        continueProgramDate = findViewById(R.id.continue_program_date)
        continueProgressBar = findViewById(R.id.continue_progress)
        continueProgramTime = findViewById(R.id.continue_time)
        message = findViewById(R.id.dialog_message)

        // App info
        appVersion = findViewById(R.id.dialog_app_version)
        appPackage = findViewById(R.id.dialog_app_package)
        uniq = findViewById(R.id.dialog_uniq)
        tariff = findViewById(R.id.dialog_tariff)
    }

    /* SWITCH BETWEEN DIFFERENT CONTENT WRAPPERS, BASED ON CURRENT DIALOG STATUS */

    private fun showContinueProgram() {
        // Only continueBlock stays shown here, because render() just made it visible; the head,
        // message, info and timer areas are hidden.
        timerProgressBarBlock.visibility = View.GONE
        messageBlock.visibility = View.GONE
        infoBlock.visibility = View.GONE
        headBlock.visibility = View.GONE
        val glide = Glide.with(context)
        glide.load(dialogBundle.programInfo?.channelImageUrl).into(continueIv)
        continueProgramHead.text = dialogBundle.programInfo?.channelName
        continueProgramText.text = dialogBundle.programInfo?.programName
        continueProgramDate.text = dialogBundle.programInfo?.timeRange
        continueProgramTime.text = dialogBundle.programInfo?.durationText
        // With null programInfo both max and progress become 0, so the bar shows empty.
        continueProgressBar.setMax(dialogBundle.programInfo?.duration?.toInt() ?: 0)
        // Progress is divided by 1000 before use, so progress 90000 with duration 120 shows 90 of
        // 120, three quarters full.
        continueProgressBar.setProgress(dialogBundle.programInfo?.let { (it.progress / 1000).toInt() }
            ?: 0)
    }

    private fun showTimeshiftUnavailable() {

        // Reuses the continue block but drops its date, time and progress bar; render() makes
        // those three visible again on the next bundle.
        timerProgressBarBlock.visibility = View.GONE
        messageBlock.visibility = View.GONE
        infoBlock.visibility = View.GONE
        headBlock.visibility = View.GONE

        val glide = Glide.with(context)
        glide.load(dialogBundle.programInfo?.channelImageUrl).into(continueIv)
        // The same string also serves as the TIMESHIFT_UNAVAILABLE title in titleFor().
        continueHead.text = resources.getString(R.string.dialog_timeshift_unavailable)
        continueProgramHead.text = dialogBundle.programInfo?.channelName
        continueProgramText.text = dialogBundle.programInfo?.programName
        continueProgressBar.visibility = View.GONE
        continueProgramTime.visibility = View.GONE
        continueProgramDate.visibility = View.GONE
    }

    /**
     * The fallback for ERROR, ACTIVATION_ERROR and any other type render() does not list: the
     * head, message and info areas stay as render() left them.
     */
    private fun hideContinueBlocks() {
        continueBlock.visibility = View.GONE
        timerProgressBarBlock.visibility = View.GONE
    }


    /**
     * Keeps the timer/progress wrapper but hides the countdown inside it; used for
     * ERROR_PROGRESSBAR.
     */
    private fun showTimerProgressOnly() {
        continueBlock.visibility = View.GONE
        timerProgressBarBlock.visibility = View.VISIBLE
        timerBlock.visibility = View.GONE
    }

    /**
     * Both paths hide the continue, head and info blocks. With true the outer timer/progress
     * wrapper stays and only timerBlock is hidden; with false the whole wrapper is hidden.
     */
    private fun showInfoBlocks(showTimer: Boolean) {
        continueBlock.visibility = View.GONE
        headBlock.visibility = View.GONE
        infoBlock.visibility = View.GONE
        if (showTimer) {
            timerBlock.visibility = View.GONE
        } else {
            timerProgressBarBlock.visibility = View.GONE
        }
    }

    /**
     * Used for DOWNLOAD_PROGRESSBAR; timerProgressBarBlock is left visible from render(), only the
     * countdown inside it is hidden.
     */
    private fun hideTimerAndInfoBlocks() {
        timerBlock.visibility = View.GONE
        continueBlock.visibility = View.GONE
        headBlock.visibility = View.GONE
        infoBlock.visibility = View.GONE
    }


    /**
     * Requires startListener to have been set through bind(); otherwise this throws before
     * the start request.
     */
    fun showReconnectTimer() {
        timerProgressBarBlock.visibility = View.VISIBLE
        continueBlock.visibility = View.GONE
        // render() reaches this for every RECONNECT bundle, so each updateBundle() with that type
        // asks the listener to start again.
        startListener.onStartRequested()
    }


    @SuppressLint("SetTextI18n")
    fun setTimerDigits(digit: Int) {
        // Seconds are padded to two characters: 7 shows "07", 12 shows "12"; values of 100 or more
        // print in full.
        if (digit >= 10) {
            timerSeconds.text = digit.toString()
        } else {
            timerSeconds.text = "0$digit"
        }
    }

    fun setTimerMinutes(digit: String) {
        // Minutes go in as the caller formatted them, with no padding.
        timerMinutes.text = digit
    }

    /* UPDATE THE VIEW WITH CURRENT AUTH ERROR DATA */

    fun updateBundle(dialogBundle: DialogBundle) {
        // Replaces the bundle but keeps the storage, session manager and listeners from the last
        // bind().
        this.dialogBundle = dialogBundle
        render()
    }

    //bind all available tv data to suitable resource ids
    fun bind(
        dialogBundle: DialogBundle,
        appStorage: AppStorage,
        sessionManager: SessionManager,
        listener: DialogListener? = null,
        startListener: StartListener? = null,
    ) {
        this.dialogBundle = dialogBundle
        this.appStorage = appStorage
        this.sessionManager = sessionManager
        // A null listener keeps whatever listener an earlier bind() set, so rebinding without
        // listeners does not clear them.
        if (listener != null) backListener = listener
        if (startListener != null) this.startListener = startListener
        render()
    }

    /**
     * Every block starts visible, as the layout has it, so one that an earlier bundle hid comes
     * back after updateBundle(); here and in the type handlers the bundle hides what it lacks.
     */
    fun render() {
        listOf(headBlock, messageBlock, continueBlock, timerProgressBarBlock, timerBlock, infoBlock, infoSupportBlock,
            uniq, tariff, buttonsBlock, positiveButtonBlock, dividerButtonBlock, negativeButtonBlock, negativeButton,
            continueProgressBar, continueProgramTime, continueProgramDate).forEach { it.visibility = View.VISIBLE }
        // Head
        val headText = "${titleFor(dialogBundle.type)}${
            if (dialogBundle.authError != null)
                " (${dialogBundle.authError?.errorCode})"
            else
                ""
        }"
        // The title and optional error code are upper-cased together, e.g. an ERROR bundle with
        // code 401 shows the error title followed by " (401)", all in capitals.
        head.text = headText.uppercase()
        // Icon
        icon.setImageDrawable(drawableFor(dialogBundle.type))
        message.text = dialogBundle.message
        // Activation errors are red; any other bundle takes the layout's color again.
        if (dialogBundle.type == DialogType.ACTIVATION_ERROR) {
            message.setTextColor(Color.RED)
        } else {
            message.setTextColor(ContextCompat.getColor(context, R.color.dialog_text))
        }
        val contextNonNull = this.context
        val applicationContext = contextNonNull?.applicationContext
        // Info
        val packageName = applicationContext?.packageName
        appPackage.text = packageName

        // appInfo is a getter, so this one read builds a fresh AppInfo: package lookup, session
        // read and tariff JSON parse on every render.
        val appInfo = appInfo
        appVersion.text = appInfo.appVersion
        appPackage.text = appInfo.appPackage
        // The uniq row is hidden when the session or its userId is null; render() makes it visible
        // again for the next bundle.
        if (appInfo.uniq != null) {
            uniq.text = appInfo.uniq
        } else {
            uniq.visibility = GONE
        }
        // The tariff row hides when no tariff is stored or the stored JSON has no name.
        if (appInfo.tariff != null) {
            tariff.text = appInfo.tariff
        } else {
            tariff.visibility = GONE
        }

        // Buttons
        val currentPositiveAction = dialogBundle.positiveButton
        if (currentPositiveAction != null) {
            positiveButton.text = currentPositiveAction.first
            // The handler reads dialogBundle when clicked rather than the captured pair, so it
            // runs the action of the current bundle; for DOWNLOAD_PROGRESSBAR it reveals the
            // progress bar and keeps the dialog open instead of calling onBackPressed().
            positiveButton.setOnClickListener {
                dialogBundle.positiveButton?.second?.invoke()
                if (dialogBundle.type == DialogType.DOWNLOAD_PROGRESSBAR) {
                    progressBarBlock.visibility = View.VISIBLE
                } else {
                    backListener.onBackPressed()
                }
            }
        } else {
            // Without a positive button the divider goes too, so no lone separator sits beside the
            // negative button.
            positiveButtonBlock.visibility = View.GONE
            dividerButtonBlock.visibility = View.GONE
        }
        val currentNegativeAction = dialogBundle.negativeButton
        if (currentNegativeAction != null) {
            negativeButton.text = currentNegativeAction.first
            // The negative action always runs before onBackPressed(), whatever the type.
            negativeButton.setOnClickListener {
                dialogBundle.negativeButton?.second?.invoke()
                backListener.onBackPressed()
            }
        } else {
            negativeButton.visibility = View.GONE
            negativeButtonBlock.visibility = View.GONE
            dividerButtonBlock.visibility = View.GONE
        }
        // With neither button the whole row is hidden, not just its two halves.
        if (dialogBundle.positiveButton == null && dialogBundle.negativeButton == null) {
            buttonsBlock.visibility = View.GONE
        }

        val currentAuthError = dialogBundle.authError
        // Support contacts need a company on the auth error; only the first phone is shown, and an
        // empty phone list leaves the phone text null.
        if (currentAuthError?.company != null) {
            val phones = dialogBundle.authError?.company?.phones
            supportPhone.text = phones?.firstOrNull()
            supportUrl.text = dialogBundle.authError?.company?.url
        } else {
            infoSupportBlock.visibility = View.GONE
        }
        // The type dispatch runs after the common fill so each helper can hide blocks that the
        // reset at the top of render() made visible.
        when (dialogBundle.type) {
            DialogType.INFORMATION -> showInfoBlocks(false)
            DialogType.RECONNECT -> showReconnectTimer()
            DialogType.TIMESHIFT_UNAVAILABLE -> showTimeshiftUnavailable()
            DialogType.ERROR_PROGRESSBAR -> showTimerProgressOnly()
            DialogType.INFORMATION_PROGRESSBAR -> showInfoBlocks(true)
            DialogType.DOWNLOAD_PROGRESSBAR -> hideTimerAndInfoBlocks()
            DialogType.INFORMATION_CONTINUE -> showContinueProgram()
            /*ERROR, ACTIVATION_ERROR*/ else -> hideContinueBlocks()
        }
        positiveButton.requestFocus()
    }


    /**
     * Each branch loads through AppCompatResources and the !! makes a failed load throw instead of
     * leaving the icon empty.
     */
    private fun drawableFor(type: DialogType?): Drawable {
        return when (type) {

            DialogType.RECONNECT -> {
                AppCompatResources.getDrawable(context, R.drawable.dialog_reconnect)!!
            }
            DialogType.DOWNLOAD_PROGRESSBAR,
            DialogType.INFORMATION,
            DialogType.INFORMATION_PROGRESSBAR,
            DialogType.INFORMATION_CONTINUE -> {
                AppCompatResources.getDrawable(context, R.drawable.dialog_info)!!
            }
            DialogType.TIMESHIFT_UNAVAILABLE,
            DialogType.ERROR,
            DialogType.ERROR_PROGRESSBAR,
            -> {
                AppCompatResources.getDrawable(context, R.drawable.dialog_error)!!
            }
            // A null type gets the error icon, while any type not listed, such as
            // ACTIVATION_ERROR, falls to the info icon below.
            null -> {
                AppCompatResources.getDrawable(context, R.drawable.dialog_error)!!
            }
            else -> AppCompatResources.getDrawable(context, R.drawable.dialog_info)!!
        }
    }

    /**
     * Types not listed, including ACTIVATION_ERROR and null, get the generic attention title.
     */
    private fun titleFor(type: DialogType?): String {
        return when (type) {
            DialogType.RECONNECT -> resources.getString(R.string.dialog_head_reconnect)
            DialogType.INFORMATION,
            DialogType.INFORMATION_PROGRESSBAR,
            DialogType.INFORMATION_CONTINUE,
            DialogType.DOWNLOAD_PROGRESSBAR -> resources.getString(R.string.dialog_head_info)
            DialogType.ERROR,
            DialogType.ERROR_PROGRESSBAR -> resources.getString(R.string.dialog_head_error)
            DialogType.TIMESHIFT_UNAVAILABLE -> resources.getString(R.string.dialog_timeshift_unavailable)
            else -> resources.getString(R.string.dialog_head_attention)
        }
    }

    /**
     * Not called by render(), so the caller must invoke it after a render; the next render() shows
     * these blocks again.
     */
    fun hideTimerAndButtons() {
        timerBlock.visibility = View.GONE
        buttonsBlock.visibility = View.GONE
        continueBlock.visibility = View.GONE
    }

    val appInfo: AppInfo
        get() {
            val packageName = context.packageName ?: ""
            // The package manager is asked through PackageManagerUtils.getPackageInfoCompat, and a
            // null package manager leaves pInfo null.
            val pInfo = context.packageManager?.let {
                with(PackageManagerUtils) { it.getPackageInfoCompat(packageName) }
            }
            // Both modes fall back to an empty version when the package info is missing
            val version = pInfo?.versionName
                ?: if (appStorage.getBoolean(AppStorage.B2C_MODE)) "" else ""

            // The !! throws if the application context is null.
            val appPackageName = context.applicationContext?.packageName!!
            val session = sessionManager.currentSession
            val formattedUniqString: String? = session?.userId?.let { DeviceTextFormatter.format(it) }
            // Gson returns null for a null stored string, which hides the tariff row; malformed
            // JSON makes fromJson throw and render() fails with it.
            val tariffName = Gson().fromJson(
                appStorage.getString(AppStorage.KEY_TARIFF),
                Tariff::class.java,
            )?.name

            return AppInfo(version, appPackageName, formattedUniqString, tariffName)
        }
}
