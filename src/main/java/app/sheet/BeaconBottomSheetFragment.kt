/*
 * Shows a beacon inside a bottom-sheet dialog, using a web view obtained from WebViewProvider,
 * with a spinner while it loads, timed retries and an error view with retry and close actions.
 * onCreate checks the ids, onCreateDialog prepares the window and back handling, and onViewCreated
 * builds the content view and adds the web view. onStart registers webViewListener, attaches the
 * web view and enqueues Init or Open; onStop undoes this. The listener callbacks move the retry
 * and loading state. Once the dialog is shown, configureSheet installs a window inset listener
 * that lays the sheet out for a tablet, a landscape phone or a portrait phone.
 */
package app.sheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melvinia.beacon.internal.presentation.network.BeaconNetworkErrorView
import com.melvinia.beacon.internal.presentation.webview.BeaconWebView
import com.melvinia.beacon.internal.presentation.webview.WebViewProvider
import com.melvinia.beacon.ui.BeaconActivity
import com.melvinia.beacon.ui.R
import app.core.BeaconListener
import app.selector.BeaconCommand
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BeaconBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Both ids come from the arguments in onCreate and are never blank afterwards, because blank
     * values throw there.
     */
    private lateinit var beaconId: String
    private lateinit var deviceId: String

    private lateinit var webViewContainer: FrameLayout
    private lateinit var loadingView: ProgressBar
    private lateinit var networkErrorView: BeaconNetworkErrorView
    private lateinit var webView: BeaconWebView

    /**
     * Index into RETRY_DELAYS for the next automatic retry, from 0 to 3; at 3 the next
     * scheduleRetry call shows the error view instead.
     */
    private var retryIndex = 0
    /**
     * While this job is active, further scheduleRetry calls are ignored; the job sets it to null
     * once its delay has elapsed.
     */
    private var retryJob: Job? = null
    /**
     * Holds the single pending 5 second load check; each onSdkLoaded replaces it.
     */
    private var networkCheckJob: Job? = null
    /**
     * Fixed at true, so configureSheet and toInsetState always take their edge-to-edge paths.
     */
    private val edgeToEdge: Boolean = true
    private var contentView: View? = null
    /**
     * Kept only so clearInsetListeners can remove the inset listeners it installed on these views.
     */
    private var coordinatorLayout: View? = null
    private var decorView: View? = null

    /**
     * The resource is read on first use and cached for the life of the fragment.
     */
    private val topMarginLazy: Int by lazy {
        computeTopMargin()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing or blank ids throw here, so the sheet never reaches onStart without both values.
        val beaconId = arguments?.getString(ARG_BEACON_ID)
        val deviceId = arguments?.getString(ARG_DEVICE_ID)
        if (beaconId.isNullOrBlank()) throw IllegalArgumentException("beaconId is required")
        if (deviceId.isNullOrBlank()) throw IllegalArgumentException("deviceId is required")
        this.beaconId = beaconId
        this.deviceId = deviceId
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.apply {
            setDimAmount(0.6f)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            // On API 35 and later these calls are skipped; below it, the bars are made transparent
            // and the decor stops fitting system windows, so the inset listener handles the bars
            // instead.
            if (edgeToEdge && Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                @Suppress("DEPRECATION")
                statusBarColor = Color.TRANSPARENT
                @Suppress("DEPRECATION")
                navigationBarColor = Color.TRANSPARENT

                @Suppress("DEPRECATION")
                WindowCompat.setDecorFitsSystemWindows(this, false)
            }

            // The window is not resized for the keyboard; the keyboard height instead reaches the
            // layout as imeBottom through applyInsets.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }

        // The Material sheet container can be found only after the dialog is shown, so its setup
        // waits for this listener.
        dialog.setOnShowListener { configureSheet(it) }

        // Registered with the fragment as lifecycle owner, so the callback goes away with the
        // fragment.
        dialog.onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.hs_beacon_bottom_sheet_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView = view

        webViewContainer = view.findViewById(R.id.webview_container)
        loadingView = view.findViewById(R.id.loading_view)
        networkErrorView = view.findViewById(R.id.network_error_view)

        // On phones the outline extends past the bottom edge by the radius, so only the top
        // corners look rounded; for example, height 800 with radius 16 gives a rectangle down to
        // 816. Tablets round all four corners.
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.hs_beacon_bottom_sheet_corner_radius).toFloat()
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                val w = v.width
                val h = v.height
                if (isTablet()) {
                    outline.setRoundRect(0, 0, w, h, cornerRadius)
                } else {
                    outline.setRoundRect(0, 0, w, (h + cornerRadius).toInt(), cornerRadius)
                }
            }
        }
        view.clipToOutline = true

        // The web view fills the container; onDestroyView detaches it from whatever parent holds
        // it.
        webView = WebViewProvider.get(requireContext())
        webViewContainer.addView(webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // The retry button resets the retry budget and reloads; the close button dismisses the
        // sheet.
        networkErrorView.onRetry = ::onRetry

        networkErrorView.onClose = ::dismissBeacon
    }

    /**
     * Registered in onStart and removed in onStop, so these callbacks change the UI only while the
     * fragment is started.
     */
    private val webViewListener = object : BeaconListener() {
        // The SDK has loaded but the page is not ready yet; this starts the 5 second check that
        // can trigger a retry.
        override fun onSdkLoaded() {
            startNetworkCheckTimer()
        }

        // A successful load restores the full retry budget, hides the spinner and the error view,
        // and opens the beacon.
        override fun onReady() {
            retryIndex = 0
            networkErrorView.visibility = View.GONE
            loadingView.visibility = View.GONE
            webView.enqueueCommand(BeaconCommand.Open)
        }

        override fun onSdkLoadError(message: String) {
            scheduleRetry()
        }

        override fun onClosed() {
            dismissBeacon()
        }

        // Close is sent only when the page reports that it prevented the default back action;
        // otherwise nothing happens here.
        override fun onBackPressed(isDefaultPrevented: Boolean) {
            if (isDefaultPrevented) {
                webView.enqueueCommand(BeaconCommand.Close)
            }
        }

        // Page load errors and SDK load errors both go through the same retry schedule.
        override fun onLoadError(error: String?) {
            scheduleRetry()
        }
    }

    /**
     * Cancels any pending retry and load check. The inset listeners are cleared before the web
     * view is detached from its container.
     */
    override fun onDestroyView() {
        retryJob?.cancel()
        networkCheckJob?.cancel()
        retryIndex = 0
        contentView = null

        clearInsetListeners()
        (webView.parent as? ViewGroup)?.removeView(webView)

        super.onDestroyView()
    }

    /**
     * Dismissing the sheet also finishes the host activity when it is a BeaconActivity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        hideKeyboard()
        clearInsetListeners()
        super.onDismiss(dialog)
        (activity as? BeaconActivity)?.finish()
    }

    override fun onStart() {
        super.onStart()

        // Without the sheet container the whole method returns early, so the web view is neither
        // attached nor sent a command.
        val sheet = findBottomSheet() ?: return
        val behavior = BottomSheetBehavior.from(sheet)

        // A size of zero or less leaves the behavior without width and height limits.
        val maxSize = resources.getDimensionPixelSize(R.dimen.hs_beacon_bottom_sheet_max_size)
        if (maxSize > 0) {
            behavior.maxWidth = maxSize
            behavior.maxHeight = maxSize
        }

        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        (sheet.layoutParams as CoordinatorLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Tablets center the sheet on both axes; phones center it only horizontally.
            gravity = if (isTablet()) Gravity.CENTER else Gravity.CENTER_HORIZONTAL
        }.also { lp ->
            sheet.layoutParams = lp
        }

        // The listener is added before attach and before the command, so callbacks caused by this
        // start reach it.
        webView.addDispatcher(webViewListener)
        webView.attach(requireActivity())

        // A web view that is already ready, for example after a stop and start, only needs Open;
        // otherwise the beacon is initialised with both ids.
        val command = if (webView.isReady()) {
            BeaconCommand.Open
        } else {
            BeaconCommand.Init(beaconId, deviceId)
        }
        webView.enqueueCommand(command)

        // Only touch loading UI when the network error view is not showing.
        if (networkErrorView.visibility != View.VISIBLE) {
            // An earlier load that never became ready is treated as stale: the retry counter and
            // the web view are reset and the spinner is shown.
            if (webView.hasAttemptedLoad && !webView.isReady()) {
                retryIndex = 0
                webView.reset()
                loadingView.visibility = View.VISIBLE
            } else {
                loadingView.visibility = if (!webView.isReady()) View.VISIBLE else View.GONE
            }
        }
        webView.visibility = View.VISIBLE
    }

    override fun onStop() {
        super.onStop()
        webView.removeDispatcher(webViewListener)
        webView.detach()
    }

    /**
     * Stops the page load, then closes the sheet the same way the close paths do.
     */
    fun cancelLoading() {
        webView.stopLoading()
        dismissBeacon()
    }

    private fun handleBackPress() {
        // Back during loading or on the error view closes the whole sheet; otherwise it navigates
        // back inside the web content.
        if (isLoadingVisible() || networkErrorView.visibility == View.VISIBLE) {
            cancelLoading()
        } else {
            webView.enqueueCommand(BeaconCommand.NavigateBack)
        }
    }

    /**
     * A manual retry starts a fresh cycle of three automatic retries.
     */
    private fun onRetry() {
        retryIndex = 0
        loadingView.visibility = View.VISIBLE
        networkErrorView.visibility = View.GONE
        loadBeacon()
    }

    private fun loadBeacon() {
        // Resetting before Init makes each retry a full reload rather than a second Init on a
        // half-loaded page.
        webView.reset()
        webView.enqueueCommand(BeaconCommand.Init(beaconId, deviceId))
    }

    // Retries if the page is still loading 5s after this is started.
    private fun startNetworkCheckTimer() {
        // Only the most recent onSdkLoaded keeps a timer, so repeated loads never stack checks.
        networkCheckJob?.cancel()
        networkCheckJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(5_000)
            // The retry happens only if the spinner is still up and the error view is hidden,
            // meaning onReady has not been called since.
            if (isLoadingVisible()) {
                scheduleRetry()
            }
        }
    }

    private fun scheduleRetry() {
        // A retry is already waiting; errors that arrive during its delay do not use up more
        // entries of RETRY_DELAYS.
        if (retryJob?.isActive == true) return

        // The delays are spent: after retries at 1s, 2s and 4s, the fourth call shows the error
        // view. retryIndex is reset by onRetry, onReady, onStart and onDestroyView.
        if (retryIndex >= RETRY_DELAYS.size) {
            loadingView.visibility = View.GONE
            networkErrorView.visibility = View.VISIBLE
            return
        }

        // Post-increment: index 0 waits 1000 ms and moves to 1, index 1 waits 2000 ms, and index 2
        // waits 4000 ms.
        val delayMillis = RETRY_DELAYS[retryIndex++]
        retryJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(delayMillis)
            // The job is set to null before reloading, so an error from this reload can schedule
            // the next retry. The reload is skipped if the load succeeded or the error view
            // appeared meanwhile.
            retryJob = null
            if (isLoadingVisible()) {
                loadBeacon()
            }
        }
    }

    /**
     * True only while the spinner is showing and the error view is hidden.
     */
    private fun isLoadingVisible(): Boolean =
        loadingView.visibility == View.VISIBLE && networkErrorView.visibility != View.VISIBLE

    private fun findBottomSheet(): ViewGroup? {
        // Looks up the Material bottom sheet container by its library id; this returns null before
        // the dialog exists.
        val dialog = dialog as? BottomSheetDialog ?: return null
        return dialog.findViewById(
            com.google.android.material.R.id.design_bottom_sheet,
        )
    }

    private fun findDecorView(): View? = dialog?.window?.decorView

    private fun configureSheet(dialogInterface: DialogInterface) {
        val sheet = findBottomSheet() ?: return

        // Status bar icons are set to light, for visibility over the dimmed background.
        applyStatusBarIconStyle()

        sheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        sheet.setBackgroundColor(Color.TRANSPARENT)

        val content = contentView

        if (!edgeToEdge) {
            if (content != null) {
                setTranslationY(content, 0f)
                setBottomPadding(content, getTopMarginPx())
                setContainerBottomPadding(0)
            }
            return
        }

        val behavior = BottomSheetBehavior.from(sheet)
        // The behavior does not add the bottom gesture inset itself, because applyInsets sets the
        // bottom spacing.
        behavior.setGestureInsetBottomIgnored(true)

        val coordinator = sheet.parent as? CoordinatorLayout
        if (coordinator != null) {
            coordinatorLayout = coordinator
            // Consuming insets at the coordinator keeps it and its children from applying insets
            // themselves; only the decor listener below reacts to them.
            ViewCompat.setOnApplyWindowInsetsListener(coordinator) { _, _ ->
                WindowInsetsCompat.CONSUMED
            }
        }

        val decorView = findDecorView()
        if (content != null && decorView != null) {
            this.decorView = decorView
            // The insets are returned unchanged so dispatch continues down to the coordinator. The
            // listener runs on every inset change, such as the keyboard opening or a rotation.
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
                applyInsets(content, sheet, behavior, insets.toInsetState())
                insets
            }
            // Triggers the first pass right away instead of waiting for the next inset change.
            ViewCompat.requestApplyInsets(decorView)
        }
    }

    private fun getTopMarginPx(): Int {
        return topMarginLazy
    }

    private fun computeTopMargin(): Int {
        return resources.getDimensionPixelSize(
            R.dimen.hs_beacon_bottom_sheet_margin_top,
        )
    }

    /**
     * A device counts as a landscape phone only when the tablet resource flag is false and the
     * orientation is landscape.
     */
    private fun isLandscapePhone(): Boolean {
        return !isTablet() &&
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    private fun isTablet(): Boolean = resources.getBoolean(R.bool.hs_beacon_is_tablet)

    private fun applyStatusBarIconStyle() {
        val window = dialog?.window ?: return
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = false
    }

    /**
     * Tablet layout takes priority over orientation; phones then choose between the landscape and
     * portrait layouts.
     */
    private fun applyInsets(
        root: View,
        sheet: ViewGroup,
        behavior: BottomSheetBehavior<*>,
        insets: InsetState,
    ) {
        if (isTablet()) {
            applyTabletInsets(root, sheet, behavior, insets)
            return
        }

        if (isLandscapePhone()) {
            applyLandscapeInsets(root, sheet, behavior, insets)
        } else {
            applyPortraitInsets(root, sheet, behavior, insets)
        }
    }

    private fun applyTabletInsets(
        root: View,
        sheet: ViewGroup,
        behavior: BottomSheetBehavior<*>,
        insets: InsetState,
    ) {
        val topPadding = getTopMarginPx()
        // The sheet floats above the larger of the bar inset and the keyboard; for example, a 48
        // px bar and a 300 px keyboard give a 300 px margin.
        val bottomMargin = maxOf(insets.safeBottom, insets.imeBottom)
        setExpandedOffset(behavior, topPadding)
        setSheetBottomMargin(sheet, bottomMargin)
        setTranslationY(root, 0f)
        setBottomPadding(root, 0)
        setContainerBottomPadding(0)
    }

    private fun applyLandscapeInsets(
        root: View,
        sheet: ViewGroup,
        behavior: BottomSheetBehavior<*>,
        insets: InsetState,
    ) {
        // Landscape uses no top offset. An open keyboard lifts the whole content by its height,
        // for example 400 px gives -400f, and removes the container's bar padding.
        val imeOpen = insets.imeBottom > 0
        setExpandedOffset(behavior, 0)
        setSheetBottomMargin(sheet, 0)
        setTranslationY(root, if (imeOpen) -insets.imeBottom.toFloat() else 0f)
        setBottomPadding(root, 0)
        setContainerBottomPadding(if (!imeOpen) insets.safeBottom else 0)
    }

    private fun applyPortraitInsets(
        root: View,
        sheet: ViewGroup,
        behavior: BottomSheetBehavior<*>,
        insets: InsetState,
    ) {
        // The sheet keeps full parent height while the offset pushes it down, so the same amount
        // is added as bottom padding to keep content on screen. For example, a 24 px margin with a
        // 63 px status bar gives offset 87 and bottom padding 87 plus the keyboard height.
        val paddingTop = getTopMarginPx() + insets.topSystemBar
        setExpandedOffset(behavior, paddingTop)
        setSheetBottomMargin(sheet, 0)
        setTranslationY(root, 0f)
        setBottomPadding(root, paddingTop + insets.imeBottom)
        setContainerBottomPadding(if (insets.imeBottom > 0) 0 else insets.safeBottom)
    }

    /**
     * Pixel insets reduced to what the three layout methods need.
     */
    private data class InsetState(
        val topSystemBar: Int,
        val safeBottom: Int,
        val imeBottom: Int,
    )

    private fun WindowInsetsCompat.toInsetState(): InsetState {
        if (!edgeToEdge) return InsetState(0, 0, 0)

        /**
         * Insets are read ignoring visibility, so hidden bars still reserve space. safeBottom
         * takes the largest of the three, for example navigation 0, gesture 48 and tappable 0 give
         * 48. The keyboard counts only while it is visible.
         */
        val systemBars = getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
        val navigationBars = getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
        val systemGestures = getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemGestures())
        val tappableElement = getInsetsIgnoringVisibility(WindowInsetsCompat.Type.tappableElement())

        return InsetState(
            topSystemBar = systemBars.top,
            safeBottom = maxOf(
                navigationBars.bottom,
                systemGestures.bottom,
                tappableElement.bottom,
            ),
            imeBottom = if (isVisible(WindowInsetsCompat.Type.ime())) {
                getInsets(WindowInsetsCompat.Type.ime()).bottom
            } else {
                0
            },
        )
    }

    /**
     * These setters leave equal values untouched, because the inset listener runs repeatedly and
     * often produces the same numbers.
     */
    private fun setExpandedOffset(behavior: BottomSheetBehavior<*>, offset: Int) {
        if (behavior.expandedOffset != offset) {
            behavior.expandedOffset = offset
        }
    }

    private fun setTranslationY(root: View, translationY: Float) {
        if (root.translationY == translationY) return
        root.translationY = translationY
    }

    private fun setBottomPadding(root: View, paddingBottom: Int) {
        if (root.paddingBottom == paddingBottom) return
        root.setPadding(
            root.paddingLeft,
            root.paddingTop,
            root.paddingRight,
            paddingBottom,
        )
    }

    private fun setContainerBottomPadding(paddingBottom: Int) {
        if (webViewContainer.paddingBottom == paddingBottom) return
        webViewContainer.setPadding(
            webViewContainer.paddingLeft,
            webViewContainer.paddingTop,
            webViewContainer.paddingRight,
            paddingBottom,
        )
    }

    private fun clearInsetListeners() {
        coordinatorLayout?.let { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view, null)
        }
        decorView?.let { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view, null)
        }
        coordinatorLayout = null
        decorView = null
    }

    private fun setSheetBottomMargin(sheet: ViewGroup, bottomMargin: Int) {
        val params = sheet.layoutParams as CoordinatorLayout.LayoutParams
        if (params.bottomMargin != bottomMargin) {
            params.bottomMargin = bottomMargin
        }
        // The params are always assigned back, even when the margin is unchanged.
        sheet.layoutParams = params
    }

    private fun hideKeyboard() {
        val view = findDecorView() ?: return
        // Falls back to the dialog's context when the fragment no longer has one, for example
        // during dismissal.
        val context = context ?: dialog?.context ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun dismissBeacon() {
        hideKeyboard()
        // Allows closing even after the state has been saved, which the listener and retry
        // callbacks cannot rule out.
        dismissAllowingStateLoss()
    }

    companion object {
        private const val ARG_BEACON_ID = "arg_beacon_id"
        private const val ARG_DEVICE_ID = "arg_device_id"

        /**
         * Delays for the three automatic retries, indexed by retryIndex.
         */
        private val RETRY_DELAYS = listOf(1_000L, 2_000L, 4_000L)

        /**
         * The only place the required id arguments are set; a fragment created another way throws
         * in onCreate.
         */
        fun newInstance(beaconId: String, deviceId: String) = BeaconBottomSheetFragment().apply {
            arguments = bundleOf(
                ARG_BEACON_ID to beaconId,
                ARG_DEVICE_ID to deviceId,
            )
        }
    }
}
