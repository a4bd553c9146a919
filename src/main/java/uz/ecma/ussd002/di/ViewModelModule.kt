/*
 * Builds a multibound map from view-model class to a provider of that view model, with thirteen
 * entries. Each @Binds @IntoMap method adds the class built by its own @Inject constructor under
 * its ViewModelKey. Dagger rejects two entries with the same key at compile time, and a view model
 * class not bound here has no entry in the map.
 */
package uz.ecma.ussd002.di

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass
import uz.ecma.ussd002.ui.enter.language.LanguageViewModel
import uz.ecma.ussd002.ui.enter.splash.SplashViewModel
import uz.ecma.ussd002.ui.main.daqiqa.DaqiqaCategoryViewModel
import uz.ecma.ussd002.ui.main.daqiqa.list.DaqiqaViewModel
import uz.ecma.ussd002.ui.main.home.HomeViewModel
import uz.ecma.ussd002.ui.main.internet.InternetCategoryViewModel
import uz.ecma.ussd002.ui.main.internet.list.InternetViewModel
import uz.ecma.ussd002.ui.main.news.list.NewsViewModel
import uz.ecma.ussd002.ui.main.operator.OperatorViewModel
import uz.ecma.ussd002.ui.main.service.ServiceCategoryViewModel
import uz.ecma.ussd002.ui.main.service.list.ServiceViewModel
import uz.ecma.ussd002.ui.main.sms.SmsCategoryViewModel
import uz.ecma.ussd002.ui.main.tariff.TariffViewModel

/**
 * MapKey makes the annotation's single value the map key, so the map is keyed by the view model's
 * Java class.
 */
@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelKey(val value: KClass<out ViewModel>)

/** The view models that ViewModelProvideFactory builds, by class. */
@Module
abstract class ViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    abstract fun splashViewModel(viewModel: SplashViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LanguageViewModel::class)
    abstract fun languageViewModel(viewModel: LanguageViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    abstract fun homeViewModel(viewModel: HomeViewModel): ViewModel

    /**
     * OperatorViewModel is built from whatever its own constructor asks of the root graph.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OperatorViewModel::class)
    abstract fun operatorViewModel(viewModel: OperatorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(InternetCategoryViewModel::class)
    abstract fun internetCategoryViewModel(viewModel: InternetCategoryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(InternetViewModel::class)
    abstract fun internetViewModel(viewModel: InternetViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DaqiqaCategoryViewModel::class)
    abstract fun daqiqaCategoryViewModel(viewModel: DaqiqaCategoryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DaqiqaViewModel::class)
    abstract fun daqiqaViewModel(viewModel: DaqiqaViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ServiceCategoryViewModel::class)
    abstract fun serviceCategoryViewModel(viewModel: ServiceCategoryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ServiceViewModel::class)
    abstract fun serviceViewModel(viewModel: ServiceViewModel): ViewModel

    /**
     * Entries are keyed by the exact class named in each ViewModelKey.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SmsCategoryViewModel::class)
    abstract fun smsCategoryViewModel(viewModel: SmsCategoryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TariffViewModel::class)
    abstract fun tariffViewModel(viewModel: TariffViewModel): ViewModel

    /**
     * NewsViewModel is the only news entry; no separate view model is bound for promotions.
     */
    @Binds
    @IntoMap
    @ViewModelKey(NewsViewModel::class)
    abstract fun newsViewModel(viewModel: NewsViewModel): ViewModel
}
