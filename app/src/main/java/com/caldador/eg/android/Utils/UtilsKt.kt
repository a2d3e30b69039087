/*
 * Kotlin extensions for hiding the soft keyboard and marking an input's hint as required, exposed
 * to Java under the class name UtilsKt.
 */
@file:JvmName("UtilsKt")

package com.caldador.eg.android.Utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment

//Extension functions
fun Fragment.hideKeyboard() {
    // Does nothing while the fragment has no view or is not attached to an activity.
    view?.let { activity?.hideKeyboard(it) }
}

fun Activity.hideKeyboard() {
    // With no focused view, a new View created on this activity is passed instead.
    hideKeyboard(currentFocus ?: View(this))
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

// Appends a red " *" to the hint
fun EditText.markRequired() {
    // The hint is copied into a builder, and the red span covers only the added characters. For
    // example, the hint Name gives a span from 4 to 6 over " *".
    val ssb = SpannableStringBuilder()
    ssb.append(hint)
    val span = ForegroundColorSpan(Color.RED)
    val start = ssb.length
    ssb.append(" *")
    ssb.setSpan(
        span,
        start,
        ssb.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    // SpannedString stores an immutable copy carrying the span.
    hint = SpannedString(ssb)
}
