/*
 * Decides the first screen after the splash: init starts refresh, which waits one second and then
 * asks LanguagePrefRepository whether a language is stored. It then posts to one of two LiveData,
 * nextMain or nextLang, which SplashScreen observes.
 */
package uz.ecma.ussd002.ui.enter.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.ecma.domain.repository.LanguagePrefRepository
import uz.ecma.ussd002.util.myLog

class SplashViewModel @Inject constructor(
    private val languagePrefRepository: LanguagePrefRepository

) : ViewModel() {

    private val _nextLang = MutableLiveData<Unit>()
    val nextLang: LiveData<Unit> get() = _nextLang

    private val _nextMain = MutableLiveData<Unit>()
    val nextMain: LiveData<Unit> get() = _nextMain

    init {
        refresh()
    }

    // After a short splash delay, route to the main screen if a language is saved, otherwise to language choice
    fun refresh() {
        // viewModelScope cancels this job if the ViewModel is cleared during the delay, and in
        // that case neither event is posted.
        viewModelScope.launch {
            delay(1000L)

            if (languagePrefRepository.isHaveLanguage()) {
                _nextMain.postValue(Unit)
                myLog(this, "true", "TTL")
            } else {
                _nextLang.postValue(Unit)
                myLog(this, "false", "TTL")
            }
        }
    }
}
