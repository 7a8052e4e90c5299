package com.tormerel.core.sessionmanagement;

import com.tormerel.core.util.Cached;

/**
 * Caches the registry per web session; reset clears the state it holds.
 */
@Cached(type = Cached.CacheType.WEB_SESSION, name = "Sessions Web")
public interface RegistryHolder extends Holder<SessionRegistry>
{
    void reset();
}
