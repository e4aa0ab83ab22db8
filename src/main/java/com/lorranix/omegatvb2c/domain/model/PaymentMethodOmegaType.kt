/*
 * Lists two payment method kinds, card and QR code.
 */
package com.lorranix.omegatvb2c.domain.model

enum class PaymentMethodOmegaType {
    CARD,
    QRCODE
}
