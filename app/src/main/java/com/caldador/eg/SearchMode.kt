/*
 * Lists the two search modes, by nearness and by relevance.
 */
package com.caldador.eg

enum class SearchMode {
    NEAR_BY, RELEVANCE
}
