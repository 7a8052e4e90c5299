package com.tormerel.core.sessionmanagement;

import com.tormerel.core.util.Cached;

import java.util.Optional;

/**
 * Caches the registry per web session; reset clears the state it holds.
 */
@Cached(type = Cached.CacheType.WEB_SESSION, name = "Sessions Web")
public interface RegistryHolder extends Holder<SessionRegistry>
{
    /** Keeps the registry of the web session. */
    void setWebsession(SessionRegistry registry);

    @Override
    default void setValue(SessionRegistry value)
    {
        setWebsession(value);
    }

    /** Same as {@link #getValue()}. */
    default Optional<SessionRegistry> getRegistry()
    {
        return getValue();
    }

    /** Same as {@link #setWebsession(SessionRegistry)}. */
    default void setRegistry(SessionRegistry registry)
    {
        setWebsession(registry);
    }

    void reset();
}
