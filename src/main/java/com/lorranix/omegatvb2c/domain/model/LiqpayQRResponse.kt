/*
 * Holds a LiqPay QR payment reply parsed from JSON with Gson. Each property takes its value from
 * the JSON key named in its SerializedName annotation, so snake_case keys such as payment_id land
 * in camelCase properties such as paymentId. Money values are Doubles and the payment_id, acq_id
 * and transaction_id values are Longs.
 */
package com.lorranix.omegatvb2c.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The annotation strings, not the property names, must match the incoming keys character for
 * character, including spellings such as sender_comission. A property can be renamed freely, but
 * changing its annotation breaks the mapping.
 */
data class LiqpayQRResponse(
    @SerializedName("action")
    val action: String,
    @SerializedName("payment_id")
    val paymentId: Long,
    @SerializedName("status")
    val status: String,
    @SerializedName("version")
    val version: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("public_key")
    val publicKey: String,
    @SerializedName("acq_id")
    val acqId: Long,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("liqpay_order_id")
    val liqpayOrderId: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("currency")
    val currency: String,

    @SerializedName("sender_comission")
    val senderComission: Double,
    @SerializedName("receiver_comission")
    val receiverComission: Double,
    @SerializedName("agent_comission")
    val agentComission: Double,
    @SerializedName("amount_debit")
    val amountDebit: Double,
    @SerializedName("amount_credit")
    val amountCredit: Double,
    @SerializedName("comission_debit")
    val comissionDebit: Double,
    @SerializedName("comission_credit")
    val comissionCredit: Double,
    @SerializedName("currency_debit")
    val currencyDebit: String,
    @SerializedName("currency_credit")
    val currencyCredit: String,
    @SerializedName("sender_bonus")
    val senderBonus: Double,
    @SerializedName("amount_bonus")
    val amountBonus: Double,
    @SerializedName("mpi_eci")
    val mpiEci: Int,
    @SerializedName("is_3ds")
    val is3ds: Boolean,
    @SerializedName("qr_code")
    val qrCode: String,
    @SerializedName("transaction_id")
    val transactionId: Long
)
