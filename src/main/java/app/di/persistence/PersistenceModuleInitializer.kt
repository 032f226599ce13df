/*
 * Registers the persistence layer's singletons in a Koin module. With selector 0 the receiver is
 * taken as a Module and given singleton factories for SqlDriver, AlreTraDb, two adapters and five
 * DAOs, each keyed by its class with no qualifier. Each factory builds its instance once and
 * reuses it afterward. TokenDao alone is registered through ServiceFactoryHelpers so that its
 * definition can carry a second type. Any other selector treats the receiver as an Offset and
 * returns p's result.
 */
package app.di.persistence

import androidx.compose.animation.core.p
import androidx.compose.ui.geometry.Offset
import app.cash.sqldelight.db.SqlDriver
import app.platform.support.ServiceFactoryHelpers
import com.alretra.kmp.core.data.EnvironmentChangeListener
import com.alretra.kmp.core.db.ParkHoursAdapter
import com.alretra.kmp.core.db.PromotionBannerAdapter
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.db.dao.FoodOrderCreditDao
import com.alretra.kmp.core.db.dao.FoodOrderDao
import com.alretra.kmp.core.db.dao.LocalFolioDao
import com.alretra.kmp.core.db.dao.ParksDao
import com.alretra.kmp.core.db.dao.TokenDao
import com.alretra.kmp.core.db.di.`PersistenceModuleKt$persistenceModule$lambda$0$$inlined$singleOf$default$1`
import com.alretra.kmp.core.db.di.`PersistenceModuleKt$persistenceModule$lambda$0$$inlined$singleOf$default$2`
import com.alretra.kmp.core.db.di.`PersistenceModuleKt$persistenceModule$lambda$0$$inlined$singleOf$default$3`
import com.alretra.kmp.core.db.di.`PersistenceModuleKt$persistenceModule$lambda$0$$inlined$singleOf$default$4`
import com.alretra.kmp.core.db.di.`PersistenceModuleKt$persistenceModule$lambda$0$$inlined$singleOf$default$5`
import com.alretra.kmp.core.db.di.`PersistenceModuleKt$persistenceModule$lambda$0$$inlined$singleOf$default$6`
import com.alretra.kmp.core.db.di.`PersistenceModuleKt$persistenceModule$lambda$0$$inlined$singleOf$default$7`
import kotlinx.coroutines.flow.internal.a_2
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind

/**
 * Acts as a one-argument function whose behavior is fixed by selector at construction; because the
 * receiver is untyped, a selector paired with the wrong receiver fails at the cast with
 * ClassCastException.
 */
class PersistenceModuleInitializer(
    val selector: Int,
) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? =
        when (selector) {
            0 -> {
                // Registrations below are added to this module in order, and nothing is registered
                // if this cast throws.
                val module = receiver as Module

                // SqlDriver and AlreTraDb use definitions from a_2 with arguments 11 and 12, while
                // the adapters and DAOs use their own generated singleOf definition classes.
                val sqlDriverDefinition = a_2(11)
                // A null qualifier and emptyList() secondary types mean this singleton resolves
                // only by the exact SqlDriver type.
                module.a(
                    SingleInstanceFactory(
                        BeanDefinition(
                            ScopeRegistry.f, SqlDriver::class, null, sqlDriverDefinition,
                            Kind.Singleton, emptyList()
                        )
                    )
                )

                val alreTraDbDefinition = a_2(12)
                module.a(
                    SingleInstanceFactory(
                        BeanDefinition(
                            ScopeRegistry.f, AlreTraDb::class, null, alreTraDbDefinition,
                            Kind.Singleton, emptyList()
                        )
                    )
                )

                // Each singleOf definition object is freshly constructed here and handed to
                // exactly one factory, so every type below gets its own singleton instance.
                val singleOf1 = SingleInstanceFactory(
                    BeanDefinition(ScopeRegistry.f, ParkHoursAdapter::class, null, `PersistenceModuleKt$persistenceModule$lambda$0$$inlined$singleOf$default$1`(), Kind.Singleton, emptyList())
                )
                module.a(singleOf1)

                val singleOf2 = SingleInstanceFactory(
                    BeanDefinition(ScopeRegistry.f, PromotionBannerAdapter::class, null, `PersistenceModuleKt$persistenceModule$lambda$0$$inlined$singleOf$default$2`(), Kind.Singleton, emptyList())
                )
                module.a(singleOf2)

                val singleOf3 = SingleInstanceFactory(
                    BeanDefinition(ScopeRegistry.f, ParksDao::class, null, `PersistenceModuleKt$persistenceModule$lambda$0$$inlined$singleOf$default$3`(), Kind.Singleton, emptyList())
                )
                module.a(singleOf3)

                val singleOf4 = SingleInstanceFactory(
                    BeanDefinition(ScopeRegistry.f, LocalFolioDao::class, null, `PersistenceModuleKt$persistenceModule$lambda$0$$inlined$singleOf$default$4`(), Kind.Singleton, emptyList())
                )
                module.a(singleOf4)

                // Unlike the other DAOs, TokenDao's factory is registered through
                // ServiceFactoryHelpers.registerSingle rather than module.a, and bind is applied
                // to what that call returns.
                val singleOf5 = SingleInstanceFactory(
                    BeanDefinition(ScopeRegistry.f, TokenDao::class, null, `PersistenceModuleKt$persistenceModule$lambda$0$$inlined$singleOf$default$5`(), Kind.Singleton, emptyList())
                )
                // TokenDao is additionally bound as an EnvironmentChangeListener
                ServiceFactoryHelpers.registerSingle(module, singleOf5, module, singleOf5, "<this>")
                    .bind(EnvironmentChangeListener::class)

                val singleOf6 = SingleInstanceFactory(
                    BeanDefinition(ScopeRegistry.f, FoodOrderDao::class, null, `PersistenceModuleKt$persistenceModule$lambda$0$$inlined$singleOf$default$6`(), Kind.Singleton, emptyList())
                )
                module.a(singleOf6)

                val singleOf7 = SingleInstanceFactory(
                    BeanDefinition(ScopeRegistry.f, FoodOrderCreditDao::class, null, `PersistenceModuleKt$persistenceModule$lambda$0$$inlined$singleOf$default$7`(), Kind.Singleton, emptyList())
                )
                module.a(singleOf7)

                // The registration branch returns Unit, since only the Offset branch yields a
                // value from p.
                Unit
            }
            else -> p(receiver as Offset)
        }
}
