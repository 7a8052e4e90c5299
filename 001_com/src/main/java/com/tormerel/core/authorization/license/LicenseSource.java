package com.tormerel.core.authorization.license;

/**
 * Marker for license entries that can be encoded by a {@link LicenseEncoder}.
 */
interface LicenseSource {
}
