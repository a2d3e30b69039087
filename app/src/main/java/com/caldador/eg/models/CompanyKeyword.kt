/*
 * Serializable keyword record whose id and name default to null when missing from decoded input.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class CompanyKeyword(
  val id: String? = null,
  val name: String? = null
)
