/*
 * Builds the home-menu payment screen: a list of settings rows for the contract phone, a balance
 * card with a pay button, and a promocode input, shown in a recycler through SettingsAdapter.
 * onCreate injects dependencies, onViewCreated creates PaymentViewModel, assembles the rows,
 * subscribes to its LiveData and calls loadContent, and onStart then calls loadData. The user
 * observer fills the balance rows and swaps the progress spinner for the list. Rows are held in
 * menuItems, which is re-sorted with SettingsItem.comparator on every insert so adapter positions
 * match the list.
 */
package com.lorranix.ngtv.ui.homemenu.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.lorranix.core.AuthConfig
import com.lorranix.ngtv.ui.homemenu.BaseHomeMenuFragment
import com.lorranix.ngtv.ui.homemenu.settings.items.SettingsItem
import com.lorranix.ngtv.ui.main.PlaybackActivity
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import com.lorranix.omegatvb2c.domain.model.User

import com.lorranix.ngtv.App

import databinding.FragmentPaymentsBinding

import javax.inject.Inject

import app.session.B2CSessionManager

import recycler.SettingsAdapter
import recycler.ListDividerDecoration

import ua.timomega.tv.R

class PaymentFragment : BaseHomeMenuFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var b2CSessionManager: B2CSessionManager

    @Inject
    lateinit var authConfig: AuthConfig

    private var binding: FragmentPaymentsBinding? = null
    private val dialogTag = "MESSAGE"

    private val menuItems = mutableListOf<SettingsItem>()
    private lateinit var viewModel: PaymentViewModel

    /**
     * Each row is one lazily built instance, so addMenuItem and removeMenuItem can find it again
     * with contains.
     */
    private val menuItemContractNumber: SettingsItem.Info by lazy {
        SettingsItem.Info(
            titleResId = R.string.homemenu_phone_title,
            currentValue = "",
            order = 10,
        )
    }
    /**
     * bindUser replaces this handler with the balance or tariff action once a user arrives.
     */
    private val menuItemButtonPay: SettingsItem.Button by lazy {
        SettingsItem.Button(
            titleResId = R.string.payment_charge_button,
            onClick = { onPayClick(it) },
            order = 45,
        )
    }
    /**
     * Rows start empty and are filled by bindUser. First access also creates menuItemButtonPay.
     */
    private val menuItemBalance: SettingsItem.Details by lazy {
        SettingsItem.Details(
            titleResId = R.string.homemenu_balance_head,
            currentValue = "",
            order = 20,
            rows = listOf(),
            button = menuItemButtonPay,
        )
    }
    /**
     * The bound reference reads viewModel when the item is first built, so this must not happen
     * before onViewCreated assigns viewModel.
     */
    private val menuItemPromocode: SettingsItem.Input by lazy {
        SettingsItem.Input(
            R.string.homemenu_promocode_head, R.string.payment_promocode_hint, 50,
            onTextEntered = viewModel::activatePromocode,
            order = 1
        )
    }
    private val menuItemSubscribePremium: SettingsItem.Button by lazy {
        SettingsItem.Button(R.string.subscribe_premium_tariff, onClick = ::subscribePremium, order = 60)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as App).appComponent.inject(this)
        logger.debug("onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logger.debug("onCreateView start")
        return inflater.inflate(R.layout.fragment_payments, container, false).also {
            logger.debug("onCreateView end")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the destroyed view from being held. Every later use goes
        // through binding?.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // This runs after onViewCreated, so viewModel is already assigned. It reloads on every
        // start.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPaymentsBinding.bind(view)

        viewModel = ViewModelProvider(this, viewModelFactory)[PaymentViewModel::class.java]

        // This is a no-op when the item is not in the list.
        removeMenuItem(menuItemSubscribePremium)
        addMenuItem(menuItemPromocode)
        updateContractNumber()

        with(viewModel) {
            infoMessage.observe(viewLifecycleOwner, ::showInfoDialog)
            clearPromocode.observe(viewLifecycleOwner, ::clearPromocodeInput)
            actionMessage.observe(viewLifecycleOwner, ::showActionDialog)
        }

        // The spinner stays up until the first user emission reaches bindUser.
        showProgress()
        viewModel.user.observe(viewLifecycleOwner, ::bindUser)
        menuItems.sortWith(SettingsItem.comparator)
        binding?.recycler?.apply {
            addItemDecoration(ListDividerDecoration(view.context))
            adapter = SettingsAdapter().apply {
                setItems(menuItems)
            }
        }

        viewModel.loadContent()
    }

    fun updateContractNumber() {
        // With no session, the phone row is not added.
        b2CSessionManager.getSession()?.let {
            menuItemContractNumber.currentValue = it.phone.toString()
            addMenuItem(menuItemContractNumber)
        }
    }

    override fun onShown() {
    }

    override fun onHidden() {
    }

    private fun showProgress() {
        binding?.progress?.isVisible = true
        binding?.recycler?.isVisible = false
    }

    private fun showContent() {
        binding?.progress?.isVisible = false
        binding?.recycler?.isVisible = true
        // A full refresh is needed because bindUser changes the balance rows in place, which
        // item-level notifications would not redraw.
        binding?.recycler?.adapter?.notifyDataSetChanged()
    }

    private fun clearPromocodeInput(event: Boolean) {
        // A false event leaves the entered text as it is.
        if (event) {
            menuItemPromocode.text = ""
        }
    }

    private fun showActionDialog(message: String) {
        showDialog(
            DialogBundle(
                message,
                positiveButton = getString(R.string.dialog_seen) to {
                    (activity as PlaybackActivity).playbackController.refresh()
                },
                type = DialogType.INFORMATION
            )
        )
    }

    private fun bindUser(user: User) {
        val currency = getString(R.string.payment_fragment_currency)
        // For a balance of 12.5, this gives "12.5" followed by the currency string.
        val currentBalance = "${user.balance} $currency"
        val daysLeft =
            "${user.currentTariff.daysLeft} ${getString(R.string.payment_days_short)}"
        val rows = listOf(
            getString(R.string.homemenu_balance_current_tariff) to user.currentTariff.name,
            getString(R.string.homemenu_balance_head) to currentBalance,
            getString(R.string.homemenu_balance_days_left) to daysLeft
        )
        menuItemBalance.rows = rows
        showContent()

        // The cost and name are copied into locals so the click lambda keeps this user's values.
        val cost = user.currentTariff.pricePerMonth
        val tariffName = user.currentTariff.name

        // A free tariff only offers topping up the balance
        if (user.currentTariff.pricePerMonth == 0.0f) {
            // With a price of exactly 0.0f the button tops up the balance. With a price of 99.0 it
            // calls purchaseTariff(99.0, name).
            menuItemButtonPay.onClick = { chargeBalance() }
        } else {
            menuItemButtonPay.onClick = { purchaseTariff(cost, tariffName) }
        }
        // On later user emissions the item is already listed, so nothing is inserted. The in-place
        // rows were redrawn by showContent.
        addMenuItem(menuItemBalance)
    }

    private fun chargeBalance() {
        viewModel.payBalance()
    }

    private fun purchaseTariff(cost: Float, tariffName: String) {
        viewModel.purchase(cost, tariffName)
    }

    private fun onPayClick(value: Boolean) {
    }

    private fun showInfoDialog(message: String) {
        showDialog(
            DialogBundle(
                message,
                positiveButton = getString(R.string.dialog_seen) to { onInfoDismissed() },
                type = DialogType.INFORMATION
            )
        )
    }

    private fun subscribePremium(value: Boolean) {
        viewModel.subscribe()
    }

    private fun onInfoDismissed() {
    }

    private fun dismissDialog() {
        childFragmentManager.findFragmentByTag(dialogTag)?.let {
            childFragmentManager
                .beginTransaction()
                .remove(it)
                .commit()
            // Running the removal at once lets the next showDialog find no tagged fragment and
            // open a new dialog.
            childFragmentManager.executePendingTransactions()
        }
    }

    private fun showDialog(params: DialogBundle) {
        // If a dialog with this tag is already present, the new message is dropped rather than
        // queued.
        childFragmentManager.findFragmentByTag(dialogTag).run {
            if (this == null) {
                val dialogFragment =
                    MessageFragment.newInstance(params, backListener = object : DialogListener {
                        override fun onBackPressed() {
                            dismissDialog()
                        }
                    })
                dialogFragment.show(childFragmentManager, dialogTag)
            }
        }
    }

    override fun onFragmentReleased() {
    }

    override fun isBackHandled() = false

    fun removeMenuItem(menuItem: SettingsItem) {
        if (menuItems.contains(menuItem)) {
            // The index is taken before removal, because notifyItemRemoved needs the old position.
            val index = menuItems.indexOf(menuItem)
            menuItems.remove(menuItem)
            binding?.recycler?.adapter?.notifyItemRemoved(index)
        }
    }

    fun addMenuItem(menuItem: SettingsItem) {
        if (!menuItems.contains(menuItem)) {
            menuItems.add(menuItem)
            // The new item can land anywhere after sorting, so its index is looked up again for
            // the insert notification.
            menuItems.sortWith(SettingsItem.comparator)
            binding?.recycler?.adapter?.notifyItemInserted(menuItems.indexOf(menuItem))
        }
    }

    companion object {
    }
}
