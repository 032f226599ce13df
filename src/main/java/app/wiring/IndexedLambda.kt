// Koin and kotlinx.serialization internals are called directly below.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wiring

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import app.platform.support.ServiceFactoryHelpers
import com.alretra.android.core.ui.shimmer.`ComposableSingletons$ShimmerHomeKt`
import com.alretra.kmp.core.domain.StoreClearable
import com.alretra.kmp.core.domain.cache.LastRequestDao
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.core.domain.cache.ParkListCache
import com.alretra.kmp.core.domain.config.HomeParkFimsCode
import com.alretra.kmp.core.domain.di.CoreDomainModuleSingleOf1
import com.alretra.kmp.core.domain.di.CoreDomainModuleSingleOf2
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.domain.purchases.CommerceToolRepository
import com.alretra.kmp.core.domain.purchases.PurchaseRepository
import com.alretra.kmp.core.domain.radar.DefaultRadarStatusRepository
import com.alretra.kmp.core.domain.radar.RadarStatusRepository
import com.alretra.kmp.home.data.remote.DefaultParkRepository
import com.alretra.kmp.profile.data.CustomerStore
import com.alretra.kmp.profile.data.local.CustomerLocalDataSource
import com.alretra.kmp.profile.data.remote.ProfileApi
import com.alretra.kmp.profile.data.remote.ProfileRemoteDateSource
import com.alretra.kmp.profile.di.ProfileModuleFactoryOf1
import com.alretra.kmp.profile.di.ProfileModuleFactoryOf2
import com.alretra.kmp.profile.di.ProfileModuleFactoryOf3
import com.alretra.kmp.profile.di.ProfileModuleFactoryOf4
import com.alretra.kmp.profile.di.ProfileModuleFactoryOf5
import com.alretra.kmp.profile.di.ProfileModuleFactoryOf6
import com.alretra.kmp.profile.di.ProfileModuleFactoryOf7
import com.alretra.kmp.profile.di.ProfileModuleFactoryOf8
import com.alretra.kmp.profile.di.ProfileModuleFactoryOf9
import com.alretra.kmp.profile.di.ProfileModuleSingleOf1
import com.alretra.kmp.profile.di.ProfileModuleSingleOf2
import com.alretra.kmp.profile.di.ProfileModuleSingleOf3
import com.alretra.kmp.profile.di.ProfileModuleSingleOf4
import com.alretra.kmp.profile.presentation.editprofile.EditProfileViewModel
import com.alretra.kmp.profile.presentation.favourite.MyFavouriteParkListViewModel
import com.alretra.kmp.profile.presentation.favourite.MyFavouriteParkUiMapper
import com.alretra.kmp.profile.presentation.favourite.MyParkFavoritesViewModel
import com.alretra.kmp.profile.presentation.forceparkselection.ForceParkSelectionViewModel
import com.alretra.kmp.profile.presentation.more.AboutAppViewModel
import com.alretra.kmp.profile.presentation.more.NotificationPreferencesViewmodel
import com.alretra.kmp.profile.presentation.more.SettingsAndHelpViewModel
import com.alretra.kmp.profile.presentation.more.model.notification.NotificationUiMapper
import com.alretra.kmp.purchase.data.CommerceToolAPI
import com.alretra.kmp.purchase.data.CommerceToolStore
import com.alretra.kmp.purchase.data.DefaultCommerceToolRepository
import com.alretra.kmp.purchase.data.DefaultPurchaseRepository
import com.alretra.kmp.purchase.data.PurchaseApi
import com.alretra.kmp.purchase.data.PurchaseCategoryStore
import com.alretra.kmp.purchase.data.PurchaseDateSource
import com.alretra.kmp.purchase.data.RemoteCommerceToolRepository
import com.alretra.kmp.purchase.di.PurchaseModuleFactoryOf1
import com.alretra.kmp.purchase.di.PurchaseModuleFactoryOf2
import com.alretra.kmp.purchase.di.PurchaseModuleFactoryOf3
import com.alretra.kmp.purchase.di.PurchaseModuleFactoryOf4
import com.alretra.kmp.purchase.di.PurchaseModuleFactoryOf5
import com.alretra.kmp.purchase.di.PurchaseModuleFactoryOf6
import com.alretra.kmp.purchase.di.PurchaseModuleFactoryOf7
import com.alretra.kmp.purchase.di.PurchaseModuleFactoryOf8
import com.alretra.kmp.purchase.di.PurchaseModuleFactoryOf9
import com.alretra.kmp.purchase.di.PurchaseModuleSingleOf1
import com.alretra.kmp.purchase.di.PurchaseModuleSingleOf2
import com.alretra.kmp.purchase.di.PurchaseModuleSingleOf3
import com.alretra.kmp.purchase.di.PurchaseModuleSingleOf4
import com.alretra.kmp.purchase.di.PurchaseModuleSingleOf5
import com.alretra.kmp.purchase.di.PurchaseModuleSingleOf6
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsSeasonPassesViewModel
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsViewModel
import com.alretra.kmp.purchase.presentation.details.compareSeasonPasses.CompareSeasonPassesViewModel
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryUiMapper
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.passInformation.PassInformationViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.passSummery.PassSummeryViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.UpgradeDailyTicketViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.visit.UpgradePassViewModel
import com.urbanairship.android.layout.environment.b_2
import io.ktor.client.HttpClient
import io.ktor.client.plugins.defaultTransformers
import io.ktor.util.InternalAPI
import io.ktor.util.internal.LockFreeLinkedListHead
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.ShortSerializer
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind

