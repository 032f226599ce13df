/*
 * Queries Algolia through Ktor for in-app search and turns its hits into SearchItem lists for the
 * UI. getApiKey fetches a key from an endpoint chosen by build type. searchMultiIndexQuery takes
 * that key and calls callApi twice: first asking for zero hits to learn the total count, then
 * asking for that many. callApi picks the search URL by build type, builds one IndexQuery per
 * index filtered by park, and posts it as JSON, while executeRequest sends each request and wraps
 * the outcome as a Sandwich ApiResponse. The hits are then split by index into media items and
 * purchasable products, and products are checked against the caller's webData.
 */
package com.alretra.kmp.algolia.data.remote

import com.alretra.kmp.algolia.data.model.ApiKeyResponse
import com.alretra.kmp.algolia.data.model.IndexQuery
import com.alretra.kmp.algolia.data.model.MultiIndexQuery
import com.alretra.kmp.algolia.domain.AlgoliaApi
import com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaUiModel
import com.alretra.kmp.algolia.presentation.algolia.model.SearchItem
import com.alretra.kmp.core.AlreTraBuildConfig
import com.alretra.kmp.core.api.data.api.core.applyAuthorizedRequest
import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.utils.SanityImageUrl
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.SandwichInitializer
import com.skydoves.sandwich.annotations.InternalSandwichApi
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.encodeURLParameter
import io.ktor.http.content.TextContent
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

/**
 * The injected HttpClient is the only state and is shared by every request; each call builds its
 * own HttpRequestBuilder.
 */
class AlgoliaApiImpl(private val httpClient: HttpClient) : AlgoliaApi {

  /**
   * Performs a search query across the specified indices in Algolia.
   *
   * This method constructs a multi-index search request using the provided list of index names,
   * a query string, park ID for filtering.
   *
   * @param indices The list of Algolia index names to search.
   * @param query The search query text entered by the user.
   * @param parkId The ID of the park for filtering search results.
   * @param hitsPerPage: Number of hits per page; a negative value leaves it out of the query
   * @param algoliaApiKey: The Algolia Api Key to fetch data
   * @return ApiResponse<AlgoliaUiModel> containing search results on success,
   * or a failure response otherwise.
   */
  private suspend fun callApi(
    indices: List<String>,
    query: String,
    parkId: String,
    hitsPerPage: Int,
    algoliaApiKey: String
  ): ApiResponse<AlgoliaUiModel> {
    // Build type selects the URL template, and any type other than release or debug gets the
    // default one; the {appId} placeholder is replaced with the same value that is sent below as
    // the application id header.
    val url =
      when (EnvironmentUtils.getBuildType()) {
        "release" -> AlreTraBuildConfig.searchUrlRelease
        "debug" -> AlreTraBuildConfig.searchUrlDebug
        "uat" -> AlreTraBuildConfig.searchUrlDefault
        else -> AlreTraBuildConfig.searchUrlDefault
      }.replace("{appId}", EnvironmentUtils.getSecondaryBaseUrl())

    // Each index gets the same params string; for query "ice cream", parkId P1 and hitsPerPage 0
    // it becomes query=ice%20cream&filters=parkId:"P1"&hitsPerPage=0, and with hitsPerPage -1 the
    // last part is dropped. Only the query text is URL-encoded; parkId is inserted as given.
    val multiIndexQuery =
      MultiIndexQuery(
        requests =
          indices.map { index ->
            IndexQuery(
              indexName = index,
              params =
                "query=${query.encodeURLParameter()}&filters=parkId:\"$parkId\"${if (hitsPerPage >= 0) "&hitsPerPage=$hitsPerPage" else ""}"
            )
          }
      )

    val requestBody = Json.encodeToString(MultiIndexQuery.serializer(), multiIndexQuery)

    val headers =
      mapOf(
        "X-Algolia-Application-Id" to EnvironmentUtils.getSecondaryBaseUrl(),
        "X-Algolia-API-Key" to algoliaApiKey
      )

    val requestUrl = URLBuilder(url).apply { appendPathSegments(emptyList<String>()) }.buildString()

    val requestBuilder = HttpRequestBuilder()
    requestBuilder.url(requestUrl)
    // The Algolia credentials go in as headers, and no query parameters are passed to the shared
    // authorization helper.
    requestBuilder.applyAuthorizedRequest(headers, emptyMap(), null)
    requestBuilder.setBody(TextContent(requestBody, contentType = ContentType.Application.Json))
    requestBuilder.method = HttpMethod.Post

    return executeRequest(requestBuilder)
  }

