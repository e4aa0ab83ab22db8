package api

import com.lorranix.omegatv.auth.data.api.response.ApiAnswer
import com.lorranix.omegatv.auth.data.api.response.ResponseQrBinding
import com.lorranix.omegatv.auth.data.api.response.ResponseQrCheckUrl
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The provider's device activation server: a device logs in with its identity and gets its TV
 * session; a device not yet bound to an account gets a QR link the account's phone opens to bind
 * it, or is bound by the account's phone number.
 */
interface MysteryService {

    @FormUrlEncoded
    @POST("login")
    fun login(
        @Field("uniq") uniq: String,
        @Field("hash_mode") hashMode: String,
        @Field("stb_uniq") stbUniq: String,
        @Field("model") model: String,
        @Field("sn") sn: String,
        @Field("mac_wifi") macWifi: String,
        @Field("mac_eth") macEth: String,
        @Field("company_id") companyId: String,
        @Field("version") version: String,
        @Field("platform") platform: String,
        @Field("hash") hash: String,
        @Field("info") info: String
    ): Single<ApiAnswer>

    @GET("qr/link")
    fun getQrCheckUrl(@Query("uniq") uniq: String): Single<ResponseQrCheckUrl>

    @GET("qr/check")
    fun checkQrBinding(@Query("qr_code") qrCode: String): Single<ResponseQrBinding>

    @FormUrlEncoded
    @POST("bind/phone")
    fun bindDeviceByPhone(@Field("uniq") uniq: String, @Field("phone") phone: Long): Single<ResponseQrBinding>
}
