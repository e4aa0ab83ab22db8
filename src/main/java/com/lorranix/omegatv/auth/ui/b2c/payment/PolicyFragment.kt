/*
 * Shows the policy URL in a WebView and closes through a PolicyListener. The URL is kept in the
 * arguments set by newInstance. The view is inflated in onCreateView, the back callback and close
 * button are wired in onViewCreated, and the WebView is set up and loaded in onResume. The back
 * callback is registered with the activity's dispatcher only while the view exists, so back
 * reaches the listener only while the page is shown.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.lorranix.omegatv.auth.ui.LayoutIds
import com.lorranix.omegatv.auth.ui.ViewIds

class PolicyFragment : Fragment() {

    /** A fragment the system recreates (rotation, process restore) gets no listener: back pops it. */
    var policyListener: PolicyListener = PolicyListener { parentFragmentManager.popBackStack() }
    lateinit var webView: WebView
    /**
     * Throws when the arguments are missing or have no url, as with a fragment made by the plain
     * constructor.
     */
    val url: String
        get() = requireArguments().getString("url")!!

    /**
     * Returns a new fragment, not the receiver; the URL is kept in its arguments, so a recreated
     * fragment still has it, and the listener in a field.
     */
    fun newInstance(
        policyListener: PolicyListener,
        url: String
    ) = PolicyFragment().apply {
        this.policyListener = policyListener
        arguments = Bundle().apply { putString("url", url) }
    }

    /**
     * Enabled from creation. While registered, it makes hasEnabledCallbacks true in the host
     * activity, so back closes this page instead of reaching the tariff fragment.
     */
    private val backCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                policyListener.onClose()
            }
        }

    private fun loadPage() {
        webView.loadUrl(url)
        webView.requestFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val layoutView = inflater.inflate(LayoutIds.fragment_policy, container, false)
        webView = layoutView.findViewById(ViewIds.web_view)
        return layoutView
    }

    /**
     * Removing the callback here keeps a fragment without a view from consuming back presses.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        backCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the page is set up and loaded again each time the fragment
        // returns to the foreground.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.isScrollbarFadingEnabled = true
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = false

        webView.settings.apply {
            allowFileAccess = false
            allowContentAccess = true
            javaScriptEnabled = true
            domStorageEnabled = true
            setGeolocationEnabled(true)
            databaseEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            loadWithOverviewMode = true
            setSupportZoom(true)
        }

        loadPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher
            .addCallback(backCallback)

        // The ?. call skips the wiring when the layout has no close button.
        view.findViewById<View>(ViewIds.close_button)?.setOnClickListener {
            policyListener.onClose()
        }
    }
}