  /**
   * In-App Search function for fetching data from API Key
   *
   * @return [ApiResponse] of [ApiKeyResponse].
   */
  override suspend fun getApiKey(): ApiResponse<ApiKeyResponse> {
    // The same build-type selection as in callApi, but the key URL has no placeholder to fill.
    val url =
      when (EnvironmentUtils.getBuildType()) {
        "release" -> AlreTraBuildConfig.apiKeyUrlRelease
        "debug" -> AlreTraBuildConfig.apiKeyUrlDebug
        "uat" -> AlreTraBuildConfig.apiKeyUrlDefault
        else -> AlreTraBuildConfig.apiKeyUrlDefault
      }

    val requestUrl = URLBuilder(url).apply { appendPathSegments(emptyList<String>()) }.buildString()

    val requestBuilder = HttpRequestBuilder()
    requestBuilder.url(requestUrl)
    // The key request is a POST with no body and no custom headers of its own.
    requestBuilder.applyAuthorizedRequest(emptyMap(), emptyMap(), null)
    requestBuilder.method = HttpMethod.Post

    return executeRequest(requestBuilder)
  }

  override suspend fun searchMultiIndexQuery(
    query: String,
    indexedName: List<String>,
    parkId: String,
    algoliaApiKey: String,
    webData: List<Product>,
  ): ApiResponse<List<SearchItem>> {
    // Request without hits to get the total hit count
    val defaultSearchData =
      callApi(
        indexedName,
        query,
        parkId,
        0,
        algoliaApiKey
      )

    // A failed count request is returned unchanged, so the second request is only made after a
    // successful first one.
    val defaultModel =
      (defaultSearchData as? ApiResponse.Success)?.data
        ?: return when (defaultSearchData) {
          is ApiResponse.Success -> ApiResponse.Success(emptyList())
          is ApiResponse.Failure.Error -> defaultSearchData
          is ApiResponse.Failure.Exception -> defaultSearchData
        }

    // The total is the sum of the first two results, so the response must hold at least two
    // results; for 12 and 30 hits the second request asks for hitsPerPage=42 on every index.
    val nbHits = defaultModel.results[0].nbHits + defaultModel.results[1].nbHits

    // Get complete Algolia data
    val algoliaUiModelApiResponse =
      callApi(
        indexedName,
        query,
        parkId,
        nbHits,
        algoliaApiKey
      )

    // A failure from the full request is passed back as is; past this point the response is a
    // Success and its data can be read directly.
    if (algoliaUiModelApiResponse !is ApiResponse.Success) {
      return when (algoliaUiModelApiResponse) {
        is ApiResponse.Failure.Error -> algoliaUiModelApiResponse
        is ApiResponse.Failure.Exception -> algoliaUiModelApiResponse
      }
    }

    val algoliaUiModel = algoliaUiModelApiResponse.data
    val finalList = mutableListOf<SearchItem>()

    // Results are handled in response order and appended to one list; a result whose index matches
    // neither the media index nor the web view index adds nothing.
    for (result in algoliaUiModel.results) {
      // Only hits flagged isMobile are kept in this branch.
      if (result.index == EnvironmentUtils.getMediaUrl()) { // fetch all Media (Show, Ride and Event)
        val allowedPoiTypes = setOf("ride", "event")
        val mediaProduct =
          result.hits
            .filter { it.isMobile == true }
            .mapNotNull { hit ->
              when {
                // A hit counts as a show when poiType is "show" in any case, or when poiType is
                // null or blank and showType is "show"; for example, poiType null with showType
                // "Show" gives poiType "Show" in the item.
                hit.poiType.equals("show", ignoreCase = true) ||
                    (hit.poiType.isNullOrBlank() &&
                      hit.showType.equals(
                        "show",
                        ignoreCase = true
                      )) -> {
                  // The fallback to showType applies when poiType is null or blank.
                  val type = hit.poiType?.takeIf { it.isNotBlank() } ?: hit.showType
                  SearchItem(
                    showType = hit.showType,
                    poiType = type,
                    itemId = hit.parkId,
                    name = hit.name,
                    description = hit.description,
                    image =
                      thumbnail(
                        hit.image ?: "",
                        hit.imageSource ?: ""
                      ),
                    fimsId = hit.fimsId
                  )
                }

                // Ride and event hits keep their poiType as given, while any other poiType, such
                // as restaurant, is dropped.
                allowedPoiTypes.contains(hit.poiType?.lowercase()) -> {
                  SearchItem(
                    showType = hit.showType,
                    poiType = hit.poiType,
                    itemId = hit.parkId,
                    name = hit.name,
                    description = hit.description,
                    image =
                      thumbnail(
                        hit.image ?: "",
                        hit.imageSource ?: ""
                      ),
                    fimsId = hit.fimsId
                  )
                }

                else -> null
              }
            }
        finalList.addAll(mediaProduct)
      } else if (result.index == EnvironmentUtils.getWebViewUrl()) { // Tickets and season pass
        val webViewProducts =
          result.hits
            .mapNotNull { hit ->
              when {
                // Hits without a productID are skipped before any priority is worked out.
                hit.productID.isNullOrEmpty() -> null
                else -> {
                  // Category is checked before title, so a Single Use Fast Lane product whose
                  // title also contains Season Pass gets 0, not 1, and then still needs a webData
                  // match.
                  val priority =
                    when {
                      hit.category?.contains("Single Use Fast Lane", ignoreCase = true) == true -> 0
                      hit.title?.contains("Season Pass", ignoreCase = true) == true -> 1
                      else -> -1
                    }
                  // Season passes are always shown, other products only when offered in webData
                  if (priority == 1 || webData.any { it.fimsId == hit.fimsId }) {
                    // Product items carry the hit's title as name, productImage as image and the
                    // priority as productCategory, and they have no fimsId.
                    SearchItem(
                      showType = "product",
                      poiType = "product",
                      itemId = hit.parkId,
                      name = hit.title,
                      description = hit.description,
                      image = thumbnail(hit.productImage ?: "", hit.imageSource ?: ""),
                      productCategory = priority
                    )
                  } else {
                    null
                  }
                }
              }
            }
        finalList.addAll(webViewProducts)
      }
    }
    return ApiResponse.Success(finalList)
  }

  /** Executes the request and wraps the outcome in an [ApiResponse]. */
  @OptIn(InternalSandwichApi::class)
  private suspend inline fun <reified T> executeRequest(requestBuilder: HttpRequestBuilder): ApiResponse<T> {
    val successCodeRange = SandwichInitializer.successCodeRange
    val apiResponse: ApiResponse<T> =
      try {
        val response = httpClient.request(requestBuilder)
        if (response.status.value in successCodeRange) {
          // A status inside Sandwich's configured success range is decoded into T; any other
          // status becomes Failure.Error holding the raw response.
          ApiResponse.Success(response.body<T?>() ?: Unit as T, response)
        } else {
          ApiResponse.Failure.Error(response)
        }
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        ApiResponse.Failure.Exception(e)
      }
    // The result is passed through ApiResponse's operate and maps steps before it is returned.
    return with(ApiResponse) { apiResponse.operate().maps() }
  }

  /**
   * Null image fields reach here as empty strings; the URL is built through SanityImageUrl with
   * the THUMBNAIL image type.
   */
  private fun thumbnail(url: String, imageSource: String): String {
    return SanityImageUrl.create(url, imageSource)
      .withImageType(SanityImageUrl.ImageType.THUMBNAIL)
      .build()
  }
}
