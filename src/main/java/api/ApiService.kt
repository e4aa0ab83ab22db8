/*
 * Declares the Retrofit calls of the account and billing API, each returning an RxJava Single that
 * emits the parsed answer once or fails. Reads use GET with query parameters. Changes are POSTs
 * whose fields go in a form-encoded body, so every method with @Field parameters also carries
 * @FormUrlEncoded. The interface holds no state, and callers decide the order of the calls.
 */
package api

import com.google.gson.JsonObject
import com.lorranix.omegatvb2c.data.api.response.ActivationCodeResponse
import com.lorranix.omegatvb2c.data.api.response.ChangeTariffResponse
import com.lorranix.omegatvb2c.data.api.response.ChannelsTariffResponse
import com.lorranix.omegatvb2c.data.api.response.CheckoutUrlResponseOmega
import com.lorranix.omegatvb2c.data.api.response.DeviceListResponse
import com.lorranix.omegatvb2c.data.api.response.LiqpayOmegaUrlCheckoutResponse
import com.lorranix.omegatvb2c.data.api.response.PriceListResponse
import com.lorranix.omegatvb2c.data.api.response.PromoActionResponse
import com.lorranix.omegatvb2c.data.api.response.TariffListResponse
import com.lorranix.omegatvb2c.data.api.response.UserInfoResponse
import com.lorranix.omegatvb2c.data.api.response.UserTariffResponse
import com.lorranix.omegatvb2c.domain.model.ChannelTariff
import com.lorranix.omegatvb2c.domain.model.DeviceComment
import com.lorranix.omegatvb2c.domain.model.Payment
import com.lorranix.omegatvb2c.domain.model.Promocode
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The B2C account and billing API. SessionInterceptor adds the account's token to every call;
 * each answer carries "code" (0 when the call succeeded) and "msg".
 */
interface ApiService {

    @GET("user/info")
    fun getUserInfo(): Single<UserInfoResponse>

    @GET("tariff/current")
    fun getTariffInfoByUser(): Single<UserTariffResponse>

    /**
     * The kinozal flag is passed through as a query parameter, e.g. tariff/list?kinozal=true.
     */
    @GET("tariff/list")
    fun getListTariffs(@Query("kinozal") kinozal: Boolean): Single<TariffListResponse>

    /**
     * Both arguments go into the query string, e.g. tariff/channel?channel_id=5&kinozal=false.
     */
    @GET("tariff/channel")
    fun getAvailableTariffsByChannelId(@Query("channel_id") channelId: Int, @Query("kinozal") kinozal: Boolean): Single<ChannelTariff>

    @GET("tariff/channels")
    fun getFullListChannelsByTariff(): Single<ChannelsTariffResponse>

    @GET("tariff/price")
    fun getTariffPrice(): Single<PriceListResponse>

    @FormUrlEncoded
    @POST("tariff/change")
    fun changeTariff(@Field("tariff_id") tariffId: Int): Single<ChangeTariffResponse>

    /**
     * The POST sends no fields, so it needs no form encoding, and the answer is kept as a raw
     * JsonObject.
     */
    @POST("tariff/sync")
    fun sync(): Single<JsonObject>

    @GET("promo/action")
    fun getPromoActionInfo(): Single<PromoActionResponse>

    @FormUrlEncoded
    @POST("promocode")
    fun setPromocode(@Field("code") code: String): Single<Promocode>

    /**
     * Two methods share the payment/platon path: this one sends only amount, and the next adds
     * tariff_id to the same form.
     */
    @FormUrlEncoded
    @POST("payment/platon")
    fun paymentOnOmegaPlaton(@Field("amount") amount: Int): Single<LiqpayOmegaUrlCheckoutResponse>

    @FormUrlEncoded
    @POST("payment/platon")
    fun paymentOnOmegaPlatonTariff(@Field("amount") amount: Int, @Field("tariff_id") tariffId: Int): Single<LiqpayOmegaUrlCheckoutResponse>

    @FormUrlEncoded
    @POST("payment/liqpay")
    fun getInfoForQRLiqpay(@Field("amount") amount: Int): Single<CheckoutUrlResponseOmega>

    /**
     * order_id is a String query parameter, unlike the Int fields used elsewhere.
     */
    @GET("payment/check")
    fun checkPayment(@Query("order_id") orderId: String): Single<Payment>

    @GET("device/list")
    fun getConnectedDevices(): Single<DeviceListResponse>

    @GET("device/code")
    fun getActivationCode(): Single<ActivationCodeResponse>

    /**
     * Both deactivate calls post the same uniq field to different paths and return a raw
     * JsonObject.
     */
    @FormUrlEncoded
    @POST("device/deactivate")
    fun deactivateDevice(@Field("uniq") uniq: String): Single<JsonObject>

    @FormUrlEncoded
    @POST("playlist/deactivate")
    fun deactivatePlaylist(@Field("uniq") uniq: String): Single<JsonObject>

    /**
     * Retrofit URL-encodes both fields, so spaces or non-ASCII text in the comment need no
     * escaping by the caller.
     */
    @FormUrlEncoded
    @POST("device/comment")
    fun addComment(@Field("uniq") uniq: String, @Field("comment") comment: String): Single<DeviceComment>
}
