package com.tormerel.f.cleanup;

import java.nio.file.Path;

/**
 * Valid results carry a path and a null error; failed ones carry the reverse.
 */
public interface PathResolution {

    /**
     * Whether the path could be resolved.
     */
    boolean isValid();

    /**
     * Human-readable message regarding the validity.
     */
    String getError();

    /**
     * @return path or null if isValid==false.
     */
    Path getPath();
}
