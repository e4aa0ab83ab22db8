package com.lorranix.ngtv.widgets.multileveldrawer.content

/**
 * Only namespaces the Type enum; this class holds no state.
 */
internal class TypeVisibleContent {
    /**
     * The content can be displayed in two modes:
     * [SHORT] only visible part of the level
     * [FULL] full view
     */
    enum class Type {
        SHORT, FULL
    }
}
