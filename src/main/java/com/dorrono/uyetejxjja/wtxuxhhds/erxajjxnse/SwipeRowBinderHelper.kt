package com.dorrono.uyetejxjja.wtxuxhhds.erxajjxnse

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView

/**
 * Swipe-to-reveal rows of the birthday and commemoration-day lists. Each row is a
 * HorizontalScrollView holding one horizontal layout: the content (as wide as the screen)
 * followed by the action buttons. Letting go past half of the buttons opens the row, otherwise
 * it closes; opening one row closes the others. Rows are looked up by the record id.
 */
class SwipeRowBinderHelper {

    private val rows = HashMap<String, HorizontalScrollView>()

    /** Called with the row id when a row is swiped open. */
    var onOpen: ((String) -> Unit)? = null

    @SuppressLint("ClickableViewAccessibility")
    fun bind(row: HorizontalScrollView, content: View, id: String) {
        rows.entries.removeAll { it.value === row }
        rows[id] = row
        val params = content.layoutParams
        params.width = row.resources.displayMetrics.widthPixels
        content.layoutParams = params
        row.scrollTo(0, 0)
        row.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                row.post { settle(row, content, id) }
            }
            false
        }
    }

    fun closeLayout(id: String) {
        rows[id]?.smoothScrollTo(0, 0)
    }

    private fun settle(row: HorizontalScrollView, content: View, id: String) {
        val menuWidth = ((row.getChildAt(0) as ViewGroup).width - content.width).coerceAtLeast(0)
        if (menuWidth > 0 && row.scrollX > menuWidth / 2) {
            row.smoothScrollTo(menuWidth, 0)
            for ((otherId, other) in rows) {
                if (otherId != id) other.smoothScrollTo(0, 0)
            }
            onOpen?.invoke(id)
        } else {
            row.smoothScrollTo(0, 0)
        }
    }
}
