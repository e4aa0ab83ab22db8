/*
 * A channel info overlay that shows a category, a logo, a channel name and a program name, with
 * home and menu buttons that forward clicks to one listener. The constructor inflates the layout
 * and binds the views, and in portrait it hides both buttons. showInfo and hideInfo switch the
 * info widgets together, and in portrait the menu button takes their place while they are hidden.
 * The divider is shared: setCategoryName and setChannelName both set its visibility, so the later
 * call decides it.
 */
package com.lorranix.ngtv.ui.screen.infoview

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.lorranix.ngtv.ui.screen.ScreenView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import androidx.appcompat.content.res.AppCompatResources
import stage.StageView
import ua.timomega.tv.R

class InfoView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ScreenView {

    @BindView(R.id.info_view_btn_home)
    internal lateinit var ibHome: ImageView

    @BindView(R.id.info_view_btn_menu)
    internal lateinit var ibMenu: ImageView

    @BindView(R.id.info_view_iv_channel_logo)
    internal lateinit var ivChannelLogo: ImageView

    @BindView(R.id.info_view_divider)
    internal lateinit var ivDivider: ImageView

    @BindView(R.id.info_view_tv_category_name)
    internal lateinit var tvCategoryName: TextView

    @BindView(R.id.info_view_tv_channel_name)
    lateinit var tvChannelName: TextView

    @BindView(R.id.info_view_tv_program_name)
    internal lateinit var tvProgramName: TextView

    /**
     * Cache behind placeholderDrawable; null until the first logo fallback needs it.
     */
    private var placeholder: Drawable? = null

    /**
     * Null until setOnInteractionButtonClickListener is called, so button clicks before then do
     * nothing.
     */
    private var interactionListener: ScreenView.InteractionListener? = null

    // Loaded lazily on first use
    private val placeholderDrawable: Drawable
        get() {
            if (placeholder == null) {
                placeholder = AppCompatResources.getDrawable(
                    context, R.drawable.ic_tv_rotated
                )
            }
            return placeholder!!
        }

    init {
        // Binding must run before any @BindView field is read, because lateinit fields throw until
        // they are set; bind also wires the @OnClick methods below.
        ButterKnife.bind(this, inflate(context, R.layout.info_view, this))
        // In portrait the home button stays GONE for the view's lifetime, while hideInfo can show
        // the menu button again.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ibHome.visibility = View.GONE
            ibMenu.visibility = View.GONE
        }
    }

    override fun close() {
        // Only visibility changes here; the texts and logo are kept for the next show.
        visibility = View.GONE
    }

    /**
     * The category and logo setters treat null as empty, so this leaves the placeholder logo,
     * blank category text and an INVISIBLE divider, while the program text goes GONE; the channel
     * name is left as it was.
     */
    fun clear() {
        setCategoryName(null)
        setChannelLogo(null)
        setProgramName(null)
    }

    fun showInfo() {
        ivChannelLogo.visibility = View.VISIBLE
        ivDivider.visibility = View.VISIBLE
        tvCategoryName.visibility = View.VISIBLE
        tvProgramName.visibility = View.VISIBLE
        // In portrait the menu button is visible only while the info widgets are hidden.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ibMenu.visibility = View.GONE
        }
    }

    fun hideInfo() {
        ivChannelLogo.visibility = View.GONE
        ivDivider.visibility = View.GONE
        tvCategoryName.visibility = View.GONE
        tvProgramName.visibility = View.GONE
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ibMenu.visibility = View.VISIBLE
        }
    }

    @OnClick(R.id.info_view_btn_home)
    fun onHomeBtnClick() {
        if (interactionListener != null) {
            interactionListener!!.onHomeClick()
        }
    }

    @OnClick(R.id.info_view_btn_menu)
    fun onMenuBtnClick() {
        if (interactionListener != null) {
            interactionListener!!.onMenuClick()
        }
    }

    /**
     * isShown is true only when this view and every ancestor are VISIBLE and attached to a window.
     */
    override fun isShownOnScreen(): Boolean {
        return isShown
    }

    override fun setOnStageChangedListener(listener: StageView.OnStageChangedListener?) {
        // Throws for every call, so callers must not set a stage listener on this view.
        throw UnsupportedOperationException()
    }

    fun setCategoryName(categoryName: String?) {
        tvCategoryName.text = categoryName
        // Null and "" both hide the divider; INVISIBLE keeps its space, so the layout does not
        // shift.
        if (categoryName == null || categoryName.isEmpty()) {
            ivDivider.visibility = View.INVISIBLE
        } else {
            ivDivider.visibility = View.VISIBLE
        }
    }

    fun setChannelLogo(logoUrl: String?) {
        if (logoUrl == null || logoUrl.isEmpty()) {
            ivChannelLogo.setImageDrawable(placeholderDrawable)
        } else {
            // The load runs asynchronously; on success the image is already in place, so the
            // callback only handles failure by showing the placeholder.
            Picasso.get().load(logoUrl).into(ivChannelLogo, object : Callback {
                override fun onSuccess() {

                }

                override fun onError(e: Exception) {
                    ivChannelLogo.setImageDrawable(placeholderDrawable)
                }
            })
        }
    }

    fun setChannelName(channelName: String?) {
        tvChannelName.text = channelName
        // Sets the same divider as setCategoryName, so whichever setter ran last wins.
        if (channelName == null || channelName.isEmpty()) {
            ivDivider.visibility = View.INVISIBLE
        } else {
            ivDivider.visibility = View.VISIBLE
        }
    }

    fun setFocusableActionButton(focusable: Boolean) {
        ibHome.isFocusable = focusable
        ibMenu.isFocusable = focusable
        // The container itself is made non-focusable whatever the argument, so only the buttons
        // can be reached.
        super.setFocusable(false)
    }

    /**
     * Writes the channel name view but, unlike setChannelName, leaves the divider untouched.
     */
    fun setKinozalName(kinozalName: String?) {
        tvChannelName.text = kinozalName
    }

    fun setOnInteractionButtonClickListener(listener: ScreenView.InteractionListener) {
        interactionListener = listener
    }

    fun setProgramName(programName: String?) {
        tvProgramName.text = programName

        // Only null hides the view; "" keeps it VISIBLE with empty text.
        tvProgramName.visibility = if (programName == null) View.GONE else View.VISIBLE
    }

    override fun show() {
        visibility = View.VISIBLE
    }
}
