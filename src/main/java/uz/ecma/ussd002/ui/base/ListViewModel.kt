package uz.ecma.ussd002.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uz.ecma.domain.datasoruce.child.DataInfo

/** Loads one list for a screen: the list, an error message, and whether it is still loading. */
abstract class ListViewModel<T> : ViewModel() {
    private val _list = MutableLiveData<List<T>>()
    val list: LiveData<List<T>> get() = _list

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> get() = _error

    private val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> get() = _progress

    /** Called on the main thread; the request runs on IO and reports through postValue. */
    protected fun load(request: suspend (DataInfo<List<T>>) -> Unit) {
        _progress.value = true
        viewModelScope.launch(Dispatchers.IO) {
            request(object : DataInfo<List<T>> {
                override suspend fun success(t: List<T>) = _list.postValue(t)

                override suspend fun error(string: String) = _error.postValue(string)

                override suspend fun exception(exception: Exception) = _error.postValue(exception.toString())

                override suspend fun finally() = _progress.postValue(false)
            })
        }
    }
}
