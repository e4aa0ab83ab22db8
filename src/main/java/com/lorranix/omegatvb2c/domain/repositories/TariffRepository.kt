/*
 * Each read is an RxJava Single that emits one value or an error, and syncTariffs is a Completable
 * that only signals completion or an error. The use cases that call it subscribe on the io
 * scheduler.
 */
package com.lorranix.omegatvb2c.domain.repositories

import com.lorranix.omegatvb2c.data.api.response.PromoActionResponse
import com.lorranix.omegatvb2c.domain.model.ChannelInfo
import com.lorranix.omegatvb2c.domain.model.ChannelTariff
import com.lorranix.omegatvb2c.domain.model.Payment
import com.lorranix.omegatvb2c.domain.model.Promocode
import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.model.TariffInfo
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The account's tariffs, their channels and prices, promo codes and payment checks.
 */
interface TariffRepository {
    /**
     * GetLeftDaysInTariffUseCase takes daysLeft from the Tariff emitted here.
     */
    fun getCurrentTariff(): Single<Tariff>

    /**
     * GetAvailableTariffsUseCase passes false here to get the TV service's list.
     */
    fun getAvailableTariffs(kinozal: Boolean): Single<List<Tariff>>

    fun getAvailableTariffsByChannelId(channelId: Int, kinozal: Boolean): Single<ChannelTariff>

    fun getListChannelsByMaxTariff(): Single<List<ChannelInfo>>

    fun getListChannelsOfBiggerTariff(): Single<List<ChannelInfo>>

    fun setPromocode(code: String): Single<Promocode>

    /** Emits what the change cost (or returned) in whole hryvnias. */
    fun changeCurrentTariff(tariff: Tariff): Single<Int>

    fun checkPayment(orderId: String): Single<Payment>

    fun getPriceTariffs(): Single<List<TariffInfo>>

    fun syncTariffs(): Completable

    fun getPromoActionInfo(): Single<PromoActionResponse>
}
