/*
 * A Retrofit call that posts an empty body to /title and returns a TitleEntity list.
 */
package jp.co.vellera.webapi.ApiService


import io.reactivex.Observable
import jp.co.vellera.entity.TitleEntity
import retrofit2.http.POST

interface TitleApiService {

    @POST("/title")
    fun title(
    ): Observable<List<TitleEntity>>
}
