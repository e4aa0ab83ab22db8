/*
 * Lists the two payment method kinds, card and QR code, that PaymentMethod and PaymentMethodOmega
 * use.
 */
package com.lorranix.omegatvb2c.domain.model

enum class PaymentMethodType {
    CARD,
    QRCODE
}
