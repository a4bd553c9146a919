package uz.ecma.domain.datasoruce.child

import retrofit2.Response

/** The four outcomes of one load: data, a server's refusal, a thrown exception, and the end. */
interface DataInfo<T> {
    suspend fun success(t: T)
    suspend fun error(string: String)
    suspend fun exception(exception: Exception)
    suspend fun finally()
}

/** Runs one server call and reports it: the body on success, the HTTP message on a refusal. */
suspend fun <T> DataInfo<T>.load(call: suspend () -> Response<T>) {
    try {
        val response = call()
        val body = response.body()
        if (response.isSuccessful && body != null) success(body) else error(response.message())
    } catch (e: Exception) {
        exception(e)
    } finally {
        finally()
    }
}
