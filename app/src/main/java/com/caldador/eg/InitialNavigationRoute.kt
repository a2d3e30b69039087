/*
 * Lists the three routes the app can start navigation from.
 */
package com.caldador.eg

enum class InitialNavigationRoute {
    LOGIN, HOME, FORCE_UPDATE
}