/** Merged single-argument lambdas; [index] selects which body runs. */
class IndexedLambda(val index: Int) : (Any) -> Any {
    /**
     * Each call picks a branch by the index fixed at construction, casts p1 to the type that
     * branch expects and returns the branch's value, so a caller must pair an index with the
     * matching argument type: Int for 0 to 7, Koin Module for 8, 20 and 22, Context for 9,
     * LazyListScope for 10, ClassSerialDescriptorBuilder for 11 to 19 and 21, HttpClient for 23. A
     * wrong type throws ClassCastException. Indices 24 to 28 ignore p1, and any other index,
     * negative ones included, falls to the last branch, which requires a Char. The opt-ins cover
     * the Koin and Ktor internal calls below.
     */
    @OptIn(KoinInternalApi::class, InternalAPI::class)
    override operator fun invoke(p1: Any): Any = when (index) {
        // Kotlin Int division truncates toward zero: 10 gives 2, 3 gives 0, and -7 gives -1, not
        // -2. The result is boxed back to Any.
        0 -> { val it = p1 as Int; it / 4 }
        // Same arithmetic as index 0, so for example 17 gives 4.
        1 -> { val it = p1 as Int; it / 4 }
        // Returns the argument unchanged after the cast, so a non-Int still fails here even though
        // no arithmetic happens.
        2 -> { val it = p1 as Int; it }
        3 -> { val it = p1 as Int; it }
        4 -> { val it = p1 as Int; it }
        // The value is halved in Float, truncated toward zero by toInt and then negated: 7 gives
        // 3.5f, then 3, then -3, while -7 gives -3.5f, then -3, then 3. Ints above 2^24 in size
        // are rounded when widened to Float, so halving very large inputs can come out one off
        // from exact integer halving.
        5 -> { val it = p1 as Int; -(it * 0.5f).toInt() }
        // Same arithmetic as index 5, so 10 gives -5 and 1 gives 0.
        6 -> { val it = p1 as Int; -(it * 0.5f).toInt() }
        // Identity again, like indices 2 to 4.
        7 -> { val it = p1 as Int; it }
        // Registers the profile feature's definitions into the given module. Each entry builds a
        // BeanDefinition, wraps it in an instance factory and indexes it so the module can resolve
        // it by type. Nothing is created here; instances are built only when Koin later resolves
        // them.
        8 -> {
            val module = p1 as Module
            // Every definition in this block goes into the root scope, so it can be resolved
            // straight from the Koin container without opening a custom scope.
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            val singleton = Kind.Singleton
            // Arguments are scope qualifier, primary type, a null qualifier (so lookup is by type
            // alone), the creation lambda, the kind, and an empty list of secondary types. The
            // creation lambda here comes from b_2(5).
            val profileRepositoryDefinition = BeanDefinition(rootQualifier, ProfileRepository::class, null, b_2(5), singleton, emptyList())
            // A SingleInstanceFactory builds the instance on first resolution and hands back that
            // same instance on later resolutions.
            val profileRepositoryFactory = SingleInstanceFactory(profileRepositoryDefinition)
            // Indexing under the primary type is what makes get<ProfileRepository>() find this
            // factory; building the factory alone does not register it.
            module.indexPrimaryType(profileRepositoryFactory)
            // The KoinDefinition wrapper is only needed when a bind follows; here nothing is
            // bound, so its value is dropped.
            KoinDefinition(module, profileRepositoryFactory)
            val remoteDataSourceDefinition = BeanDefinition(rootQualifier, ProfileRemoteDateSource::class, null, ProfileModuleSingleOf1(), singleton, emptyList())
            val remoteDataSourceFactory = SingleInstanceFactory(remoteDataSourceDefinition)
            // The module and factory are passed to ServiceFactoryHelpers.indexAndWrap, and bind on
            // its result adds ProfileApi as a secondary type of this definition, so lookups for
            // either ProfileRemoteDateSource or ProfileApi should reach the same singleton.
            ServiceFactoryHelpers.indexAndWrap(module, remoteDataSourceFactory, module, remoteDataSourceFactory, "<this>") bind ProfileApi::class
            val customerLocalDefinition = BeanDefinition(rootQualifier, CustomerLocalDataSource::class, null, ProfileModuleSingleOf2(), singleton, emptyList())
            val customerLocalFactory = SingleInstanceFactory(customerLocalDefinition)
            // Indexed by its concrete type only, so it must be requested as
            // CustomerLocalDataSource.
            module.indexPrimaryType(customerLocalFactory)
            KoinDefinition(module, customerLocalFactory)
            val customerStoreDefinition = BeanDefinition(rootQualifier, CustomerStore::class, null, ProfileModuleSingleOf3(), singleton, emptyList())
            val customerStoreFactory = SingleInstanceFactory(customerStoreDefinition)
            // Binding StoreClearable lets the customer store also be found under that type,
            // alongside any other definitions bound to it.
            ServiceFactoryHelpers.indexAndWrap(module, customerStoreFactory, module, customerStoreFactory, "<this>") bind StoreClearable::class
            val parkRepositoryDefinition = BeanDefinition(rootQualifier, DefaultParkRepository::class, null, ProfileModuleSingleOf4(), singleton, emptyList())
            val parkRepositoryFactory = SingleInstanceFactory(parkRepositoryDefinition)
            // Registered under its concrete class and bound to ParkRepository, so code asking for
            // the interface gets this one shared instance.
            ServiceFactoryHelpers.indexAndWrap(module, parkRepositoryFactory, module, parkRepositoryFactory, "<this>") bind ParkRepository::class
            // From here on the view models and mappers use the Factory kind, so each resolution
            // builds a fresh instance instead of sharing one.
            val factoryKind = Kind.Factory
            val aboutAppDefinition = BeanDefinition(rootQualifier, AboutAppViewModel::class, null, ProfileModuleFactoryOf1(), factoryKind, emptyList())
            // FactoryInstanceFactory keeps no instance, so two view models that both ask for
            // AboutAppViewModel get separate objects.
            val aboutAppFactory = FactoryInstanceFactory(aboutAppDefinition)
            module.indexPrimaryType(aboutAppFactory)
            KoinDefinition(module, aboutAppFactory)
            val settingsDefinition = BeanDefinition(rootQualifier, SettingsAndHelpViewModel::class, null, ProfileModuleFactoryOf2(), factoryKind, emptyList())
            val settingsFactory = FactoryInstanceFactory(settingsDefinition)
            module.indexPrimaryType(settingsFactory)
            KoinDefinition(module, settingsFactory)
            val editProfileDefinition = BeanDefinition(rootQualifier, EditProfileViewModel::class, null, ProfileModuleFactoryOf3(), factoryKind, emptyList())
            val editProfileFactory = FactoryInstanceFactory(editProfileDefinition)
            module.indexPrimaryType(editProfileFactory)
            KoinDefinition(module, editProfileFactory)
            val forceParkDefinition = BeanDefinition(rootQualifier, ForceParkSelectionViewModel::class, null, ProfileModuleFactoryOf4(), factoryKind, emptyList())
            val forceParkFactory = FactoryInstanceFactory(forceParkDefinition)
            module.indexPrimaryType(forceParkFactory)
            KoinDefinition(module, forceParkFactory)
            val favouriteListDefinition = BeanDefinition(rootQualifier, MyFavouriteParkListViewModel::class, null, ProfileModuleFactoryOf5(), factoryKind, emptyList())
            val favouriteListFactory = FactoryInstanceFactory(favouriteListDefinition)
            module.indexPrimaryType(favouriteListFactory)
            KoinDefinition(module, favouriteListFactory)
            val favoritesDefinition = BeanDefinition(rootQualifier, MyParkFavoritesViewModel::class, null, ProfileModuleFactoryOf6(), factoryKind, emptyList())
            val favoritesFactory = FactoryInstanceFactory(favoritesDefinition)
            module.indexPrimaryType(favoritesFactory)
            KoinDefinition(module, favoritesFactory)
            // The UI mappers are factories too, so each consumer holds its own mapper and none is
            // shared between screens.
            val favouriteMapperDefinition = BeanDefinition(rootQualifier, MyFavouriteParkUiMapper::class, null, ProfileModuleFactoryOf7(), factoryKind, emptyList())
            val favouriteMapperFactory = FactoryInstanceFactory(favouriteMapperDefinition)
            module.indexPrimaryType(favouriteMapperFactory)
            KoinDefinition(module, favouriteMapperFactory)
            val notificationMapperDefinition = BeanDefinition(rootQualifier, NotificationUiMapper::class, null, ProfileModuleFactoryOf8(), factoryKind, emptyList())
            val notificationMapperFactory = FactoryInstanceFactory(notificationMapperDefinition)
            module.indexPrimaryType(notificationMapperFactory)
            KoinDefinition(module, notificationMapperFactory)
            // The primary type is NotificationPreferencesViewmodel exactly as spelled here, so
            // callers must ask for that class, not a differently cased one.
            val notificationPreferencesDefinition = BeanDefinition(rootQualifier, NotificationPreferencesViewmodel::class, null, ProfileModuleFactoryOf9(), factoryKind, emptyList())
            val notificationPreferencesFactory = FactoryInstanceFactory(notificationPreferencesDefinition)
            module.indexPrimaryType(notificationPreferencesFactory)
            KoinDefinition(module, notificationPreferencesFactory)
            // Registration works only by mutating the module, so the branch returns Unit.
            Unit
        }
        // Casts the argument to Context and returns whatever ProcessTextApi23Impl.a gives back for
        // it.
        9 -> ProcessTextApi23Impl.a(p1 as Context)
        10 -> {
            val scope = p1 as LazyListScope
            // Emits exactly two lazy-list items, each drawn by the same shared composable from the
            // shimmer singletons; the count is fixed and does not depend on any data.
            scope.items(2, itemContent = `ComposableSingletons$ShimmerHomeKt`.`lambda$650383986`)
            Unit
        }
        11 -> {
            // The order of element calls sets each field's index in the descriptor (years is 0,
            // months 1, through nanoseconds 6), and a serializer that encodes or decodes by index
            // must use the same order.
            val builder = p1 as ClassSerialDescriptorBuilder
            val intDescriptor = IntSerializer.descriptor
            // The last argument marks the element optional, so input may leave it out and the
            // matching serializer must supply a value when it is absent.
            builder.element("years", intDescriptor, emptyList(), true)
            builder.element("months", intDescriptor, emptyList(), true)
            builder.element("days", intDescriptor, emptyList(), true)
            builder.element("hours", intDescriptor, emptyList(), true)
            builder.element("minutes", intDescriptor, emptyList(), true)
            builder.element("seconds", intDescriptor, emptyList(), true)
            // Nanoseconds use a Long descriptor while the other six fields are Int, so this
            // element needs the Long encode and decode calls.
            builder.element("nanoseconds", LongSerializer.descriptor, emptyList(), true)
            Unit
        }
        12 -> {
            val builder = p1 as ClassSerialDescriptorBuilder
            val intDescriptor = IntSerializer.descriptor
            // Builds the same seven-field layout as index 11, with the same names, types, optional
            // flags and index order.
            builder.element("years", intDescriptor, emptyList(), true)
            builder.element("months", intDescriptor, emptyList(), true)
            builder.element("days", intDescriptor, emptyList(), true)
            builder.element("hours", intDescriptor, emptyList(), true)
            builder.element("minutes", intDescriptor, emptyList(), true)
            builder.element("seconds", intDescriptor, emptyList(), true)
            builder.element("nanoseconds", LongSerializer.descriptor, emptyList(), true)
            Unit
        }
        13 -> {
            val builder = p1 as ClassSerialDescriptorBuilder
            // A single required Int element named days, at index 0.
            builder.element("days", IntSerializer.descriptor, emptyList(), false)
            Unit
        }
        14 -> {
            val builder = p1 as ClassSerialDescriptorBuilder
            // Year is Int but month and day are Short; all three are required, at indices 0, 1 and
            // 2.
            builder.element("year", IntSerializer.descriptor, emptyList(), false)
            val shortDescriptor = ShortSerializer.descriptor
            builder.element("month", shortDescriptor, emptyList(), false)
            builder.element("day", shortDescriptor, emptyList(), false)
            Unit
        }
        15 -> {
            val builder = p1 as ClassSerialDescriptorBuilder
            val intDescriptor = IntSerializer.descriptor
            // Same date part as index 14, followed by the time of day, giving seven elements in
            // all.
            builder.element("year", intDescriptor, emptyList(), false)
            val shortDescriptor = ShortSerializer.descriptor
            builder.element("month", shortDescriptor, emptyList(), false)
            builder.element("day", shortDescriptor, emptyList(), false)
            builder.element("hour", shortDescriptor, emptyList(), false)
            builder.element("minute", shortDescriptor, emptyList(), false)
            // Only second and nanosecond are optional here; year through minute must be present in
            // the input.
            builder.element("second", shortDescriptor, emptyList(), true)
            builder.element("nanosecond", intDescriptor, emptyList(), true)
            Unit
        }
        16 -> {
            val builder = p1 as ClassSerialDescriptorBuilder
            val shortDescriptor = ShortSerializer.descriptor
            // Hour and minute are required, second and nanosecond optional, giving indices 0 to 3
            // with nanosecond as an Int.
            builder.element("hour", shortDescriptor, emptyList(), false)
            builder.element("minute", shortDescriptor, emptyList(), false)
            builder.element("second", shortDescriptor, emptyList(), true)
            builder.element("nanosecond", IntSerializer.descriptor, emptyList(), true)
            Unit
        }
        17 -> {
            val builder = p1 as ClassSerialDescriptorBuilder
            // Required Int months, at index 0.
            builder.element("months", IntSerializer.descriptor, emptyList(), false)
            Unit
        }
        18 -> {
            val builder = p1 as ClassSerialDescriptorBuilder
            // Required nanoseconds, typed Long here while the optional nanoseconds in index 11 is
            // also Long but optional.
            builder.element("nanoseconds", LongSerializer.descriptor, emptyList(), false)
            Unit
        }
        19 -> {
            val builder = p1 as ClassSerialDescriptorBuilder
            // Year as Int and month as Short, both required, at indices 0 and 1.
            builder.element("year", IntSerializer.descriptor, emptyList(), false)
            builder.element("month", ShortSerializer.descriptor, emptyList(), false)
            Unit
        }
        20 -> {
            // Registers the purchase feature's definitions, following the same build, wrap and
            // index steps as index 8.
            val module = p1 as Module
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            val factoryKind = Kind.Factory
            // Category, upgrade, pass and details view models are all Factory kind, so each
            // request builds a new instance.
            val categoryViewModelDefinition = BeanDefinition(rootQualifier, PurchaseCategoryViewModel::class, null, PurchaseModuleFactoryOf1(), factoryKind, emptyList())
            val categoryViewModelFactory = FactoryInstanceFactory(categoryViewModelDefinition)
            module.indexPrimaryType(categoryViewModelFactory)
            KoinDefinition(module, categoryViewModelFactory)
            val categoryMapperDefinition = BeanDefinition(rootQualifier, PurchaseCategoryUiMapper::class, null, PurchaseModuleFactoryOf2(), factoryKind, emptyList())
            val categoryMapperFactory = FactoryInstanceFactory(categoryMapperDefinition)
            module.indexPrimaryType(categoryMapperFactory)
            KoinDefinition(module, categoryMapperFactory)
            val singleton = Kind.Singleton
            // The two stores are singletons, so every consumer in the container shares one
            // PurchaseCategoryStore and one CommerceToolStore.
            val categoryStoreDefinition = BeanDefinition(rootQualifier, PurchaseCategoryStore::class, null, PurchaseModuleSingleOf1(), singleton, emptyList())
            val categoryStoreFactory = SingleInstanceFactory(categoryStoreDefinition)
            module.indexPrimaryType(categoryStoreFactory)
            KoinDefinition(module, categoryStoreFactory)
            val commerceStoreDefinition = BeanDefinition(rootQualifier, CommerceToolStore::class, null, PurchaseModuleSingleOf2(), singleton, emptyList())
            val commerceStoreFactory = SingleInstanceFactory(commerceStoreDefinition)
            module.indexPrimaryType(commerceStoreFactory)
            KoinDefinition(module, commerceStoreFactory)
            val upgradePassDefinition = BeanDefinition(rootQualifier, UpgradePassViewModel::class, null, PurchaseModuleFactoryOf3(), factoryKind, emptyList())
            val upgradePassFactory = FactoryInstanceFactory(upgradePassDefinition)
            module.indexPrimaryType(upgradePassFactory)
            KoinDefinition(module, upgradePassFactory)
            val upgradeTicketDefinition = BeanDefinition(rootQualifier, UpgradeDailyTicketViewModel::class, null, PurchaseModuleFactoryOf4(), factoryKind, emptyList())
            val upgradeTicketFactory = FactoryInstanceFactory(upgradeTicketDefinition)
            module.indexPrimaryType(upgradeTicketFactory)
            KoinDefinition(module, upgradeTicketFactory)
            val passInformationDefinition = BeanDefinition(rootQualifier, PassInformationViewModel::class, null, PurchaseModuleFactoryOf5(), factoryKind, emptyList())
            val passInformationFactory = FactoryInstanceFactory(passInformationDefinition)
            module.indexPrimaryType(passInformationFactory)
            KoinDefinition(module, passInformationFactory)
            val passSummeryDefinition = BeanDefinition(rootQualifier, PassSummeryViewModel::class, null, PurchaseModuleFactoryOf6(), factoryKind, emptyList())
            val passSummeryFactory = FactoryInstanceFactory(passSummeryDefinition)
            module.indexPrimaryType(passSummeryFactory)
            KoinDefinition(module, passSummeryFactory)
            val detailsDefinition = BeanDefinition(rootQualifier, PurchaseDetailsViewModel::class, null, PurchaseModuleFactoryOf7(), factoryKind, emptyList())
            val detailsFactory = FactoryInstanceFactory(detailsDefinition)
            module.indexPrimaryType(detailsFactory)
            KoinDefinition(module, detailsFactory)
            val seasonPassesDefinition = BeanDefinition(rootQualifier, PurchaseDetailsSeasonPassesViewModel::class, null, PurchaseModuleFactoryOf8(), factoryKind, emptyList())
            val seasonPassesFactory = FactoryInstanceFactory(seasonPassesDefinition)
            module.indexPrimaryType(seasonPassesFactory)
            KoinDefinition(module, seasonPassesFactory)
            val compareDefinition = BeanDefinition(rootQualifier, CompareSeasonPassesViewModel::class, null, PurchaseModuleFactoryOf9(), factoryKind, emptyList())
            val compareFactory = FactoryInstanceFactory(compareDefinition)
            module.indexPrimaryType(compareFactory)
            KoinDefinition(module, compareFactory)
            val purchaseSourceDefinition = BeanDefinition(rootQualifier, PurchaseDateSource::class, null, PurchaseModuleSingleOf3(), singleton, emptyList())
            val purchaseSourceFactory = SingleInstanceFactory(purchaseSourceDefinition)
            // Registered as PurchaseDateSource and bound to PurchaseApi, so both types lead to one
            // shared instance.
            ServiceFactoryHelpers.indexAndWrap(module, purchaseSourceFactory, module, purchaseSourceFactory, "<this>") bind PurchaseApi::class
            val purchaseRepositoryDefinition = BeanDefinition(rootQualifier, DefaultPurchaseRepository::class, null, PurchaseModuleSingleOf4(), singleton, emptyList())
            val purchaseRepositoryFactory = SingleInstanceFactory(purchaseRepositoryDefinition)
            // Code that depends on PurchaseRepository receives this DefaultPurchaseRepository
            // singleton through the bind.
            ServiceFactoryHelpers.indexAndWrap(module, purchaseRepositoryFactory, module, purchaseRepositoryFactory, "<this>") bind PurchaseRepository::class
            val remoteCommerceDefinition = BeanDefinition(rootQualifier, RemoteCommerceToolRepository::class, null, PurchaseModuleSingleOf5(), singleton, emptyList())
            val remoteCommerceFactory = SingleInstanceFactory(remoteCommerceDefinition)
            // Binds RemoteCommerceToolRepository to CommerceToolAPI so the API type resolves to
            // this singleton.
            ServiceFactoryHelpers.indexAndWrap(module, remoteCommerceFactory, module, remoteCommerceFactory, "<this>") bind CommerceToolAPI::class
            val commerceRepositoryDefinition = BeanDefinition(rootQualifier, DefaultCommerceToolRepository::class, null, PurchaseModuleSingleOf6(), singleton, emptyList())
            val commerceRepositoryFactory = SingleInstanceFactory(commerceRepositoryDefinition)
            // DefaultCommerceToolRepository is exposed as CommerceToolRepository through the bind.
            ServiceFactoryHelpers.indexAndWrap(module, commerceRepositoryFactory, module, commerceRepositoryFactory, "<this>") bind CommerceToolRepository::class
            Unit
        }
        21 -> {
            val builder = p1 as ClassSerialDescriptorBuilder
            val longDescriptor = LongSerializer.descriptor
            // Required Long epochSeconds at index 0, with optional Long nanosecondsOfSecond at
            // index 1.
            builder.element("epochSeconds", longDescriptor, emptyList(), false)
            builder.element("nanosecondsOfSecond", longDescriptor, emptyList(), true)
            Unit
        }
        22 -> {
            val module = p1 as Module
            // Registers the core domain singletons into the given module using the same root
            // scope.
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            val singleton = Kind.Singleton
            // ParkListCache is a singleton, so every consumer reads and writes the same cache
            // object.
            val parkListDefinition = BeanDefinition(rootQualifier, ParkListCache::class, null, CoreDomainModuleSingleOf1(), singleton, emptyList())
            val parkListFactory = SingleInstanceFactory(parkListDefinition)
            module.indexPrimaryType(parkListFactory)
            KoinDefinition(module, parkListFactory)
            val lastRequestDefinition = BeanDefinition(rootQualifier, LastRequestLocalDataSource::class, null, CoreDomainModuleSingleOf2(), singleton, emptyList())
            val lastRequestFactory = SingleInstanceFactory(lastRequestDefinition)
            // Bound to LastRequestDao so lookups for that type get this same local data source.
            ServiceFactoryHelpers.indexAndWrap(module, lastRequestFactory, module, lastRequestFactory, "<this>") bind LastRequestDao::class
            // Generic type arguments are erased at runtime, so this cast only checks that b_2(10)
            // returns a Definition, not what it builds.
            @Suppress("UNCHECKED_CAST")
            val radarDefinition = BeanDefinition(rootQualifier, DefaultRadarStatusRepository::class, null, b_2(10) as Definition<DefaultRadarStatusRepository>, singleton, emptyList())
            val radarFactory = SingleInstanceFactory(radarDefinition)
            module.indexPrimaryType(radarFactory)
            // Indexed under its concrete class first, then bind adds RadarStatusRepository, doing
            // directly what the helper calls do in the other entries.
            KoinDefinition(module, radarFactory) bind RadarStatusRepository::class
            // HomeParkFimsCode is a singleton whose creation lambda comes from b_2(11), with no
            // secondary type bound.
            val homeParkDefinition = BeanDefinition(rootQualifier, HomeParkFimsCode::class, null, b_2(11), singleton, emptyList())
            val homeParkFactory = SingleInstanceFactory(homeParkDefinition)
            module.indexPrimaryType(homeParkFactory)
            KoinDefinition(module, homeParkFactory)
            Unit
        }
        23 -> {
            val client = p1 as HttpClient
            // Installs Ktor's default body transformers on this client's pipelines. It changes the
            // client in place, so the branch returns Unit.
            client.defaultTransformers()
            Unit
        }
        // Indices 24 to 27 ignore their argument and return Unit.
        24 -> Unit
        25 -> Unit
        26 -> Unit
        27 -> Unit
        // Ignores its argument and returns a new, empty LockFreeLinkedListHead on each call, so no
        // list is shared between callers.
        28 -> LockFreeLinkedListHead()
        else -> io.ktor.http.a(p1 as Char)
    }
}
