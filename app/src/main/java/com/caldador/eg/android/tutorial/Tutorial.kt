/*
 * Describes one tutorial page by a drawable id and two string ids.
 */
package com.caldador.eg.android.tutorial

import java.io.Serializable

data class Tutorial(var resId: Int, var titleResId: Int, var subTitleResId: Int): Serializable
