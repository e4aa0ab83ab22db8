/*
 * Exposes a SourceDataHolder as a SourceContract.SourceProvider through the public final source
 * field.
 */
package com.lorranix.ngtv.domain.interactors;

import com.lorranix.ngtv.contracts.SourceContract;

public final class SourceInteractor implements SourceContract.SourceProvider {
    public final SourceDataHolder source;
    public SourceInteractor(SourceDataHolder source) {
        this.source = source;
    }
}
