/*
 * Retrofit interface for the backend's GET endpoints. Each suspend call returns the raw Response,
 * so the caller checks the status and the body; DataInfo.load does this. Most lists load in two
 * steps: categories by operatorId, then the items of one chosen category by its categoryId.
 * Contacts, sms, tariffs and news are fetched directly by operatorId.
 */
package uz.ecma.domain.datasoruce

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import uz.ecma.domain.models.Contact
import uz.ecma.domain.models.Daqiqa
import uz.ecma.domain.models.DaqiqaCategory
import uz.ecma.domain.models.Network
import uz.ecma.domain.models.NetworkCategory
import uz.ecma.domain.models.News
import uz.ecma.domain.models.Operator
import uz.ecma.domain.models.ServiceCategory
import uz.ecma.domain.models.UssdPackage

/** The backend: every list is filtered by the query's parameters. */
interface Api {
    @GET("operators")
    suspend fun operators(): Response<List<Operator>>

    @GET("contacts")
    suspend fun contacts(@Query("operatorId") operatorId: Int): Response<List<Contact>>

    @GET("network_categories")
    suspend fun networkCategories(@Query("operatorId") operatorId: Int): Response<List<NetworkCategory>>

    @GET("networks")
    suspend fun networks(@Query("categoryId") categoryId: Int): Response<List<Network>>

    @GET("daqiqa_categories")
    suspend fun daqiqaCategories(@Query("operatorId") operatorId: Int): Response<List<DaqiqaCategory>>

    @GET("daqiqas")
    suspend fun daqiqas(@Query("categoryId") categoryId: Int): Response<List<Daqiqa>>

    @GET("service_categories")
    suspend fun serviceCategories(@Query("operatorId") operatorId: Int): Response<List<ServiceCategory>>

    @GET("services")
    suspend fun services(@Query("categoryId") categoryId: Int): Response<List<UssdPackage>>

    /**
     * Returns the same UssdPackage shape as services, but is filtered by operator, with no
     * category step.
     */
    @GET("sms")
    suspend fun sms(@Query("operatorId") operatorId: Int): Response<List<UssdPackage>>

    @GET("tariffs")
    suspend fun tariffs(@Query("operatorId") operatorId: Int): Response<List<UssdPackage>>

    /**
     * type is sent in the query exactly as passed; nothing here checks it.
     */
    @GET("news")
    suspend fun news(@Query("operatorId") operatorId: Int, @Query("type") type: String): Response<List<News>>
}
