/*
 * Serializable holder for one static page's id, name and content; each field may be null.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class StaticPagesResponse(
    val id:String?,
    val pageName:String?,
    val pageContent:String?
)
