/*
 * Declares two Retrofit POSTs with no body that return the list of genres and the list of genre
 * shop entries.
 */
package jp.co.vellera.webapi.ApiService

import io.reactivex.Observable
import jp.co.vellera.entity.GenreEntity
import jp.co.vellera.entity.genre.GenreShopEntity
import retrofit2.http.POST

interface GenreApiService {

    @POST("/genre")
    fun genre(): Observable<List<GenreEntity>>

    @POST("/genre/shop")
    fun shop(): Observable<List<GenreShopEntity>>

}
