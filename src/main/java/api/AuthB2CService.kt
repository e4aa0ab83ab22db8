package api

import com.lorranix.omegatvb2c.data.api.response.CustomerTokenResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Logging into the B2C account: the customer token a device's provider gives it (or the account's
 * current token) is exchanged for the account's billing token and phone.
 */
interface AuthB2CService {

    @FormUrlEncoded
    @POST("auth/token")
    fun getBillingToken(@Field("customer_token") customerToken: String): Single<CustomerTokenResponse>

    @FormUrlEncoded
    @POST("auth/refresh")
    fun refreshToken(@Field("token") token: String): Single<CustomerTokenResponse>
}
