/*
 * Four service kinds, each exposing a capitalized string through its value property.
 */
package com.caldador.eg

enum class ServiceType(val value: String) {
    QUOTE("Quote"), PRICE("Price"), BOOKING("Booking"), ONLINE_EXAMINATION("Examination")
}
