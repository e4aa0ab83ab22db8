/*
 * Marker interface that adds nothing to StageView beyond a media-library type.
 */
package com.lorranix.ngtv.mediateka

import stage.StageView

interface MediatekaStateful : StageView {

}
