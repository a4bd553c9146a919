package uz.ecma.domain.models.enams

import com.google.gson.annotations.SerializedName

/**
 * The app's three languages, as the language screen offers them: ENGLISH is Uzbek in Latin letters,
 * UZBEK is Uzbek in Cyrillic and RUS is Russian. The names are keys of the texts in the server's data.
 */
enum class Language {
    @SerializedName("uz")
    ENGLISH,

    @SerializedName("kr")
    UZBEK,

    @SerializedName("ru")
    RUS
}
