package com.talnotia.widgets.swipe.delete

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A row that slides its front view (the last child) sideways to show the action behind it (the
 * first child, e.g. a delete button). A swipe to the start opens it as far as the action is wide;
 * a swipe back, close() or reset() closes it.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var startTranslation = 0f
    private var dragging = false

    private val frontView: View?
        get() = if (childCount > 1) getChildAt(childCount - 1) else null

    private val actionWidth: Int
        get() = if (childCount > 1) getChildAt(0).width else 0

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                startTranslation = frontView?.translationX ?: 0f
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val front = frontView ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                front.translationX = max(-actionWidth.toFloat(), min(0f, startTranslation + event.x - downX))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Settles on whichever end is nearer.
                if (front.translationX < -actionWidth / 2f) open() else close()
                dragging = false
            }
        }
        return true
    }

    /** Shows the action behind the row. */
    fun open() {
        frontView?.translationX = -actionWidth.toFloat()
    }

    /** Slides the row back over its action. */
    fun close() {
        frontView?.translationX = 0f
    }

    /** Closes the row at once, as a recycled row must be. */
    fun reset() {
        close()
    }
}
