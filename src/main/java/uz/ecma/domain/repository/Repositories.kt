/*
 * Repositories with one class per backend list. Each method wraps one Api call in DataInfo.load,
 * so the caller's DataInfo receives the body, the refusal message or the exception, and then
 * finally. Only OperatorRepository keeps state, so getData returns null until a getList call has
 * stored a list.
 */
package uz.ecma.domain.repository

import javax.inject.Inject
import uz.ecma.domain.datasoruce.Api
import uz.ecma.domain.datasoruce.child.DataInfo
import uz.ecma.domain.datasoruce.child.load
import uz.ecma.domain.models.Contact
import uz.ecma.domain.models.Daqiqa
import uz.ecma.domain.models.DaqiqaCategory
import uz.ecma.domain.models.Network
import uz.ecma.domain.models.NetworkCategory
import uz.ecma.domain.models.News
import uz.ecma.domain.models.Operator
import uz.ecma.domain.models.ServiceCategory
import uz.ecma.domain.models.UssdPackage

/** Loads the operators and keeps the last list, so one of them can be looked up by id. */
class OperatorRepository @Inject constructor(private val api: Api) {
    /**
     * Replaced on every getList call that reaches the server. A refused response or a null body
     * leaves the list empty; a thrown exception keeps the previous list.
     */
    private var operators: List<Operator> = emptyList()

    /**
     * The also block runs before load checks isSuccessful, which is why a refusal also overwrites
     * the cache.
     */
    suspend fun getList(dataInfo: DataInfo<List<Operator>>) =
        dataInfo.load { api.operators().also { operators = it.body().orEmpty() } }

    /**
     * Linear search: null for an unknown id or before any list has loaded; with duplicate ids the
     * first match wins.
     */
    fun getData(id: Int): Operator? = operators.firstOrNull { it.id == id }
}

class ContactRepository @Inject constructor(private val api: Api) {
    suspend fun getListByOperator(operatorId: Int, dataInfo: DataInfo<List<Contact>>) =
        dataInfo.load { api.contacts(operatorId) }
}

/**
 * Loads in two steps: getCategories by operator, then getListByOrder with the id of the chosen
 * category.
 */
class NetworkRepository @Inject constructor(private val api: Api) {
    suspend fun getCategories(operatorId: Int, dataInfo: DataInfo<List<NetworkCategory>>) =
        dataInfo.load { api.networkCategories(operatorId) }

    suspend fun getListByOrder(categoryId: Int, dataInfo: DataInfo<List<Network>>) =
        dataInfo.load { api.networks(categoryId) }
}

class DaqiqaRepository @Inject constructor(private val api: Api) {
    suspend fun getCategories(operatorId: Int, dataInfo: DataInfo<List<DaqiqaCategory>>) =
        dataInfo.load { api.daqiqaCategories(operatorId) }

    suspend fun getListByCategory(categoryId: Int, dataInfo: DataInfo<List<Daqiqa>>) =
        dataInfo.load { api.daqiqas(categoryId) }
}

class ServiceCategoryRepository @Inject constructor(private val api: Api) {
    suspend fun getListByOperator(operatorId: Int, dataInfo: DataInfo<List<ServiceCategory>>) =
        dataInfo.load { api.serviceCategories(operatorId) }
}

class ServiceRepository @Inject constructor(private val api: Api) {
    suspend fun getListByCategory(categoryId: Int, dataInfo: DataInfo<List<UssdPackage>>) =
        dataInfo.load { api.services(categoryId) }
}

/**
 * Returns the operator's SMS packages as UssdPackage rows directly, with no category step.
 */
class SmsCategoryRepository @Inject constructor(private val api: Api) {
    suspend fun getListByOperator(operatorId: Int, dataInfo: DataInfo<List<UssdPackage>>) =
        dataInfo.load { api.sms(operatorId) }
}

class TariffRepository @Inject constructor(private val api: Api) {
    suspend fun getListByOperator(operatorId: Int, dataInfo: DataInfo<List<UssdPackage>>) =
        dataInfo.load { api.tariffs(operatorId) }
}

class NewsRepository @Inject constructor(private val api: Api) {
    /**
     * type is passed straight through to the news query.
     */
    suspend fun getListByOperator(operatorId: Int, type: String, dataInfo: DataInfo<List<News>>) =
        dataInfo.load { api.news(operatorId, type) }
}
