/*
 * Wraps the ParkDbModel constructor as a 35-argument FunctionN, with the same argument layout as
 * GetAllParksFunction. invoke receives one untyped array and converts each slot to the matching
 * constructor parameter before building the row.
 */
package com.alretra.kmp.core.db

import com.alretra.kmp.core.db.dao.model.PromotionBannerDbModel
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity, owner class, constructor name and descriptor describe the referenced constructor;
 * changing ParkDbModel's parameters requires changing both this descriptor and the casts below.
 */
internal class GetParkByIdFunction :
  FunctionReferenceImpl(
    35,
    ParkDbModel::class.java,
    "<init>",
    "<init>(JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;DDZLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/util/List;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ZLcom/alretra/kmp/core/db/dao/model/PromotionBannerDbModel;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
    0,
  ), FunctionN<Any?> {
  /**
   * Position decides type: for example, index 7 and 8 must be Doubles and 9 a Boolean. Passing a
   * nullable slot such as 10 as null is accepted, but null at 0 or 1 throws.
   */
  override fun invoke(vararg p1: Any?): Any = ParkDbModel(
        p1[0] as kotlin.Long,
        p1[1] as kotlin.String,
        p1[2] as kotlin.String,
        p1[3] as kotlin.String,
        p1[4] as kotlin.String,
        p1[5] as kotlin.String,
        p1[6] as kotlin.String,
        p1[7] as kotlin.Double,
        p1[8] as kotlin.Double,
        p1[9] as kotlin.Boolean,
        p1[10] as kotlin.String?,
        p1[11] as kotlin.String?,
        p1[12] as kotlin.String?,
        p1[13] as kotlin.String,
        p1[14] as kotlin.String,
        p1[15] as kotlin.String?,
        p1[16] as kotlin.String,
        p1[17] as kotlin.String?,
        p1[18] as kotlin.String?,
        p1[19] as kotlin.String?,
        p1[20] as kotlin.String?,
        p1[21] as kotlin.String?,
        p1[22] as kotlin.collections.List<com.alretra.kmp.core.db.dao.model.ParkHoursDbModel>?,
        p1[23] as kotlin.String,
        p1[24] as kotlin.String,
        p1[25] as kotlin.String?,
        p1[26] as kotlin.String,
        p1[27] as kotlin.String?,
        p1[28] as kotlin.String?,
        p1[29] as kotlin.Boolean,
        p1[30] as PromotionBannerDbModel?,
        p1[31] as kotlin.String?,
        p1[32] as kotlin.String?,
        p1[33] as kotlin.String?,
        p1[34] as kotlin.String?,
      )
}
