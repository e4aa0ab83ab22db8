package features

/** Which features are on; none is unless it was enabled. */
class FeaturesManager(enabled: Set<Feature> = emptySet()) {

    private val enabled = enabled.toMutableSet()

    fun isEnabled(feature: Feature): Boolean = feature in enabled

    fun setEnabled(feature: Feature, on: Boolean) {
        if (on) enabled.add(feature) else enabled.remove(feature)
    }
}
