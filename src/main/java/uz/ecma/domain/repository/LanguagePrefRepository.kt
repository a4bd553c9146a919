/*
 * Stores the chosen language's enum name under "language" in the private "settings" preferences.
 * When nothing has been saved yet, getLanguage falls back to ENGLISH.
 */
package uz.ecma.domain.repository

import android.content.Context
import javax.inject.Inject
import uz.ecma.domain.models.enams.Language

class LanguagePrefRepository @Inject constructor(context: Context) {
    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun saveLanguage(language: Language) =
        preferences.edit().putString(KEY, language.name).apply()

    fun isHaveLanguage() = preferences.contains(KEY)

    /**
     * Language.valueOf throws if the stored string is not one of the three constant names;
     * saveLanguage always writes such a name.
     */
    fun getLanguage() = Language.valueOf(preferences.getString(KEY, null) ?: Language.ENGLISH.name)

    private companion object {
        const val KEY = "language"
    }
}
