// Stand-in for Anko's startActivity (not served).
package org.jetbrains.anko

import android.app.Activity
import android.content.*
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val i = Intent(this, T::class.java)
    // Null values throw here; Anko puts a null extra.
    for ((k, v) in params) when (v) {
        is Int -> i.putExtra(k, v)
        is String -> i.putExtra(k, v)
        is Parcelable -> i.putExtra(k, v)
        is Serializable -> i.putExtra(k, v)
        else -> throw IllegalArgumentException(k)
    }
    startActivity(i)
}
