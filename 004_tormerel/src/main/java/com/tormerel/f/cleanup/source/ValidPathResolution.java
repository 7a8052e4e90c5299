/*
 * Resolution result for a usable path: always valid, returning the stored path and a null error.
 */
package com.tormerel.f.cleanup.source;

import com.tormerel.f.cleanup.PathResolution;

import java.nio.file.Path;

public final class ValidPathResolution implements PathResolution {

    private final Path path;

    /**
     * In the shown code, only resolvePath creates this, after the read-write check passes.
     */
    public ValidPathResolution(Path path) {
        this.path = path;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final Path getPath() {
        return path;
    }

    @Override
    public final String getError() {
        return null;
    }
}
