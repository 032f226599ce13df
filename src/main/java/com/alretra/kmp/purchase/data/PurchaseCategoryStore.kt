/*
 * Builds a Store5 store that, for a string key, fetches purchase categories from the remote source
 * and maps the first returned taxonomy into the domain PurchaseTaxonomy tree. The fetcher turns
 * the nested response into tabs, groups, products and comparison grids, and replaces nullable
 * sub-objects with empty models or lists. getOrThrow rethrows any failure from the source, so only
 * successful mappings reach the store. Mapped values stay in memory for one minute after they are
 * written, and a read after that fetches again.
 */
package com.alretra.kmp.purchase.data

import com.alretra.kmp.core.domain.purchases.model.BenefitStatusesModel
import com.alretra.kmp.core.domain.purchases.model.FeaturedBenefitModel
import com.alretra.kmp.core.domain.purchases.model.IconNoBackgroundModel
import com.alretra.kmp.core.domain.purchases.model.IconWithBackgroundModel
import com.alretra.kmp.core.domain.purchases.model.MobileComparisonGridModel
import com.alretra.kmp.core.domain.purchases.model.ProductColumnsModel
import com.alretra.kmp.core.domain.purchases.model.ProductGroupsModel
import com.alretra.kmp.core.domain.purchases.model.ProductTabsModel
import com.alretra.kmp.core.domain.purchases.model.PurchaseTaxonomy
import com.alretra.kmp.core.domain.utils.SanityImageUrl
import com.alretra.kmp.purchase.domain.toProductModel
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrThrow
import kotlin.time.Duration.Companion.minutes
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.MemoryPolicy
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder

/**
 * All Store behaviour is delegated to the built store, so callers use stream and the other Store
 * methods on this class directly; the key goes unchanged to getPurchaseCategories.
 */
class PurchaseCategoryStore(remoteDataSource: PurchaseDateSource) :
    Store<String, PurchaseTaxonomy> by StoreBuilder.from(
        fetcher = Fetcher.of { key: String ->
            val response = remoteDataSource.getPurchaseCategories(key)

            // Only a successful response is mapped; failures are passed on unchanged
            val mappedResponse: ApiResponse<PurchaseTaxonomy> = when (response) {
                is ApiResponse.Success -> {
                    // Only the first element of the list is used and any others are dropped; an
                    // empty list makes first() throw NoSuchElementException inside the fetcher.
                    val taxonomyResponse = response.data.first()

                    // Wrapping the mapped tree in a Success gives this branch the same ApiResponse
                    // type as the failure branches, so one getOrThrow call ends every path.
                    ApiResponse.Success(
                        PurchaseTaxonomy(
                            id = taxonomyResponse.id,
                            createdAt = taxonomyResponse.createdAt,
                            updatedAt = taxonomyResponse.updatedAt,
                            productTabs = taxonomyResponse.productTabs.map {
                                // Tabs keep the response order; order is copied as a field, and
                                // nothing here sorts by it.
                                ProductTabsModel(
                                    name = it.name,
                                    order = it.order,
                                    description = it.description,
                                    productGroups = it.productGroups
                                        .map {
                                            // A grid model is always created, even when the
                                            // response grid is null; in that case its title is
                                            // null and both of its lists are empty.
                                            ProductGroupsModel(
                                                groupLabel = it.groupLabel,
                                                groupImageUrl = it.groupImageUrl?.let {
                                                    // A banner-type image URL is built only when the
                                                    // response has a URL; otherwise groupImageUrl stays
                                                    // null.
                                                    SanityImageUrl.create(
                                                        url = it,
                                                        imageSource = "sanity"
                                                    )
                                                        .withImageType(SanityImageUrl.ImageType.BANNER)
                                                        .build()
                                                },
                                                groupImageAlt = it.groupImageAlt,
                                                disclaimer = it.disclaimer,
                                                products = it.products.map { it.toProductModel() },
                                                mobileComparisonGrid = MobileComparisonGridModel(
                                                    internalTitle = it.mobileComparisonGrid?.internalTitle,
                                                    benefits = it.mobileComparisonGrid?.benefits?.map {
                                                        // Each featured benefit carries both icon variants;
                                                        // a missing icon object still produces an icon model
                                                        // whose url and alt are null.
                                                        FeaturedBenefitModel(
                                                            id = it.id,
                                                            guestFacingLabel = it.guestFacingLabel,
                                                            iconWithBackground = IconWithBackgroundModel(
                                                                url = it.iconWithBackground?.url,
                                                                alt = it.iconWithBackground?.alt
                                                            ),
                                                            iconNoBackground = IconNoBackgroundModel(
                                                                url = it.iconNoBackground?.url,
                                                                alt = it.iconNoBackground?.alt
                                                            )
                                                        )
                                                    } ?: emptyList(),
                                                    productColumns = it.mobileComparisonGrid?.productColumns?.map {
                                                        // A column whose product is null keeps a null
                                                        // product and is not dropped.
                                                        ProductColumnsModel(
                                                            product = it.product?.toProductModel(),
                                                            benefitStatuses = it.benefitStatuses.map {
                                                                // The benefit nested in a status copies only id and
                                                                // label; its icons are default-constructed models
                                                                // and are not taken from the response.
                                                                BenefitStatusesModel(
                                                                    status = it.status,
                                                                    label = it.label,
                                                                    benefit = FeaturedBenefitModel(
                                                                        guestFacingLabel = it.benefit?.guestFacingLabel,
                                                                        id = it.benefit?.id,
                                                                        iconWithBackground = IconWithBackgroundModel(),
                                                                        iconNoBackground = IconNoBackgroundModel()
                                                                    )
                                                                )
                                                            }
                                                        )
                                                    } ?: emptyList()

                                                )
                                            )
                                        }
                                )
                            }
                        ),
                        null
                    )
                }
                is ApiResponse.Failure.Error -> response
                is ApiResponse.Failure.Exception -> response
            }
            /**
             * getOrThrow returns the taxonomy on success and throws for either failure case, so
             * the Store sees a failed fetch instead of a value and caches nothing.
             */
            mappedResponse.getOrThrow()
        }
    )
        .cachePolicy(
            MemoryPolicy.builder<String, PurchaseTaxonomy>()
                .setExpireAfterWrite(1.minutes) // Data expires after 1 minute
                .build()
        )
        .build()
