package com.tormerel.core.util.cache;

import java.io.InputStream;

/**
 * Acts as factory for the actual {@code InputStream}.
 */
public interface StreamSource2
{
    /**
     * Creates and returns the actual {@code InputStream}. Once called, the stream must be closed
     * via {@link InputStream#close()} to release any unmanaged resources (open files, etc...).
     * @return The actual {@code InputStream}.
     */
    InputStream openStream();
}
