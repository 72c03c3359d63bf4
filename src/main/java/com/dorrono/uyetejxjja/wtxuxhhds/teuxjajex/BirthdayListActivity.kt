package com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorrono.uyetejxjja.wtxuxhhds.rexkehxhse.ScheduleListFragment

/**
 * 生日列表: hosts the schedule list screen in its birthday mode (listType 1).
 */
class BirthdayListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // replace, not add: a fragment restored after recreation has lost its listType.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, ScheduleListFragment().apply { listType = 1 })
            .commit()
    }
}
