/*
 * Holds an Android Context given at construction; it exposes no accessor.
 */
package com.lorranix.ngtv.domain.helpers;

import android.content.Context;

public class ContextHolder {
    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
