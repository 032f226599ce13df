/*
 * Describes one purchasable product as decoded by kotlinx.serialization, covering titles, price
 * strings, images, feature lists and links. Every property has a default, so a key missing from
 * the input keeps its default instead of failing decoding. Most properties are var, so callers can
 * change them after decoding.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.Serializable

/**
 * When their keys are absent, the nested image and link objects are fresh default instances rather
 * than null. Features and benefits are empty lists, and taxesAndFeesAboveButton is false.
 */
@Serializable
data class Product(
        var title: String? = null,
        val internalTitle: String? = null,
        val guestFacingTitle: String? = null,
        var highlight: String? = null,
        val highlightType: String? = null,
        val highlightBadgeText: String? = null,
        var savings: String? = null,
        var strikethroughPrice: String? = null,
        var subtitle: String? = null,
        var productV2Type: String? = null,
        var productHeaderColor: String? = null,
        var description: String? = null,
        var productDescription: String? = null,
        var currentPrice: String? = null,
        var currentPriceModifier: String? = null,
        var cardImage: CardImage? = CardImage(),
        var backgroundImage: BackgroundImage? = BackgroundImage(),
        var backgroundColor: String? = null,
        var features: ArrayList<Features> = arrayListOf(),
        var featuredBenefits: ArrayList<FeaturedBenefit> = arrayListOf(),
        var buyNowLink: BuyNowLink? = BuyNowLink(),
        var termsAndConditionLink: TermsAndConditionLink? = TermsAndConditionLink(),
        var beforePriceText: String? = null,
        var priceQualifier: String? = null,
        var taxesAndFeesDisclosure: String? = null,
        var taxesAndFeesAboveButton: Boolean = false,
        var disclaimerModal: String? = null)
