package api

import com.lorranix.omegatvb2c.domain.model.LiqpayQRResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * LiqPay's checkout API: posting a signed order's data gives its payment state and QR code.
 */
interface LiqpayService {

    @FormUrlEncoded
    @POST("api/request")
    fun getLiqpayData(@Field("data") data: String, @Field("signature") signature: String): Single<LiqpayQRResponse>
}
