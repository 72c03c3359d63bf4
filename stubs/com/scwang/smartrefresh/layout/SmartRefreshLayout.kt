// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), which no
// registry here serves: a pull-to-refresh layout around one content view. Pulling the content
// down from its top past the header's height and letting go starts a refresh; finishRefresh
// slides it back.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class SmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RefreshLayout {

    private val headerHeight = (60 * resources.displayMetrics.density).toInt()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val header = TextView(context)
    private var listener: OnRefreshLoadMoreListener? = null
    private var downY = 0f
    private var refreshing = false

    init {
        header.gravity = Gravity.CENTER
        header.text = "下拉刷新"
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(header, 0, LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP))
    }

    private fun content(): View? = if (childCount > 1) getChildAt(1) else null

    /**
     * This stub never calls the listener's onLoadMore. The real layout calls it when the content
     * is pulled up at its bottom and loading more is enabled.
     */
    fun setOnRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener): SmartRefreshLayout {
        this.listener = listener
        return this
    }

    override fun finishRefresh(): RefreshLayout {
        refreshing = false
        header.text = "下拉刷新"
        content()?.animate()?.translationY(0f)?.setDuration(200)?.start()
        return this
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            // Take the gesture over when pulling down while the content is at its top
            MotionEvent.ACTION_MOVE -> return !refreshing && ev.y - downY > touchSlop &&
                    content()?.canScrollVertically(-1) == false
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val content = content() ?: return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                val offset = ((ev.y - downY) / 2).coerceIn(0f, headerHeight * 2f)
                content.translationY = offset
                header.text = if (offset >= headerHeight) "释放立即刷新" else "下拉刷新"
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (ev.actionMasked == MotionEvent.ACTION_UP && content.translationY >= headerHeight) {
                    refreshing = true
                    header.text = "正在刷新..."
                    content.translationY = headerHeight.toFloat()
                    listener?.onRefresh(this)
                } else {
                    content.animate().translationY(0f).setDuration(200).start()
                }
            }
        }
        return true
    }
}
