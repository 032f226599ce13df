/*
 * Converts a remote category-filter DTO into its domain filter, copying each field as is except
 * that a null value becomes 0 and each nested option becomes a domain value object.
 */
package com.alretra.kmp.home.domain

import com.alretra.kmp.core.domain.home.ParkModeCategoryFilter
import com.alretra.kmp.core.domain.home.ParkModeCategoryFilterValue
import com.alretra.kmp.home.data.remote.model.ParkModeCategoryFilterDTO

fun ParkModeCategoryFilterDTO.toParkModeCategoryFilter() =
    ParkModeCategoryFilter(
        fieldName = fieldName,
        label = label,
        type = type,
        value = value ?: 0,
        defaultValue = defaultValue,
        values = values?.map {
            // A null values list stays null and is not turned into an empty list.
            ParkModeCategoryFilterValue(
                value = it.value,
                label = it.label,
                image = it.image
            )
        },
        minHeight = minHeight,
        maxHeight = maxHeight,
        stepIn = stepIn,
        extraHeight = extraHeight
    )
