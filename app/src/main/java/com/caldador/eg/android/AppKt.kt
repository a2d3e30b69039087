/*
 * Removes at most one trailing space, so "ab  " becomes "ab ", and an empty string comes back
 * unchanged.
 */
@file:JvmName("AppKt")

package com.caldador.eg.android

fun String.removeLastSpace(): String {
    var string = this
    if (this.isNotEmpty()) {
        if (this[this.length - 1] == ' ')
            string = this.substring(0, this.length - 1)
    }
    return string
}
