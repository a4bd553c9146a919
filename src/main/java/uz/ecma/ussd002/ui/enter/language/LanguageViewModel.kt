/*
 * Stores the chosen language through LanguagePrefRepository, then fires nextMain so the screen can
 * move on.
 */
package uz.ecma.ussd002.ui.enter.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import uz.ecma.domain.models.enams.Language
import uz.ecma.domain.repository.LanguagePrefRepository

class LanguageViewModel @Inject constructor(
    private val languagePrefRepository: LanguagePrefRepository
) : ViewModel() {

    private val _nextMain = MutableLiveData<Unit>()
    val nextMain: LiveData<Unit> get() = _nextMain


    fun setLanguage(language: Language) {
        languagePrefRepository.saveLanguage(language)
        // postValue hands the value to the main thread, so observers get it only after the save
        // call has returned.
        _nextMain.postValue(Unit)
    }

}
