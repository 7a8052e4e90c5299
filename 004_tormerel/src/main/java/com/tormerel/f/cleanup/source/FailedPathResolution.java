/*
 * Resolution result for a path that could not be used: always invalid, with no path and the given
 * error message.
 */
package com.tormerel.f.cleanup.source;

import com.tormerel.f.cleanup.PathResolution;

import java.nio.file.Path;

public final class FailedPathResolution implements PathResolution {

    private final String message;

    /**
     * The message is returned unchanged by getError.
     */
    public FailedPathResolution(String message) {
        this.message = message;
    }

    @Override
    public final boolean isValid() {
        return false;
    }

    @Override
    public final Path getPath() {
        return null;
    }

    @Override
    public final String getError() {
        return message;
    }
}
