/*
 * Declares an empty interface with no methods to implement.
 */
package com.tormerel.functions.impl.epaper.protocol;

public interface EpaperProtocolSource {
}
