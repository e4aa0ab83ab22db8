/*
 * Holds a TariffRepository injected through the constructor and kept private.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository

class TariffUseCase(
    private val tariffRepository: TariffRepository
) {

}
