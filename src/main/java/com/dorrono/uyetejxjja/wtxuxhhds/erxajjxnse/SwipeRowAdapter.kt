package com.dorrono.uyetejxjja.wtxuxhhds.erxajjxnse

import android.widget.HorizontalScrollView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * List of swipe-to-reveal rows (birthdays, commemoration days): binds each row to the
 * [SwipeRowBinderHelper] by the record id and tells the listener which row was swiped open.
 */
abstract class SwipeRowAdapter<T>(layoutResId: Int, private val contentViewId: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, null) {

    val binderHelper = SwipeRowBinderHelper()

    private var swipeListener: SwipeListener? = null

    init {
        binderHelper.onOpen = { id -> swipeListener?.onRowOpened(id.toIntOrNull()) }
    }

    fun setSwipeListener(listener: SwipeListener) {
        swipeListener = listener
    }

    protected fun bindRow(holder: BaseViewHolder, id: Int) {
        binderHelper.bind(holder.itemView as HorizontalScrollView, holder.getView(contentViewId), id.toString())
    }

    interface SwipeListener {
        fun onRowOpened(id: Int?)
    }
}
