/*
 * Settings screen of the home menu: it builds a RecyclerView list of switch, button, text and
 * speed-test rows and hands user toggles to the injected presenter. Which rows appear depends on
 * the auth config, the device type, feature flags and the logger state. The presenter answers
 * through the SettingsView overrides, which sync switch states or store a speed-test result and IP
 * in the shared speedTestResult and ipAddress fields. Dependencies are injected in onCreate and
 * the binding exists only between onViewCreated and onDestroyView. The lazily built row objects
 * live as long as the fragment, so callbacks and language changes update the same instances.
 */
package com.lorranix.ngtv.ui.homemenu.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.TvContractCompat
import ua.timomega.tv.R
import com.lorranix.common.device.DeviceConfigHolder
import com.lorranix.common.device.DeviceType
import com.lorranix.core.AuthConfig
import com.lorranix.debuglogger.LoggerManager
import com.lorranix.debuglogger.data.LogEvent
import com.lorranix.debuglogger.ui.LoggerDebugActivity
import com.lorranix.ngtv.App
import com.lorranix.ngtv.initializereciever.ChannelWorker
import com.lorranix.ngtv.ui.homemenu.BaseHomeMenuFragment
import com.lorranix.ngtv.ui.homemenu.settings.items.SettingsItem
import com.lorranix.ngtv.ui.homemenu.settings.items.SettingsItem.ActionItem
import com.lorranix.ngtv.ui.homemenu.settings.items.SettingsItem.ButtonItem
import com.lorranix.ngtv.ui.homemenu.settings.items.SettingsItem.SpeedTestItem
import com.lorranix.ngtv.ui.homemenu.settings.items.SettingsItem.SwitchItem
import com.lorranix.ngtv.ui.homemenu.settings.items.SettingsItem.TextItem
import com.lorranix.omegatv.auth.di.AuthDatabase
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import databinding.SettingsBinding
import features.Features
import features.FeaturesManager
import utils.HtmlTagFormatter
import logging.AppLogger
import preferences.ApplicationPreferences
import recycler.ListDividerDecoration
import recycler.SettingsAdapter
import app.session.B2CSessionManager
import storage.AppStorage
import utils.ActivityUtils
import java.util.Locale
import javax.inject.Inject

class SettingsFragment : BaseHomeMenuFragment(), SettingsView {
    /**
     * The phone text is computed once, on first access, so a session that changes later is not
     * reflected in this row.
     */
    private val menuItemTextPhone: SettingsItem.TextItem by lazy {
        TextItem(R.string.homemenu_phone_title, getPhoneNumber(), id = 10)
    }
    private val menuItemSwitchAutoStart: SettingsItem.SwitchItem by lazy {
        SwitchItem(R.string.settings_autostart,
            listener = { presenter?.setStartChecked(it) },
            id = 20)
    }

    private val menuItemSwitchLitePlayer: SettingsItem.SwitchItem by lazy {
        SwitchItem(R.string.settings_use_lite_player,
            listener = { presenter?.setPlayerChecked(it) },
            id = 30)
    }

    private val menuItemSwitchCurrentProgram: SettingsItem.SwitchItem by lazy {
        SwitchItem(R.string.settings_show_current_program,
            listener = { presenter?.setProgramChecked(it) },
            id = 40)
    }
    private val menuItemSwitchDebugMode: SettingsItem.SwitchItem by lazy {
        SwitchItem(R.string.settings_debug_mode,
            listener = { presenter?.setDebugMode(it) },
            id = 50)
    }

    private val menuItemSwitchFullScreen: SettingsItem.SwitchItem by lazy {
        SwitchItem(R.string.settings_full_screen, { isFullScreen ->
            activity?.let { ActivityUtils.setFullScreen(it, isFullScreen) }
            presenter?.setScreenChecked(isFullScreen)
        }, id = 60)
    }

