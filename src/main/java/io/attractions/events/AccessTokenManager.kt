package io.attractions.events

import io.attractions.utils.ApplicationContext

/**
 * The identity every event is sent under: the map SDK's API key from the manifest.
 */
internal object AccessTokenManager {
	val identities = lazy { listOf(EventProperty.of("apiKey", ApplicationContext.getApiKey())) }
}
