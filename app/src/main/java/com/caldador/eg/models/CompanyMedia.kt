/*
 * Holds a company's media as serializable lists of strings plus one CompanyVideo; the null
 * defaults let kotlinx.serialization decode input that omits any field.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class CompanyMedia(
    val logos: ArrayList<String>? = null,
    val photos: ArrayList<String>? = null,
    val printedAds: ArrayList<String>? = null,
    val menus: ArrayList<String>? = null,
    val videos: CompanyVideo? = null,
    val coverPhotos: ArrayList<String>? = null,
    val freePhotoGallery: ArrayList<String>? = null,
)