    private val menuItemSwitchGrandmaMode: SettingsItem.SwitchItem by lazy {
        SwitchItem(R.string.settings_grandma_mode, listener = {
            presenter?.setGrandmaEnabled(it)
        }, id = 70)
    }

    private val menuItemSwitchSendReports: SettingsItem.SwitchItem by lazy {
        SwitchItem(R.string.txt_send_debuglog_user_permission, {
            presenter?.setUserPermission(it)
        }, id = 71)
    }

    /**
     * Built with the logger's current overlay state. The listener ignores the value it receives:
     * it flips the logger's flag and then reads it back, so the row follows LoggerManager rather
     * than the tapped state.
     */
    private val menuItemSwitchDebugOverlay: SettingsItem.SwitchItem by lazy {
        val isOverlayEnabled = loggerManager.isOverlayEnabled()

        val item = SwitchItem(R.string.txt_debug_log_overlay,
            isChecked = isOverlayEnabled,
            id = 72)

        item.setListener {
            loggerManager.setOverlayEnabled(!loggerManager.isOverlayEnabled())
            item.isChecked = loggerManager.isOverlayEnabled()
        }

        item
    }

    private val menuItemButtonLogHistory: SettingsItem.ActionItem by lazy {
        ActionItem(R.string.debug_log_history, onClickJob = { openLoggerDebug() }, id = 73)
    }


    private val menuItemButtonResetDefault: SettingsItem.ButtonItem by lazy {
        ButtonItem(R.string.reset_to_default,
            onClickJob = { presenter?.resetSettings() },
            id = 80)
    }

    private val menuItemButtonOtvSpeed: SettingsItem.ButtonItem by lazy {
        ButtonItem(R.string.btn_speed_test, onClickJob = { startSpeedTest() }, id = 90)
    }

    /**
     * Not part of the initial menu; startSpeedTest inserts it through addItem. Its icon,
     * description, value and title are filled in by updateSpeedTestResult and showIpAddress.
     */
    private val menuItemSpeedTestResult: SettingsItem.SpeedTestItem by lazy {
        SpeedTestItem(id = 91)
    }

    private val menuItemButtonLogout: SettingsItem.ButtonItem by lazy {
        ButtonItem(R.string.logout,
            textColorRes = R.color.text_input_layout_color_error,
            onClickJob = { askForLogout() },
            id = 100)
    }

    @Inject
    lateinit var b2CSessionManager: B2CSessionManager

    @Inject
    lateinit var appStorage: AppStorage

    @Inject
    lateinit var deviceConfigHolder: DeviceConfigHolder

    @Inject
    lateinit var authConfig: AuthConfig

    @Inject
    lateinit var authDatabase: AuthDatabase

    /**
     * Both stay null until showSpeedResult runs. refreshLabels treats a non-null ipAddress as the
     * sign that there is a result to re-render after a language change.
     */
    private var speedTestResult: String? = null
    private var ipAddress: String? = null

    @Inject
    lateinit var featuresManager: FeaturesManager

    @Inject
    lateinit var channelWorker: ChannelWorker

    @Inject
    lateinit var applicationPreferences: ApplicationPreferences

    @Inject
    lateinit var loggerManager: LoggerManager

    /**
     * Every call site uses a safe call, so if injection does not set the presenter, the screen
     * still renders but toggles and buttons do nothing.
     */
    @Inject
    @JvmField
    var presenter: SettingsContract.SettingsPresenter? = null

    /**
     * Valid only between onViewCreated and onDestroyView; view access goes through safe calls, so
     * callbacks that arrive after the view is gone do nothing.
     */
    private var binding: SettingsBinding? = null

    private val items = mutableListOf<SettingsItem>()

    private var language = ""

    /**
     * Lets onAutoFocusChanged move focus to the saved language only the first time the autoFocus
     * view gains focus.
     */
    private var autoFocusPending = true

