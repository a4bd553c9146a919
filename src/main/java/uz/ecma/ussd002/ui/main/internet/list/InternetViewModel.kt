/*
 * Loads the network list for a given order from NetworkRepository on the IO dispatcher and exposes
 * the result, error text and progress show/hide events as LiveData for the UI to observe. render
 * posts the show event first, and the repository callback then fills the list, the hide event or
 * the error.
 */
package uz.ecma.ussd002.ui.main.internet.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uz.ecma.domain.datasoruce.child.DataInfo
import uz.ecma.domain.models.Network
import uz.ecma.domain.repository.NetworkRepository
import uz.ecma.domain.repository.SimCardRepository

class InternetViewModel @Inject constructor(
    private val networkRepository: NetworkRepository,
    val simCards: SimCardRepository
) : ViewModel() {

    private val _listNetwork = MutableLiveData<List<Network>>()
    val listNetwork: LiveData<List<Network>>
        get() = _listNetwork

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> get() = _error

    private val _progressShow = MutableLiveData<Unit>()
    val progressShow: LiveData<Unit> get() = _progressShow

    private val _progressHide = MutableLiveData<Unit>()
    val progressHide: LiveData<Unit> get() = _progressHide

    /**
     * order must be non-null, because the !! throws before the repository is called. The show
     * event is set with value, so render must be called on the main thread, while the callbacks
     * use postValue because they run in the IO coroutine.
     */
    fun render(order: Int?) {
        _progressShow.value = Unit
        viewModelScope.launch(Dispatchers.IO) {
            networkRepository.getListByOrder(order!!, object : DataInfo<List<Network>> {
                override suspend fun success(data: List<Network>) {
                    _listNetwork.postValue(data)
                    // Hide is posted only for a non-empty list; an empty result and both error
                    // paths post no hide event.
                    if (data.isNotEmpty()) {
                        _progressHide.postValue(Unit)
                    }
                }

                override suspend fun error(e: String) {
                    _error.postValue(e)
                }

                override suspend fun exception(e: Exception) {
                    _error.postValue(e.message)
                }

                override suspend fun `finally`() {

                }
            })
        }
    }
}
