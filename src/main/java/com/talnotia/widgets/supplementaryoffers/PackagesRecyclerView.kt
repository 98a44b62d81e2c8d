/*
 * Extends RecyclerView to follow a vertical nested-scroll chain from a child and let vertical
 * scroll the child cannot use pass to this list. onNestedScrollAccepted records the scrolling
 * target and resets two flags, onNestedScroll sets them from the child's first movement, and
 * onStopNestedScroll clears all three. While a chain is active, dispatchTouchEvent turns off this
 * view's own interception for one pass, then dispatches again if that pass was unhandled or the
 * child was blocked.
 */
package com.talnotia.widgets.supplementaryoffers

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedHashMap

class PackagesRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var nestedChild: View? = null
    private var isRecyclerViewScrolled = false
    private var blockRecyclerViewFromScroll = false
    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        // Only vertical nested scrolls are handled.
        return nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        if (axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0) {
            // Start nested scroll chain.
            nestedChild = target
            isRecyclerViewScrolled = false
            blockRecyclerViewFromScroll = false
        }
        super.onNestedScrollAccepted(child, target, axes)
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        // Only the first report decides: once the child has consumed movement, later reports are
        // ignored until the chain stops.
        if (target === nestedChild && !isRecyclerViewScrolled) {
            // Continue scroll chain if recycler view was scrolled.
            if (dyConsumed != 0) {
                isRecyclerViewScrolled = true
                blockRecyclerViewFromScroll = false
            } else if (dyConsumed == 0 && dyUnconsumed != 0) {
                // The child could not move, e.g. dyConsumed 0 and dyUnconsumed 12, so the second
                // dispatch pass is requested and the child's parent may intercept again.
                blockRecyclerViewFromScroll = true
                val parent = target.parent
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    override fun onStopNestedScroll(target: View) {
        // Complete nested scroll chain.
        nestedChild = null
        isRecyclerViewScrolled = false
        blockRecyclerViewFromScroll = false
    }

    private var isDispatchingTouch = false
    @JvmField
    val cachedViews2: MutableMap<Int, View> = LinkedHashMap<Int, View>()
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val hasActiveChild = nestedChild != null
        if (hasActiveChild) {
            isDispatchingTouch = true
        }
        // In this first pass onInterceptTouchEvent returns false, so the event reaches the child.
        var result = super.dispatchTouchEvent(ev)
        if (hasActiveChild) {
            isDispatchingTouch = false
            if (!result || blockRecyclerViewFromScroll) {
                // In the second pass interception is allowed again, so this list can take the
                // gesture.
                result = super.dispatchTouchEvent(ev)
            }
        }
        return result
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return !isDispatchingTouch && super.onInterceptTouchEvent(e)
    }
}
