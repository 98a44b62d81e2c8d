/*
 * Builds a slider made of three stacked rows: text labels, then a seek bar, then more labels, with
 * one column per seek bar position. Column 0 in each row is a language-dependent header, and
 * column i shows entry i-1 of the voice or data values. voiceToData decides which amount goes
 * above and which goes below. Moving the bar enlarges the chosen column's text and refreshes
 * voiceText and dataText. build must run first, because it assigns the lateinit views that every
 * other method uses.
 */
package app.offers.slider

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatSeekBar
import app.util.TextStyles
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.response.exchangeservicesvaluesresponse.Data
import com.nar.ecare.R

class DataSliderView(
    private var mContext: Context,
    private var maxCount: Int,
    private var textColor: Int,
    val data: Data?,
    private val voiceToData: Boolean
) {
    /**
     * Assigned only inside build. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSeekBar: SeekBar
    lateinit var mSeekLinBelow: LinearLayout
    lateinit var mSeekLinAbove: LinearLayout
    /**
     * These hold the chosen column's voice and data amounts as strings. A missing entry becomes
     * the text "null", because toString on a null value gives "null".
     */
    var voiceText: String = ""
    var dataText: String = ""

    /**
     * The weight shares out the spare width in the row among the value columns.
     */
    fun createLayoutParams(weight: Float): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight)

    /**
     * Chosen by the language code: "en" and "az" have their own text, and any other code gets the
     * third one.
     */
    private val headerAbove: String
        get() = when {
            ProjectApplication.localeManager.language == "en" -> "For"
            ProjectApplication.localeManager.language == "az" -> "Ver"
            else -> "За"
        }

    private val headerBelow: String
        get() = when {
            ProjectApplication.localeManager.language == "en" -> "You get"
            ProjectApplication.localeManager.language == "az" -> "Al"
            else -> "Получи"
        }

    /**
     * Fills the bottom row. With voiceToData it shows data amounts, otherwise voice amounts. For
     * example, maxCount 4 gives one header and three values from entries 0, 1 and 2. Only these
     * views get ids (i + 1).
     */
    private fun buildBelowViews() {
        for (i in 0 until maxCount) {
            val textView = TextView(mContext).apply {
                if (i == 0) {
                    typeface = TextStyles.getNormalTypeface()
                    text = headerBelow
                } else {
                    typeface = TextStyles.getSelectedTypeface()
                    text = if (voiceToData)
                        (data?.voicevalues?.get(i - 1)?.data.toString() + "\n" + data?.voicevalues?.get(i - 1)?.dataUnit)
                    else
                        (data?.datavalues?.get(i - 1)?.voice.toString() + "\n" + data?.datavalues?.get(i - 1)?.voiceUnit)
                }
                setTextColor(textColor)
                // Column 1 starts at the larger size because the seek bar starts at progress 1.
                textSize = if (i == 1) 15f else 10f // Default selected size
                id = i + 1
            }
            mSeekLinBelow.addView(textView)

            // The header gets a fixed width and a single scrolling line. A marquee only moves
            // while the view is selected, and a repeat limit of -1 makes it scroll without end.
            if (i == 0) {
                // layoutParams is non-null here because addView has already given the view default
                // LinearLayout params, which are then edited.
                val layoutParams = textView.layoutParams
                layoutParams.width = mContext.resources.getDimensionPixelSize(R.dimen._42sdp)
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                textView.apply {
                    ellipsize = TextUtils.TruncateAt.MARQUEE
                    isSelected = true
                    marqueeRepeatLimit = -1
                    isSingleLine = true
                    this.layoutParams = layoutParams
                    gravity = Gravity.CENTER_VERTICAL
                }
            } else {
                textView.apply {
                    // The last column gets weight 0 so it wraps its text at the right edge, while
                    // the other value columns share the rest of the width.
                    layoutParams = createLayoutParams(if (i == maxCount - 1) 0f else 1f)
                    gravity = Gravity.START
                }
            }
        }
    }

    /**
     * Mirrors buildBelowViews for the top row, with the opposite list: voice amounts when
     * voiceToData, data amounts otherwise. No ids are set here.
     */
    private fun buildAboveViews() {
        for (i in 0 until maxCount) {
            val textView = TextView(mContext).apply {
                if (i == 0) {
                    typeface = TextStyles.getNormalTypeface()
                    text = headerAbove
                } else {
                    typeface = TextStyles.getSelectedTypeface()
                    text = if (voiceToData)
                        (data?.voicevalues?.get(i - 1)?.voice.toString() + "\n" + data?.voicevalues?.get(i - 1)?.voiceUnit)
                    else
                        (data?.datavalues?.get(i - 1)?.data.toString() + "\n" + data?.datavalues?.get(i - 1)?.dataUnit)
                }
                setTextColor(textColor)
                textSize = if (i == 1) 15f else 10f // Default selected size
            }
            mSeekLinAbove.addView(textView)

            if (i == 0) {
                val layoutParams = textView.layoutParams
                // The top header uses its own width dimension, separate from the bottom header.
                layoutParams.width = mContext.resources.getDimensionPixelSize(R.dimen._43sdp)
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                textView.apply {
                    ellipsize = TextUtils.TruncateAt.MARQUEE
                    isSelected = true
                    marqueeRepeatLimit = -1
                    isSingleLine = true
                    this.layoutParams = layoutParams
                    gravity = Gravity.CENTER_VERTICAL
                }
            } else {
                textView.apply {
                    layoutParams = createLayoutParams(if (i == maxCount - 1) 0f else 1f)
                    gravity = Gravity.START
                }
            }
        }
    }

    /**
     * Updates the selected size text in both below and above layers.
     * @param position The position of the selected size (1-based).
     */
    private fun updateSelectedSize(position: Int) {
        // Starts at 1 to skip the header. It depends on both rows holding maxCount children, which
        // build guarantees.
        for (i in 1 until maxCount) {
            val textViewBelow = mSeekLinBelow.getChildAt(i) as TextView
            val textViewAbove = mSeekLinAbove.getChildAt(i) as TextView

            if (position == i) {
                // Increase text size for the selected item
                textViewBelow.textSize = 15f
                textViewAbove.textSize = 15f
            } else {
                // Restore default text size for other items
                textViewBelow.textSize = 10f
                textViewAbove.textSize = 10f
            }
        }
    }

    /**
     * Builds the slider UI by adding the seek bar and text views.
     * @param parent The layout that receives the slider.
     */
    fun build(parent: LinearLayout) {
        parent.orientation = LinearLayout.VERTICAL

        // The wrapper applies the MySeekBar style to the seek bar only.
        val contextThemeWrapper = ContextThemeWrapper(mContext, R.style.MySeekBar) // Apply custom theme
        mSeekBar = AppCompatSeekBar(contextThemeWrapper).apply {
            // The tickMark property exists only from API 24 (N) on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tickMark = mContext.getDrawable(R.drawable.fill_10)
            }
            thumb = mContext.getDrawable(R.drawable.fill_7)
            // Setting progress before max is fine, because the default max of 100 covers 1. No
            // listener is attached yet, so nothing else updates here.
            progress = 1
            // Seeds both texts from entry 0, which is what column 1 displays.
            dataText = this@DataSliderView.data?.datavalues?.get(0)?.data.toString()
            voiceText = this@DataSliderView.data?.voicevalues?.get(0)?.voice.toString()
            // The range 0..maxCount-1 maps one step to each column. For example, maxCount 4 gives
            // progress 0 to 3.
            max = maxCount - 1 // Set maximum progress for the seek bar
        }

        // Initialize the below layer LinearLayout
        mSeekLinBelow = LinearLayout(mContext).apply {
            orientation = LinearLayout.HORIZONTAL // Horizontally oriented for text views
            setPadding(10, 0, 10, 0)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(35, 10, 0, 0) // Top margin of 10
            }
        }

        // Initialize the above layer LinearLayout
        mSeekLinAbove = LinearLayout(mContext).apply {
            orientation = LinearLayout.HORIZONTAL // Horizontally oriented for text views
            setPadding(10, 0, 10, 0)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(35, 0, 0, 10) // Bottom margin of 10
            }
        }

        // Build the text views for data sizes
        buildBelowViews()
        buildAboveViews()

        // The order the rows are added sets the vertical order: labels, bar, labels.
        parent.addView(mSeekLinAbove) // Add the above layer to the vertical LinearLayout
        parent.addView(mSeekBar) // Add the seek bar to the vertical LinearLayout
        parent.addView(mSeekLinBelow) // Add the below layer to the vertical LinearLayout

        // Listener for SeekBar progress changes
        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 would point at the header column. Setting it back to 1 fires this
                // callback again with 1, which then updates the sizes and texts.
                if (progress == 0) {
                    mSeekBar.progress = 1 // The first column holds the header
                } else {
                    updateSelectedSize(progress)
                    // Progress p reads entry p-1. For example, progress 3 reads index 2, which
                    // matches column 3's labels.
                    dataText = data?.datavalues?.get(progress - 1)?.data.toString()
                    voiceText = data?.voicevalues?.get(progress - 1)?.voice.toString()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
