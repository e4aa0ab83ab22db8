/*
 * Holds the feature switches and company id that shape authentication, with value equality written
 * by hand. toString, equals and hashCode each cover the same 19 properties, including the private
 * showQR. A property added to the constructor must be added to all three, or equal objects may
 * hash differently and the new property will not appear in logs.
 */
package com.lorranix.core

/**
 * Every argument has a default. isEnableAuthSwitcher defaults to the isEnableB2C value passed in,
 * so AuthConfig(isEnableB2C = true) also turns the switcher on unless it is given explicitly.
 * isOmegaB2c, isNewDevice and isCheckTrustedNetwork are vars that count in equals and hashCode, so
 * changing one while the object is a map key or set element changes its hash.
 */
class AuthConfig(
    val isServlessEnabled: Boolean = false,
    val isUseMacAddress: Boolean = false,
    val isAlwaysPromo: Boolean = false,
    val isForceUseCustomCdn: Boolean = false,
    val companyId: Int = -1,
    val isEnableB2C: Boolean = false,
    val isOnlyB2C: Boolean = false,
    val isOnlyB2B: Boolean = false,
    val isDisablePromo: Boolean = false,
    val isOmegaBoth: Boolean = false,
    var isOmegaB2c: Boolean = false,
    val isLandscapeOnly: Boolean = false,
    val isOnlySportChannels: Boolean = false,
    var isNewDevice: Boolean = true,
    val isAuthByIP: Boolean = false,
    var isCheckTrustedNetwork: Boolean = false,
    private val showQR: Boolean = false,
    val isEnableAuthSwitcher: Boolean = isEnableB2C,
    val isTestVersion: Boolean = false
) {
    /**
     * Uses its own key names, some differing from the properties, such as omega_both for
     * isOmegaBoth, and prints showQR although that property is private.
     */
    override fun toString(): String {
        return "AuthConfig(" +
                "servlessEnabled=$isServlessEnabled, " +
                "useMacAddress=$isUseMacAddress, " +
                "alwaysPromo=$isAlwaysPromo, " +
                "forceUseCustomCdn=$isForceUseCustomCdn, " +
                "companyId=$companyId, " +
                "enableB2C=$isEnableB2C, " +
                "onlyB2C=$isOnlyB2C, " +
                "onlyB2B=$isOnlyB2B, " +
                "disablePromo=$isDisablePromo, " +
                "omega_both=$isOmegaBoth, " +
                "omega_b2c=$isOmegaB2c, " +
                "landscapeOnly=$isLandscapeOnly, " +
                "onlySportChannels=$isOnlySportChannels, " +
                "newDevice=$isNewDevice, " +
                "authByIP=$isAuthByIP, " +
                "checkTrustedNetwork=$isCheckTrustedNetwork, " +
                "showQR=${showQR}"+
                ", enableAuthSwitcher=${isEnableAuthSwitcher}" +
                ", testVersion=${isTestVersion}" +
                ")"
    }

    /**
     * Identity returns true at once; any non-AuthConfig, null included, is unequal, and the field
     * checks stop at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthConfig) return false

        if (isServlessEnabled != other.isServlessEnabled) return false
        if (isUseMacAddress != other.isUseMacAddress) return false
        if (isAlwaysPromo != other.isAlwaysPromo) return false
        if (isForceUseCustomCdn != other.isForceUseCustomCdn) return false
        if (companyId != other.companyId) return false
        if (isEnableB2C != other.isEnableB2C) return false
        if (isOnlyB2C != other.isOnlyB2C) return false
        if (isOnlyB2B != other.isOnlyB2B) return false
        if (isDisablePromo != other.isDisablePromo) return false
        if (isOmegaBoth != other.isOmegaBoth) return false
        if (isOmegaB2c != other.isOmegaB2c) return false
        if (isLandscapeOnly != other.isLandscapeOnly) return false
        if (isOnlySportChannels != other.isOnlySportChannels) return false
        if (isNewDevice != other.isNewDevice) return false
        if (isAuthByIP != other.isAuthByIP) return false
        if (isCheckTrustedNetwork != other.isCheckTrustedNetwork) return false
        if (showQR != other.showQR) return false
        if (isEnableAuthSwitcher != other.isEnableAuthSwitcher) return false
        if (isTestVersion != other.isTestVersion) return false

        return true
    }

    /**
     * Folds each property in with the 31 multiplier, counting booleans as 1 or 0. For example,
     * isServlessEnabled true gives 1, then isUseMacAddress true gives 31 * 1 + 1 = 32. Int
     * overflow wraps silently, so large or negative results are normal.
     */
    override fun hashCode(): Int {
        var result = if (isServlessEnabled) 1 else 0
        result = 31 * result + (if (isUseMacAddress) 1 else 0)
        result = 31 * result + (if (isAlwaysPromo) 1 else 0)
        result = 31 * result + (if (isForceUseCustomCdn) 1 else 0)
        // companyId enters as is, so its default of -1 subtracts at this step.
        result = 31 * result + companyId
        result = 31 * result + (if (isEnableB2C) 1 else 0)
        result = 31 * result + (if (isOnlyB2C) 1 else 0)
        result = 31 * result + (if (isOnlyB2B) 1 else 0)
        result = 31 * result + (if (isDisablePromo) 1 else 0)
        result = 31 * result + (if (isOmegaBoth) 1 else 0)
        result = 31 * result + (if (isOmegaB2c) 1 else 0)
        result = 31 * result + (if (isLandscapeOnly) 1 else 0)
        result = 31 * result + (if (isOnlySportChannels) 1 else 0)
        result = 31 * result + (if (isNewDevice) 1 else 0)
        result = 31 * result + (if (isAuthByIP) 1 else 0)
        result = 31 * result + (if (isCheckTrustedNetwork) 1 else 0)
        result = 31 * result + (if (showQR) 1 else 0)
        result = 31 * result + (if (isEnableAuthSwitcher) 1 else 0)
        result = 31 * result + (if (isTestVersion) 1 else 0)
        return result
    }
}
