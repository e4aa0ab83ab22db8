/*
 * Serves tariff, channel, promocode, payment and promo-action data to the domain layer as Rx
 * Single and Completable streams. Most methods pass an ApiService single through the inherited
 * authenticateSingle, subscribe it on the background scheduler and map the response into domain
 * models. No method switches to the main thread, so results arrive off the main thread unless
 * callers add observeOn. getCurrentTariff is the only writer of currentTariffInfo.
 */
package com.lorranix.omegatvb2c.data.repository

import com.lorranix.omegatvb2c.data.api.response.PromoActionResponse
import com.lorranix.omegatvb2c.data.api.response.TariffInfoResponse
import com.lorranix.omegatvb2c.data.api.response.toListChannel
import com.lorranix.omegatvb2c.data.api.response.toListChannelMax
import com.lorranix.omegatvb2c.domain.model.ChannelInfo
import com.lorranix.omegatvb2c.domain.model.ChannelTariff
import com.lorranix.omegatvb2c.domain.model.Payment
import com.lorranix.omegatvb2c.domain.model.Promocode
import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.model.TariffInfo
import com.lorranix.omegatvb2c.domain.model.toTariff
import com.lorranix.omegatvb2c.domain.model.toTariffInfo
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository
import com.lorranix.omegatvb2c.domain.repositories.BaseRepository
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import io.reactivex.Completable
import io.reactivex.Single
import api.ApiService
import repository.SharedPrefManager
import app.session.B2CSessionManager
import schedulers.SchedulerProvider

class TariffRepositoryImpl(
    b2CSessionManager: B2CSessionManager,
    authRepository: AuthRepository,
    private val apiService: ApiService,
    private val sharedPrefApi: SharedPrefManager,
    private val schedulerProvider: SchedulerProvider,
) : BaseRepository(
    b2CSessionManager,
    authRepository,
), TariffRepository {

    // Last tariff info received for the current user
    private var currentTariffInfo: TariffInfoResponse? = null

    /**
     * doOnSuccess runs before map, so the raw tariff response is cached only when the request
     * succeeds; a failed call leaves the previous value in place.
     */
    override fun getCurrentTariff(): Single<Tariff> {
        return authenticateSingle(apiService.getTariffInfoByUser())
            .subscribeOn(schedulerProvider.backgroundThread())
            .doOnSuccess { currentTariffInfo = it.tariffResponse }
            .map { it.tariffResponse.toTariff() }
    }

    /**
     * The kinozal flag is forwarded to the API unchanged, and each response entry is converted
     * with toTariff, so an empty list yields an empty list.
     */
    override fun getAvailableTariffs(kinozal: Boolean): Single<List<Tariff>> =
        authenticateSingle(apiService.getListTariffs(kinozal))
            .subscribeOn(schedulerProvider.backgroundThread())
            .map { it.list.map { tr -> tr.toTariff() } }

    /**
     * Skips authenticateSingle and any mapping, since the service already returns the
     * ChannelTariff model.
     */
    override fun getAvailableTariffsByChannelId(channelId: Int, kinozal: Boolean): Single<ChannelTariff> {
        return apiService.getAvailableTariffsByChannelId(channelId, kinozal)
            .subscribeOn(schedulerProvider.backgroundThread())
    }

    override fun getListChannelsByMaxTariff(): Single<List<ChannelInfo>> {
        return authenticateSingle(apiService.getFullListChannelsByTariff())
            .subscribeOn(schedulerProvider.backgroundThread())
            .map {
                it.toListChannelMax()
            }
    }

    /**
     * Uses the same endpoint as getListChannelsByMaxTariff and differs only in converting with
     * toListChannel instead of toListChannelMax.
     */
    override fun getListChannelsOfBiggerTariff(): Single<List<ChannelInfo>> =
        authenticateSingle(apiService.getFullListChannelsByTariff())
            .subscribeOn(schedulerProvider.backgroundThread())
            .map { it.toListChannel() }

    /**
     * Returned as is, without authenticateSingle or subscribeOn, so it runs on the thread that
     * subscribes.
     */
    override fun setPromocode(code: String): Single<Promocode> = apiService.setPromocode(code)

    /**
     * Only the tariff's id is sent, and the result is the response's tariffDiff value.
     */
    override fun changeCurrentTariff(tariff: Tariff): Single<Int> = authenticateSingle(apiService.changeTariff(tariff.id))
        .subscribeOn(schedulerProvider.backgroundThread())
        .map { it.tariffDiff }

    override fun checkPayment(orderId: String): Single<Payment> = apiService.checkPayment(orderId)

    override fun getPriceTariffs(): Single<List<TariffInfo>> = authenticateSingle(apiService.getTariffPrice())
        .subscribeOn(schedulerProvider.backgroundThread())
        .map { it.list.toTariffInfo() }

    /**
     * ignoreElement drops the sync response, so the Completable completes on success and passes
     * any error through.
     */
    override fun syncTariffs(): Completable {
        return authenticateSingle(apiService.sync())
            .subscribeOn(schedulerProvider.backgroundThread())
            .ignoreElement()
    }

    /**
     * withErrorFallback turns any failure into PromoActionResponse(0, "error", null), so
     * subscribers get that value instead of an error.
     */
    override fun getPromoActionInfo(): Single<PromoActionResponse> {
        return apiService.getPromoActionInfo()
            .subscribeOn(schedulerProvider.backgroundThread())
            .withErrorFallback()
    }

    companion object

}
