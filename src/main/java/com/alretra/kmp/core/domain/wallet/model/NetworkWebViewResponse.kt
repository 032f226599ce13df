/*
 * Describes a JSON response read with kotlinx.serialization: an optional Data payload and an
 * optional numeric type. Data holds attributes, payment keys, a validity flag and Errors entries,
 * each of which can nest another Data.
 */
package com.alretra.kmp.core.domain.wallet.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class NetworkWebViewResponse (

	@SerialName("data") val data : Data?,
	@SerialName("type") val type : Int?
)
{

	/**
	 * Every field has a default, so JSON keys that are absent become empty lists, empty strings,
	 * zero or false instead of failing decoding.
	 */
	@Serializable
	class Data {

		@SerialName("attributes") val attributes : List<Attribute> = emptyList()
		@SerialName("paymentKeys") val paymentKeys : List<String> = emptyList()
		@SerialName("paymentType") val paymentType : String = ""
		/**
		 * Private setters mean only deserialization fills height, isValid and type.
		 */
		@SerialName("height") var height : Int = 0
			private set
		@SerialName("emittedBy") val emittedBy : String = ""
		@SerialName("isValid") var isValid : Boolean = false
			private set
		@SerialName("type") var type : Int = 0
			private set
		@SerialName("message") val message : String = ""
		@SerialName("errors") val errors : List<Errors> = emptyList()
	}

	@Serializable
	data class Attribute (
		@SerialName("Key") val key : String,
		@SerialName("Value") val value : JsonElement
	)

	@Serializable
	data class Errors (

		@SerialName("emittedBy") val emittedBy : String,
		@SerialName("message") val message : String = "",
		@SerialName("messageCode") val messageCode : String = "",
		@SerialName("errorType") val errorType : Int?,
		@SerialName("data") val data : Data?
	)



}
