/*
 * Makes a ViewPager whose own touch handling is off, so pages change only through code, and whose
 * page animation uses a decelerating scroller with a fixed duration set by reflection.
 */
package com.talnotia.widgets.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import java.util.LinkedHashMap

class AzerViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    @JvmField
    val cachedViews2: MutableMap<Int, View> = LinkedHashMap<Int, View>()
    /**
     * Never intercepting and never consuming touches means swipes cannot change pages.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    inner class ViewPagerScroller(context: Context) :
        Scroller(context, DecelerateInterpolator()) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // Any requested duration is replaced by 350 milliseconds.
            super.startScroll(startX, startY, dx, dy, 350)
        }
    }

    init {
        // Replaces the pager's scroller through reflection to use a fixed scroll duration.
        try {
            val viewpager: Class<*> = ViewPager::class.java
            val scroller = viewpager.getDeclaredField("mScroller")
            scroller.setAccessible(true)
            scroller[this] = ViewPagerScroller(getContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
