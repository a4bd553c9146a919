/*
 * The Application, which builds the Dagger graph from AppComponent and passes itself in as the App
 * the modules receive.
 */
package uz.ecma.ussd002

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import uz.ecma.ussd002.di.DaggerAppComponent

class App : DaggerApplication() {
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.factory().create(this)
}
