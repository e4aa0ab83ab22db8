package com.lorranix.ngtv.domain.interactors

import com.lorranix.core.SessionManager
import com.lorranix.core.SourceType
import com.lorranix.ngtv.contracts.SourceContract

/**
 * The playlist source of the current session: the provider's default playlist, asked for by the
 * session's playlist token, unless a custom playlist address was set.
 */
class SourceDataHolder(private val sessionManager: SessionManager) : SourceContract.SourceConfig {

    var customSourceUrl: String? = null

    override fun getSourceType(): SourceType =
        if (customSourceUrl.isNullOrEmpty()) SourceType.DEFAULT else SourceType.CUSTOM

    override fun getSourceUrl(sourceType: SourceType): String =
        if (sourceType == SourceType.DEFAULT) sessionManager.currentSession?.contentHolder?.playlistUrl.orEmpty()
        else customSourceUrl.orEmpty()

    override fun getCurrentSource(): String =
        sessionManager.currentSession?.contentHolder?.playlistToken.orEmpty()
}
