package com.tormerel.core.util.net.url;

import com.tormerel.core.util.UncheckedException;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Base implementation for opaque URLs.
 */
public abstract class OpaqueUrl extends AbstractUrl
{

    /** Separator for opaque URLs. */
    protected static final String SEPARATOR = ":";

    /**
     * <i>Not supported for opaque URLs</i>
     * <p>
     * Calling this method will log a non supported exception
     * </p>
     */
    @Override
    public final void appendPath(String path, boolean slash) {
        // Logs a not-implemented error instead of throwing, and the URL stays unchanged.
        UncheckedException.ni(path).log();
    }

   /**
    * Init buffer from string value, used by subclasses in constructors.
    * 
    * @param value init value for the buffer
    */
    protected final void setBuffer(final String value) {
        buffer = new StringBuilder(value);
    }

    /**
     * @see AbstractUrl#getUrl()
     */
    @Override
    public final String getUrl() {
        // The first parameter follows ":" and later ones follow "&", for example
        // "synintegrator:a=1&b=2".
        return assemble(SEPARATOR);
    }

    @Override
    public String toString() {
        ToStringBuilder toString = new ToStringBuilder(this);
        toString.appendSuper(super.toString());
        return toString.toString();
    }
}