    /**
     * Tag used to find, reuse and remove the message dialog in childFragmentManager.
     */
    private val dialogTag = "MESSAGE"

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as App?)?.appComponent?.inject(this)
        AppLogger.get().d("SETTINGS")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflateView(inflater, container, savedInstanceState, R.layout.fragment_settings)
    }

    override fun onDestroyView() {
        // Any open dialog is removed before the binding is dropped; the lazy row objects survive,
        // so a new view binds the same items again.
        dismissMessageDialog()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter is attached before the binding exists, so a synchronous callback from it
        // can only update row objects. buildMenu must come after the bind because it needs the
        // recycler.
        presenter?.attachView(this)
        binding = SettingsBinding.bind(view)

        binding?.langUa?.setOnClickListener { onUkrainianClick(it) }
        binding?.langEn?.setOnClickListener { onEnglishClick(it) }

        binding?.autoFocus?.setOnFocusChangeListener { autoFocus, hasFocus ->
            onAutoFocusChanged(autoFocus, hasFocus)
        }
        buildMenu()
        // Restore language selection
        getSavedLanguageIndex()
    }

    override fun onFragmentReleased() {
        presenter?.unbindView()
    }

    override fun showError(error: String?) {
        showErrorDialog(error)
    }

    private fun onUkrainianClick(view: View?) {
        setLanguage("")
    }

    private fun onEnglishClick(view: View?) {
        setLanguage("")
    }

    private fun onAutoFocusChanged(autoFocus: View?, hasFocus: Boolean) {
        if (hasFocus && autoFocusPending) {
            autoFocusPending = false
            val index = getSavedLanguageIndex()
            requestFocusFor(index)
        }
    }

    private fun scrollToItem(menuItem: SpeedTestItem) {
        val position = items.indexOf(menuItem)
        if (position >= 0) {
            binding?.recycler?.scrollToPosition(position)
        }
    }

    private fun getPhoneNumber(): String {
        return b2CSessionManager.getSession()?.let { session ->
            if (session.phone.toString().length == 12) {
                HtmlTagFormatter().format(session.phone)
            } else {
                session.phone.toString()
            }
        } ?: ""
    }

    private fun showIpAddress() {
        if (ipAddress != null) {
            // The title becomes the localized IP label, a space and the address; with no address
            // the previous title stays.
            menuItemSpeedTestResult.title = getString(R.string.your_ip) + " " + ipAddress
        }
    }

    private fun setLanguage(language: String) {
        val resources = resources
        val metrics = resources.displayMetrics
        val configuration = resources.configuration
        // The locale is applied to the Resources configuration first, so that refreshLabels and
        // the channel rename below read strings in the new language.
        configuration.setLocale(Locale(language))

        resources.updateConfiguration(configuration, metrics)
        appStorage[AppStorage.APP_LANGUAGE] = language
        refreshLabels()
        updateChannelLanguage(language)
        val context = activity
        // Only a host activity that implements LanguageChangeListener is told about the change;
        // other hosts are skipped.
        if (context is LanguageChangeListener) {
            context.onLanguageChanged(language)
        }
        // Full rebind, so rows whose titles are given as resource ids are redrawn.
        binding?.recycler?.adapter?.notifyDataSetChanged()
        updateLanguageSelection(language)
    }


    private fun requestFocusFor(index: Int) {
        try {
            // Index 1 focuses langUa and index 2 focuses langEn; any other index, such as 0,
            // changes nothing and returns.
            when (index) {
                1 -> binding?.langUa?.requestFocus()
                2 -> binding?.langEn?.requestFocus()
            }
            return
        } catch (_: UninitializedPropertyAccessException) {
            // not ready yet, retried below
        } catch (_: RuntimeException) {
            // UninitializedPropertyAccessException is caught first because it is itself a
            // RuntimeException; any other runtime failure gives up without retrying.
            return
        }

        val view = view ?: return
        // Retries after 400 ms through the view's message queue, and only while a view exists.
        // Each retry can schedule another one if the same exception occurs again.
        view.postDelayed({ retryFocus(index) }, 400)
    }

    private fun retryFocus(index: Int) {
        requestFocusFor(index)
    }

    private fun updateLanguageSelection(language: String) {
        // langUa is selected when its tag equals the language and langEn always takes the opposite
        // state, so with a binding exactly one of the two is selected.
        binding?.langUa?.isSelected = binding?.langUa?.tag == language
        binding?.langEn?.isSelected = binding?.langUa?.isSelected != true
    }


    private fun updateSpeedTestResult() {
        if (speedTestResult != null) {
            // Decimal commas are turned into points, so "15,7" parses as 15.7. A non-null string
            // that still fails to parse leaves the row's icon and text unchanged.
            if (speedTestResult.orEmpty().replace(",", ".").toDoubleOrNull() != null) {
                // The value is truncated to an int before bucketing: 15.7 becomes 15 (norm), 9.9
                // becomes 9 (bad), 20.9 becomes 20 (norm) and 21.0 falls into good.
                val result = speedTestResult!!.replace(",", ".").toDouble().toInt()
                val kb = speedTestResult + " " + resources.getString(R.string.speed_test_kb)
                when {
                    result in 10..20 -> {
                        menuItemSpeedTestResult.icon = R.drawable.ic_conn_norm
                        menuItemSpeedTestResult.description = resources.getString(R.string.speed_test_norm)
                        menuItemSpeedTestResult.value = kb
                    }

                    result < 10 -> {
                        menuItemSpeedTestResult.icon = R.drawable.ic_conn_bad
                        menuItemSpeedTestResult.description = resources.getString(R.string.speed_test_bad)
                        menuItemSpeedTestResult.value = kb
                    }

                    else -> {
                        menuItemSpeedTestResult.icon = R.drawable.ic_conn_good
                        menuItemSpeedTestResult.description = resources.getString(R.string.speed_test_good)
                        menuItemSpeedTestResult.value = kb
                    }
                }
            }
        } else {
            // A missing result is shown as a failed test with an empty value.
            menuItemSpeedTestResult.icon = R.drawable.ic_conn_bad
            menuItemSpeedTestResult.description = resources.getString(R.string.speed_test_failed)
            menuItemSpeedTestResult.value = ""
        }

        // Uses the same comma normalization; a null or unparsable result counts as 0, so failed
        // tests are logged too.
        val speed =
            speedTestResult?.replace(",", ".")?.toFloatOrNull()
                ?: 0f
        // Readings below 10 are logged as SPEED_TEST events with the IP and the raw string; for
        // example, "9,5" gives 9.5 and is logged.
        if (speed < 10) {
            loggerManager.log(
                "" + ipAddress + "  speed:" + speedTestResult + " Mbit/s",
                LogEvent.EventType("SPEED_TEST")
            )
        }

        // Loading is cleared on every path, including the failed and unparsable ones.
        menuItemSpeedTestResult.isLoading = false
    }


    private fun setSwitchState(switchItem: SwitchItem, isChecked: Boolean) {
        // Writes only when the state differs, so repeated presenter callbacks leave an item that
        // already matches untouched.
        if (switchItem.isChecked != isChecked) {
            switchItem.isChecked = isChecked
        }
    }


    private fun showErrorDialog(error: String?) {
        showDialog(
            bundle = DialogBundle(
                message = " ${getString(R.string.error)} - $error",
                isCancelable = true,
                type = DialogType.ERROR,
                negativeButton = Pair(getString(R.string.dialog_seen)) {})
        )
    }

    private fun showDialog(bundle: DialogBundle) {
        (childFragmentManager.findFragmentByTag(dialogTag) as MessageFragment?)?.let {
            it.showBundle(bundle)
        } ?: run {
            MessageFragment.newInstance(
                bundle,
                object : DialogListener {
                    override fun onBackPressed() {
                        dismissMessageDialog()
                    }
                })
                .show(childFragmentManager, dialogTag)
        }
    }

    private fun askForLogout() {
        showDialog(
            DialogBundle(
                message = getString(R.string.dialog_logout),
                type = DialogType.INFORMATION,
                negativeButton = Pair(getString(R.string.dialog_no)) {},
                positiveButton = Pair(getString(R.string.dialog_yes)) {
                    // Only the Yes button unbinds the device and exits; the No button has an empty
                    // action.
                    presenter?.unbindDeviceAndExit()
                }
            )
        )
    }

    private fun refreshLabels() {
        binding?.langTitle?.text = resources.getString(R.string.homemenu_lang_title)
        binding?.langEn?.text = resources.getString(R.string.homemenu_lang_en)
        binding?.langUa?.text = resources.getString(R.string.homemenu_lang_ua)

        // When a result is stored, the IP title and the speed text are rebuilt so they pick up the
        // new language.
        if (ipAddress != null) {
            showIpAddress()
            updateSpeedTestResult()
        }
    }

    private fun updateChannelLanguage(language: String) {
        val row = Channel.Builder()
        val channelId: Long = channelWorker.getMediatekaChannelId()
        // A channel id of -1 skips the update; otherwise the channel row is rewritten with the
        // localized mediateka name.
        if (channelId != -1L) {
            context?.contentResolver?.update(
                TvContractCompat.buildChannelUri(channelId),
                row.setDisplayName(context?.getString(R.string.mediateka_name)).build()
                    .toContentValues(),
                null,
                null
            )
        }
    }

    /**
     * @return: Saved language index starting as 0
     */
    private fun getSavedLanguageIndex(): Int {
        // A storage failure is treated the same as having no saved language.
        val language = try {
            appStorage[AppStorage.APP_LANGUAGE].orEmpty()
        } catch (_: RuntimeException) {
            ""
        }
        // This call also refreshes the langUa/langEn selection, which is why onViewCreated calls
        // the method only for that side effect.
        updateLanguageSelection(language)
        return when (language) {
            "" -> 0
            "" -> 1
            "" -> 2
            else -> 2
        }
    }

    private fun startSpeedTest() {
        // The result row is shown in a loading state before the presenter is asked to load, so
        // showSpeedResult later fills a row that is already visible. addItem skips the insert when
        // an earlier test already added the row.
        menuItemSpeedTestResult.isLoading = true
        addItem(menuItemSpeedTestResult)
        presenter?.loadSettings()
        scrollToItem(menuItemSpeedTestResult)
    }

    fun buildMenu() {
        items.clear()
        // Needs a bound view, because the root context is asserted non-null for the divider.
        binding?.recycler?.addItemDecoration(ListDividerDecoration(binding?.root?.context!!))

        val deviceType = deviceConfigHolder.deviceConfig.deviceType

        // Phone and logout rows appear only for B2C; the autostart switch appears only for non-B2C
        // set-top boxes.
        if (authConfig.isOmegaB2c) {
            items.add(menuItemTextPhone)
        }
        if (authConfig.isOmegaB2c.not() && deviceType == DeviceType.STB) {
            items.add(menuItemSwitchAutoStart)
        }

        items.add(menuItemSwitchCurrentProgram)

        // The full-screen switch is offered on devices other than Android TV, and only when the
        // lite player is available.
        if (deviceType != DeviceType.AndroidTv && applicationPreferences.isLitePlayerAvailable)
            items.add(menuItemSwitchFullScreen)

        items.add(
            menuItemSwitchGrandmaMode
        )

        // Reset is added only if at least one switch row was added above.
        if (items.firstOrNull { it.type == SettingsItem.Type.SWITCH } != null)
            items.add(menuItemButtonResetDefault)
        items.add(menuItemButtonOtvSpeed)

        if (authConfig.isOmegaB2c) {
            items.add(
                menuItemButtonLogout
            )
        }

        if (featuresManager.isEnabled(Features.DEBUG_LOGGER_ENABLED) ) {
            items.add(menuItemSwitchSendReports)
        }

        // The overlay switch and the log-history action are listed only if the overlay is already
        // enabled when the menu is built.
        if (loggerManager.isOverlayEnabled()) {
            items.add(menuItemSwitchDebugOverlay)
            items.add(menuItemButtonLogHistory)
        }

        // The order in which rows are added does not set the display order; the list is sorted
        // with SettingsItem.comparator before it goes to a new SettingsAdapter.
        items.sortWith(SettingsItem.comparator)
        binding?.recycler?.adapter = SettingsAdapter().also { it.setItems(items) }
    }

    fun addItem(item: SettingsItem) {
        // Duplicates are ignored. After sorting again, the item's new position is reported to the
        // adapter as the insert index.
        if (!items.contains(item)) {
            items.add(item)
            items.sortWith(SettingsItem.comparator)
            val index = items.indexOf(item)
            if (index >= 0 && index <= items.lastIndex)
                binding?.recycler?.adapter?.notifyItemInserted(index)
        }
    }

    private fun dismissMessageDialog() {
        childFragmentManager.findFragmentByTag(dialogTag)?.let {
            // Only a resumed dialog is removed, followed by an immediate back-stack pop; a dialog
            // that is not resumed stays in place.
            if (it.isResumed) {
                childFragmentManager.beginTransaction().remove(it).commit()
                childFragmentManager.popBackStackImmediate()
            }
        }
    }

    /**
     * These presenter callbacks only sync row state through setSwitchState and do not call the
     * presenter back.
     */
    override fun setPlayerChecked(isChecked: Boolean) {
        setSwitchState(menuItemSwitchLitePlayer, isChecked)
    }

    override fun setGrandmaEnabled(isChecked: Boolean) {
        setSwitchState(menuItemSwitchGrandmaMode, isChecked)
    }

    override fun setStartChecked(isChecked: Boolean) {
        setSwitchState(menuItemSwitchAutoStart, isChecked)
    }

    override fun setScreenChecked(isChecked: Boolean) {
        setSwitchState(menuItemSwitchFullScreen, isChecked)
    }

    override fun setProgramChecked(isChecked: Boolean) {
        setSwitchState(menuItemSwitchCurrentProgram, isChecked)
    }

    override fun setUserPermission(isChecked: Boolean) {
        setSwitchState(menuItemSwitchSendReports, isChecked)
    }

    /**
     * The reading and IP are stored first because updateSpeedTestResult and showIpAddress read
     * those fields; the result row is then scrolled into view.
     */
    override fun showSpeedResult(speed: String, ip: String?) {
        speedTestResult = speed
        ipAddress = ip
        updateSpeedTestResult()
        showIpAddress()
        menuItemSpeedTestResult.isLoading = false
        scrollToItem(menuItemSpeedTestResult)
    }

    override fun setDebugMode(isChecked: Boolean) {
        setSwitchState(menuItemSwitchDebugMode, isChecked)
    }

    override fun clearSelection() {

    }

    override fun requestDefaultFocus() {
        // Focuses the button for the saved language index and retries while the view is not ready.
        requestFocusFor(getSavedLanguageIndex())
    }

    override val lifecycleOwner: LifecycleOwner?
        get() = this

    /**
     * Never consumes back presses, leaving them to the caller.
     */
    override fun isBackHandled(): Boolean {
        return false
    }

    fun openLoggerDebug() {
        // Opens the logger history screen as a separate activity; without a context nothing
        // happens.
        context?.startActivity(Intent(context, LoggerDebugActivity::class.java))
    }

    /**
     * Implemented by a host activity that wants to hear about language changes made in
     * setLanguage.
     */
    interface LanguageChangeListener {
        fun onLanguageChanged(language: String)
    }
}
