/*
 * Loads the operator list once, when the view model is built, and exposes it and any failure text
 * as LiveData. setCurrentOperator looks an operator up by id, stores it in the shared
 * CurrentOperator holder and publishes it through renderView for the screen to draw.
 */
package uz.ecma.ussd002.ui.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import uz.ecma.domain.datasoruce.child.DataInfo
import uz.ecma.domain.models.Operator
import uz.ecma.domain.repository.CurrentOperator
import uz.ecma.domain.repository.SimCardRepository
import uz.ecma.domain.usecase.OperatorUseCase

class HomeViewModel @Inject constructor(
    private val operatorUseCase: OperatorUseCase,
    private val currentOperator: CurrentOperator,
    val simCards: SimCardRepository
) : ViewModel() {
    /**
     * Has no value until the success callback fires, so on failure observers of operators see
     * nothing and only error changes.
     */
    private val _operators = MutableLiveData<ArrayList<Operator>>()
    val operators: LiveData<ArrayList<Operator>> = _operators

    private val _renderView = MutableLiveData<Operator>()
    val renderView: LiveData<Operator> = _renderView

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    init {
        // Runs on the IO dispatcher, so each callback below uses postValue to hand its result to
        // main-thread observers.
        viewModelScope.launch(Dispatchers.IO) {
            operatorUseCase.listOperators(object : DataInfo<List<Operator>> {
                override suspend fun success(data: List<Operator>) {
                    _operators.postValue(data as ArrayList<Operator>)
                }

                override suspend fun error(e: String) {
                    _error.postValue(e)
                }

                // A thrown exception's message may be null; its name then stands in for it.
                override suspend fun exception(e: Exception) {
                    _error.postValue(e.message ?: e.toString())
                }

                override suspend fun `finally`() {
                }
            })
        }
    }

    fun setCurrentOperator(idOperator: Int) {
        // On the main thread, so that quick page changes are stored in the order they are made.
        viewModelScope.launch {
            currentOperator.operator = operatorUseCase.operatorRepository.getData(idOperator)
            // Posts the value just stored rather than a separate lookup, so renderView always
            // matches what CurrentOperator holds.
            _renderView.postValue(currentOperator.operator)
        }
    }


}
