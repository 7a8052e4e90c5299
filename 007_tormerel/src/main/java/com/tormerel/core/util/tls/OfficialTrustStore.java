/*
 * Provides the truststore kept at a fixed path below the application root, opened with a built-in
 * password. A missing file only causes a warning here; the superclass then fails while loading
 * with a file-not-found CheckException.
 */
package com.tormerel.core.util.tls;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.path.PathResolver;

import java.io.File;

/**
 * The truststore loaded from a fixed location below the application root.<br>
 */
public class OfficialTrustStore
        extends AbstractTrustStore
{

    public static final String DISPLAY_NAME   = "Official Truststore";
    private static final String RELEASE_DATE     = "2023-02-28";
    private static final String RELATIVE_PATH = "WEB-INF\\classes\\configuration\\tls\\cacerts_official";
    private static final String DEFAULT_PASSWORD = "<official-truststore-password>";

    protected OfficialTrustStore()
    {
        // Static helpers are used because the arguments must be computed before the superclass
        // constructor runs, and it loads the file at once.
        super(resolveFile()
                , defaultPassword());
    }

    public static TrustManagerSource create()
    {
        return new OfficialTrustStore();
    }
    
    public static String getReleaseDate() {
        return RELEASE_DATE;
    }

    @Override
    public String getName()
    {
        return DISPLAY_NAME;
    }

    protected static File resolveFile()
    {
        final File file = PathResolver.resolve(PathResolver.Anchor.ROOT.path()
                                  , RELATIVE_PATH
                                  , false);

        // Only logs, so construction proceeds and the load step reports the failure.
        if (!file.exists()) {
            final String message = String.format("The '%s' could not be found under '%s'."
                                                 , DISPLAY_NAME
                                                 , file.getAbsolutePath());

            ThrowableUtil.logWarning(Logs.GEOSERVER, message, null);
        }
        return file;
    }

    private static String defaultPassword() {
        return DEFAULT_PASSWORD;
    }
}
