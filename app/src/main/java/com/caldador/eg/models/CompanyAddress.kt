/*
 * Holds an address as nullable text parts plus area, city and district detail objects, readable
 * and writable through kotlinx.serialization.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding treats each key as optional and fills any absent
 * key with null.
 */
@Serializable
data class CompanyAddress(
	val streetName: String? = null,
	val sideStreet: String? = null,
	val building: String? = null,
	val buildingNumber: String? = null,
	val floor: String? = null,
	val office: String? = null,
	val landMark: String? = null,
	val address: String? = null,
	val displayAddress: String? = null,
	val area: CompanyAddressDetails? = null,
	val city: CompanyAddressDetails? = null,
	val district: CompanyAddressDetails? = null,
)
