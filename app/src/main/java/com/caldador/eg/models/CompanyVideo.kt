/*
 * Holds two optional string lists decoded by kotlinx.serialization from the keys "yellow" and
 * "youtube".
 */
package com.caldador.eg.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key leaves its list null rather than empty.
 */
@Serializable
data class CompanyVideo(
    @SerialName("yellow") val yellowVideos:ArrayList<String>? = null , @SerialName("youtube") val youtubeVideos:ArrayList<String>? = null
)
