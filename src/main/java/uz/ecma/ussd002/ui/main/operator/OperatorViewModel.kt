/*
 * Loads the contacts of the current operator and exposes the outcome as LiveData. Construction
 * calls render, which signals show progress and then queries the repository in a coroutine with a
 * callback object. Success posts the list, while errors and exceptions post text to error. The
 * finally callback posts hide progress.
 */
package uz.ecma.ussd002.ui.main.operator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import uz.ecma.domain.datasoruce.child.DataInfo
import uz.ecma.domain.models.Contact
import uz.ecma.domain.repository.ContactRepository
import uz.ecma.domain.repository.CurrentOperator

class OperatorViewModel @Inject constructor(private val operatorRepository: ContactRepository, private val currentOperator: CurrentOperator) : ViewModel() {

    private val _operators = MutableLiveData<List<Contact>>()
    val operators: LiveData<List<Contact>> = _operators
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error
    private val _hideProgress = MutableLiveData<Unit>()
    val hideProgress: LiveData<Unit> = _hideProgress
    private val _showProgress = MutableLiveData<Unit>()
    val showProgress: LiveData<Unit> = _showProgress

    init {
        render()
    }

    /**
     * This can be called again to reload, and each call posts a fresh show progress signal.
     */
    fun render() {
        _showProgress.postValue(Unit)
        viewModelScope.launch {
            operatorRepository.getListByOperator(
                    currentOperator.operator?.id!!, object : DataInfo<List<Contact>> {
                // postValue works from any thread and delivers the value on the main thread, so
                // the callbacks need no dispatcher switch.
                override suspend fun success(t: List<Contact>) {
                    _operators.postValue(t)
                }

                override suspend fun error(string: String) {
                    _error.postValue(string)
                }

                override suspend fun exception(exception: Exception) {
                    // toString yields the exception's class name plus its message, when one is
                    // present.
                    _error.postValue(exception.toString())
                }

                // Progress is hidden after both success and failure, as long as the repository
                // invokes finally.
                override suspend fun finally() {
                    _hideProgress.postValue(Unit)
                }

            })

        }
    }
}
