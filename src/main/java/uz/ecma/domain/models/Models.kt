/*
 * Data classes that the Api's Gson converter fills from the server's JSON. The list adapters
 * compare rows with data-class equality, so a change in any field, including any one language's
 * text, counts as changed content. Texts arrive as a Text map keyed by language. Each ByLang
 * helper is a single map lookup and returns null when that language is missing, e.g. a Text
 * holding only RUS and ENGLISH gives null for UZBEK.
 */
package uz.ecma.domain.models

import java.io.Serializable
import uz.ecma.domain.models.enams.Language

/** A text in each of the app's languages. */
typealias Text = Map<Language, String>

/**
 * The only model marked Serializable and the only one with nullable fields; a null id never
 * matches the Int that OperatorRepository.getData looks for.
 */
data class Operator(
    val id: Int?,
    val name: String?,
    val image: String?,
    val balansUssd: String,
    val networkUssd: String
) : Serializable

data class Contact(val id: Int, val ussdOrPhone: String, val description: Text) {
    fun descriptionByLang(language: Language) = description[language]
}

/**
 * Has no nameByLang helper, so callers read name[language] directly, as DaqiqaCategoryScreen does
 * for DaqiqaCategory.
 */
data class NetworkCategory(val id: Int, val name: Text)

data class Network(
    val id: Int,
    val name: Text,
    val hajmi: Text,
    val price: Text,
    val muddat: Text,
    val ussdCode: String
) {
    fun nameByLang(language: Language) = name[language]
    fun hajmiByLang(language: Language) = hajmi[language]
    fun priceByLang(language: Language) = price[language]
    fun muddatByLang(language: Language) = muddat[language]
}

data class DaqiqaCategory(val id: Int, val name: Text)

data class Daqiqa(val id: Int, val name: Text, val description: Text, val ussdCode: String) {
    fun nameByLang(language: Language) = name[language]
    fun descriptionByLang(language: Language) = description[language]
}

data class ServiceCategory(val id: Int, val name: Text) {
    fun nameByLang(language: Language) = name[language]
}

/** A service, an SMS package or a tariff plan: something the user switches on by dialling its code. */
data class UssdPackage(
    val id: Int,
    val name: Text,
    val description: Text,
    val price: Text,
    val ussdCode: String
) {
    fun nameByLang(language: Language) = name[language]
    fun descriptionByLang(language: Language) = description[language]
    fun priceByLang(language: Language) = price[language]
}

/** A news item or a promotion (type "news" or "aksiya"). */
data class News(val id: Int, val title: Text, val text: Text, val date: String) {
    fun titleByLang(language: Language) = title[language]
    fun textByLang(language: Language) = text[language]
}
