/*
 * Declares one generated subcomponent for each fragment class, twenty in all;
 * AndroidSupportInjectionModule collects them into a map keyed by class. When a fragment is
 * attached, the lookup uses its exact class, so every fragment class needs its own entry, even one
 * shown only as a pager page. A fragment class missing here fails when it is attached, because no
 * injector is bound for it. The subcomponents declare no modules of their own, so each screen gets
 * only the root graph's bindings, such as the Singleton Api and the unscoped Language.
 */
package uz.ecma.ussd002.di

import dagger.Module
import dagger.android.ContributesAndroidInjector
import uz.ecma.ussd002.ui.enter.introduction.IntroductionPagerScreen
import uz.ecma.ussd002.ui.enter.introduction.IntroductionScreen
import uz.ecma.ussd002.ui.enter.language.LanguageScreen
import uz.ecma.ussd002.ui.enter.splash.SplashScreen
import uz.ecma.ussd002.ui.main.daqiqa.DaqiqaCategoryScreen
import uz.ecma.ussd002.ui.main.daqiqa.list.DaqiqaScreen
import uz.ecma.ussd002.ui.main.home.HomeScreen
import uz.ecma.ussd002.ui.main.home.OperatorPagerScreen
import uz.ecma.ussd002.ui.main.internet.InternetCategoryScreen
import uz.ecma.ussd002.ui.main.internet.list.InternetScreen
import uz.ecma.ussd002.ui.main.news.NewsAndStockScreen
import uz.ecma.ussd002.ui.main.news.list.AksiyaScreen
import uz.ecma.ussd002.ui.main.news.list.NewsScreen
import uz.ecma.ussd002.ui.main.operator.OperatorScreen
import uz.ecma.ussd002.ui.main.service.ServiceCategoryScreen
import uz.ecma.ussd002.ui.main.service.list.ServiceScreen
import uz.ecma.ussd002.ui.main.sms.SmsCategoryScreen
import uz.ecma.ussd002.ui.main.statistic.StatisticScreen
import uz.ecma.ussd002.ui.main.tariff.TariffPlansScreen
import uz.ecma.ussd002.ui.main.ussd.UssdCodesScreen

/** Every screen: a DaggerFragment asks for its injector when it is attached. */
@Module
abstract class ScreenModule {
    /**
     * The first four entries are the enter package's screens.
     */
    @ContributesAndroidInjector
    abstract fun splashScreen(): SplashScreen

    @ContributesAndroidInjector
    abstract fun introductionPagerScreen(): IntroductionPagerScreen

    @ContributesAndroidInjector
    abstract fun introductionScreen(): IntroductionScreen

    @ContributesAndroidInjector
    abstract fun languageScreen(): LanguageScreen

    /**
     * From here on, the entries are the main package's screens.
     */
    @ContributesAndroidInjector
    abstract fun homeScreen(): HomeScreen

    @ContributesAndroidInjector
    abstract fun operatorPagerScreen(): OperatorPagerScreen

    @ContributesAndroidInjector
    abstract fun operatorScreen(): OperatorScreen

    @ContributesAndroidInjector
    abstract fun ussdCodesScreen(): UssdCodesScreen

    /**
     * Internet, minutes and services each register both a category screen and a list screen.
     */
    @ContributesAndroidInjector
    abstract fun internetCategoryScreen(): InternetCategoryScreen

    @ContributesAndroidInjector
    abstract fun internetScreen(): InternetScreen

    @ContributesAndroidInjector
    abstract fun daqiqaCategoryScreen(): DaqiqaCategoryScreen

    @ContributesAndroidInjector
    abstract fun daqiqaScreen(): DaqiqaScreen

    @ContributesAndroidInjector
    abstract fun serviceCategoryScreen(): ServiceCategoryScreen

    @ContributesAndroidInjector
    abstract fun serviceScreen(): ServiceScreen

    @ContributesAndroidInjector
    abstract fun smsCategoryScreen(): SmsCategoryScreen

    @ContributesAndroidInjector
    abstract fun tariffPlansScreen(): TariffPlansScreen

    /**
     * The news package registers three separate fragment classes, and each one needs its own
     * entry.
     */
    @ContributesAndroidInjector
    abstract fun newsAndStockScreen(): NewsAndStockScreen

    @ContributesAndroidInjector
    abstract fun newsScreen(): NewsScreen

    @ContributesAndroidInjector
    abstract fun aksiyaScreen(): AksiyaScreen

    /**
     * StatisticScreen is registered like the others, with no extra bindings.
     */
    @ContributesAndroidInjector
    abstract fun statisticScreen(): StatisticScreen
}
