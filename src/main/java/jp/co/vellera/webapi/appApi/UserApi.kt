/*
 * Declares the Retrofit endpoints and JSON request and response types for user-related server
 * calls: SNS friend lists, search, follows, blocks, area history, photo upload and settings.
 * UserApi hands its UserApiService interface class to AppApiManager together with the application.
 * Every endpoint is a POST returning an RxJava Observable, including calls that only read and
 * calls that send no body. The nested data classes are those bodies, and the three list responses
 * share UserListItem.
 */
package jp.co.vellera.webapi.appApi

import androidx.annotation.Keep
import io.reactivex.Observable
import kotlin.Unit
import okhttp3.RequestBody
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.utils.SLApplication
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.ArrayList

class UserApi : AppApiManager<UserApi.UserApiService>{
    constructor(application: SLApplication) : super(application, UserApiService::class.java)

    /**
     * Each method maps to one server path; an Observable<Unit> return means no reply type is
     * declared here, so the reply body is not read into any model.
     */
    interface UserApiService {
        // The Facebook and Twitter friend lists share one paging request type and one response
        // type.
        @POST("/user/facebook/friends")
        fun facebookFriends(@Body body: GetSnsFriendsRequest): Observable<SnsFriendsResponse>

        @POST("/user/twitter/friends")
        fun twitterFriends(@Body body: GetSnsFriendsRequest): Observable<SnsFriendsResponse>

        @POST("/user/search")
        fun searchUsers(@Body body: SearchUsersRequest): Observable<SearchUsersResponse>

        @POST("/user/follow")
        fun follow(@Body body: FollowRequest): Observable<FollowResponse>

        @POST("/user/friends_invite_message")
        fun getFriendsInviteMessage(): Observable<FriendsInviteMessageResponse>

        @POST("/user/invited_friend")
        fun invitedFriend(): Observable<Unit>

        @POST("/user/sns/update_auth")
        fun updateSnsAUth(@Body body: UpdateSnsAuthRequest): Observable<Unit>

        @POST("/user/set_area_history")
        fun setAreaHistory(@Body body: SetAreaHistoryRequest): Observable<SetAreaHistoryResponse>

        // Takes a raw RequestBody, so the caller builds the photo payload and its media type
        // itself.
        @POST("/user/photo")
        fun uploadUserPhoto(@Body body: RequestBody): Observable<Unit>

        @POST("/user/follower_list")
        fun getFollowerList(@Body body: GetFollowRequest): Observable<FollowListResponse>

        @POST("/user/follow_list")
        fun getFollowList(@Body body: GetFollowRequest): Observable<FollowListResponse>

        @POST("/user/follow_users")
        fun followUsers(@Body body: FollowUsersRequest): Observable<Unit>

        // Sits under /setting rather than /user but is declared with the other user calls.
        @POST("/setting/get_sns")
        fun getSettingSns(): Observable<SettingSnsResponse>

        @POST("/user/block")
        fun block(@Body body: UserBlockRequest): Observable<StatusEntity>

        @POST("/user/unblock")
        fun unblock(@Body body: UserUnblockRequest): Observable<StatusEntity>

        @POST("/user/setting")
        fun getUserSetting(): Observable<UserSettingResponse>

        @POST("/user/setting/update_popup_status")
        fun updateUserSetting(@Body body: UserSettingRequest): Observable<UserSettingResponse>
    }

    /**
     * This is the paging shape used across this file: the request carries page, and each list
     * response returns nextPage for the following request.
     */
    @Keep
    data class GetFollowRequest(val page: Int, val userId: Long)

    @Keep
    data class FollowListResponse(val nextPage: Int, val followTotal: Int, val followerTotal: Int, val users: ArrayList<UserListItem>)

    /**
     * The three status flags are var, so a displayed item can be changed in place. userId is Int
     * here, while UserBlockRequest, UserUnblockRequest and GetFollowRequest take Long, so it must
     * be widened with toLong().
     */
    @Keep
    data class UserListItem(val userId: Int, val name: String?, val image: String?, val level: Int,
                            val title: UserTitle?, var followStatus: Boolean, var followedStatus: Boolean, var blockStatus: Boolean)

    @Keep
    data class UserTitle(val titleId: Int, val name: String, val image: String)

    @Keep
    data class FollowRequest(val userId: Int)

    @Keep
    data class FollowResponse(val status: Boolean)

    @Keep
    data class FollowUsersRequest(val userIds: List<Int>, val followStatus: Boolean)

    @Keep
    data class GetSnsFriendsRequest(val page: Int)

    @Keep
    data class SnsFriendsResponse(val nextPage: Int, val total: Int, val users: ArrayList<UserListItem>)

    @Keep
    data class SearchUsersRequest(val page: Int, val keyword: String)

    @Keep
    data class SearchUsersResponse(val nextPage: Int, val total: Int, val users: ArrayList<UserListItem>)

    @Keep
    data class FriendsInviteMessageResponse(val message: String?)

    /**
     * secret is the only nullable request field here; type is a number whose values are not
     * defined in this file.
     */
    @Keep
    data class UpdateSnsAuthRequest(val type: Int, val auth: String, val secret : String?)

    @Keep
    data class SetAreaHistoryRequest(val lat : Double, val lng: Double)

    @Keep
    data class SetAreaHistoryResponse (val status: Boolean, val message: String)

    @Keep
    data class SettingSnsResponse (val facebook: Boolean, val twitter : Boolean, val google : Boolean)

    @Keep
    data class UserBlockRequest (val userId: Long)

    @Keep
    data class UserUnblockRequest (val userId: Long)

    /**
     * The response carries the same two fields as the request.
     */
    @Keep
    data class UserSettingRequest (val popupStatus: Boolean, val allianceId: Int)

    @Keep
    data class UserSettingResponse (val popupStatus: Boolean, val allianceId: Int)
}
