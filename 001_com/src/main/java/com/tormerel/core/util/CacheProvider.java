/*
 * Exposes an ErrorCode context and a UniqueId store.
 */
package com.tormerel.core.util;

public interface CacheProvider {

	ErrorCode getContext();

	UniqueId getStore();

}
