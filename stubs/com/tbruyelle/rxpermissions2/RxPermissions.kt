// Stand-in for RxPermissions 0.10 (com.github.tbruyelle:rxpermissions), which no registry here
// serves. It asks the platform for real: permissions not yet held are requested through a
// headless fragment, and the answer comes as an rxjava2 Observable on the main thread.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxPermissions private constructor(private val fragmentManager: () -> FragmentManager) {

    constructor(activity: FragmentActivity) : this({ activity.supportFragmentManager })

    constructor(fragment: Fragment) : this({ fragment.childFragmentManager })

    /** One combined answer for all [permissions]: granted only when every one is. */
    fun requestEachCombined(vararg permissions: String): Observable<Permission> {
        val fragment = headlessFragment()
        val context = fragment.requireContext()
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        val name = permissions.joinToString(", ")
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Observable.just(Permission(name, true))
        }
        // The platform request is made here, as soon as requestEachCombined is called, and the
        // answer goes to a PublishSubject, so a subscriber that arrives after the answer receives
        // nothing. The real library makes the request only when the returned Observable is
        // subscribed to.
        return fragment.request(missing.toTypedArray()).map { answers ->
            Permission(
                name,
                answers.all { it.granted },
                answers.any { it.shouldShowRequestPermissionRationale }
            )
        }
    }

    private fun headlessFragment(): RxPermissionsFragment {
        val manager = fragmentManager()
        val found = manager.findFragmentByTag(TAG) as RxPermissionsFragment?
        if (found != null) return found
        val fragment = RxPermissionsFragment()
        manager.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    /** The fragment that makes the platform request and receives its answer. */
    class RxPermissionsFragment : Fragment() {
        private val pending = mutableMapOf<Int, PublishSubject<List<Permission>>>()
        private var nextCode = 42

        fun request(permissions: Array<String>): Observable<List<Permission>> {
            val subject = PublishSubject.create<List<Permission>>()
            val code = nextCode++
            pending[code] = subject
            @Suppress("DEPRECATION")
            requestPermissions(permissions, code)
            return subject
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val subject = pending.remove(requestCode) ?: return
            @Suppress("DEPRECATION")
            val answers = permissions.mapIndexed { i, name ->
                Permission(
                    name,
                    grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED,
                    shouldShowRequestPermissionRationale(name)
                )
            }
            subject.onNext(answers)
            subject.onComplete()
        }
    }

    companion object {
        private const val TAG = "RxPermissions"
    }
}
