/*
 * Lists three action kinds, each built with a string equal to its own name.
 */
package com.caldador.eg

enum class AdActionType(value: String) {
    CALL("CALL"), URL("URL"), NAVIGATE("NAVIGATE")
}
