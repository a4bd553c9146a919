/*
 * Provides app-wide objects: the App as Context, one Api built by Retrofit from the base_url
 * string with Gson, the stored language, and operator colours and images.
 */
package uz.ecma.ussd002.di

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uz.ecma.domain.datasoruce.Api
import uz.ecma.domain.models.enams.Language
import uz.ecma.domain.repository.LanguagePrefRepository
import uz.ecma.ussd002.App
import uz.ecma.ussd002.R

@Module
object AppModule {
    /** Operator ids 1-5 index these lists from 0. */
    private val operatorColors = listOf(R.color.mobiuz, R.color.ucell, R.color.beeline, R.color.uzmobile, R.color.perfectum)
    /**
     * Kept in the same order as operatorColors, so the same index gives one operator's colour and
     * its image.
     */
    private val operatorImages =
        listOf(R.drawable.operator_1, R.drawable.operator_2, R.drawable.operator_3, R.drawable.operator_4, R.drawable.operator_5)

    @Provides
    fun context(app: App): Context = app

    @Provides
    @Singleton
    fun api(app: App): Api = Retrofit.Builder()
        .baseUrl(app.getString(R.string.base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Api::class.java)

    /** Read again for each screen, so a language chosen later is the one used. */
    @Provides
    fun language(languagePrefRepository: LanguagePrefRepository): Language = languagePrefRepository.getLanguage()

    /**
     * Not scoped: the colours are resolved again for each injection, in the order of
     * operatorColors.
     */
    @Provides
    fun listColor(app: App): List<Int> = operatorColors.map { ContextCompat.getColor(app, it) }

    /**
     * Decoded once for the component and kept in memory as bitmaps for the app's whole life.
     */
    @Provides
    @Singleton
    fun operatorImages(app: App): List<Bitmap> = operatorImages.map { BitmapFactory.decodeResource(app.resources, it) }
}
