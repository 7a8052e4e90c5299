/*
 * Builds the URL for an external application from a configured base URL, an optional postfix and
 * an encoding, and fills in an input value supplied by the caller. The two factory methods wrap an
 * image or video key config in an anonymous subclass whose getKey returns that config. A URL that
 * cannot be resolved therefore disables the config that supplied it. Each buildUrl call creates a
 * new UrlWorker, so calls share no URL state.
 */
package com.tormerel.functions.impl.trackview;

import com.tormerel.core.config.project.FILENAMEFIELD_Config;
import com.tormerel.core.config.project.KEY_IMAGE_Config;
import com.tormerel.core.config.project.KEY_VIDEO_Config;
import com.tormerel.core.config.project.Key;
import com.tormerel.core.config.project.Url_Encoding_List;
import com.tormerel.core.util.CharsetName;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.HttpImageSource;
import com.tormerel.core.util.net.url.UrlWorker;
import com.tormerel.core.util.net.url.UrlWorkerFactory;

public abstract class ExternalAppLink {

    private final FILENAMEFIELD_Config resultField;
    private final String url;
    private final String postfix;
    private final CharsetName urlEncoder;

    protected ExternalAppLink(FILENAMEFIELD_Config resultField, String url, String postfix, Url_Encoding_List urlEncoding) {
        // The encoding setting is turned into a charset once here and reused by every buildUrl
        // call.
        this.urlEncoder = CharsetName.forEncoding(urlEncoding);
        this.url = url;
        this.resultField = resultField;
        this.postfix = postfix;
    }

    abstract Key getKey();

    public FILENAMEFIELD_Config getResultField() {
        return resultField;
    }

    public final UrlWorker buildUrl(String input) {
        UrlWorker httpUrl;

        try {

            // Any exception while creating or setting up the worker is rethrown as the result of
            // getKey().disable, carrying the configured URL and the EXTERNALAPP_URL_INVALID code.
            httpUrl = UrlWorkerFactory.INSTANCE.create(url);

            if (httpUrl instanceof HttpImageSource) {
                ((HttpImageSource)httpUrl).setUrlEncoding(urlEncoder);
            }
        } catch (Exception e) {
            throw getKey().disable("Can not resolve the configured URL " + url, e, LOG_ERROR_CODE.EXTERNALAPP_URL_INVALID);
        }

        // A URL with parameters takes the input as its parameter values. Otherwise the input is
        // appended to the path with the flag true.
        if (httpUrl.hasParameters()) {
            httpUrl.fillParameters(input);
        } else {
            httpUrl.appendPath(input, true);
        }

        if (postfix != null) {
            if (!httpUrl.hasParameters()) {
                // A postfix such as "/thumb" is appended with the flag true, and "thumb" with
                // false. When the URL has parameters, the postfix is dropped and only a warning is
                // logged.
                final boolean isAbsolute = postfix.startsWith("/");
                httpUrl.appendPath(postfix, isAbsolute);
            } else {
                ThrowableUtil.logWarning(Logs.CLIENT, "can not append postfix " + "(" + postfix + ") " + "to external application url " + "(" + httpUrl.getUrl() + "), because that url does contain parameters. postfix can only be appended to a non parametrized url",
                        null);
            }
        }

        return httpUrl;
    }

    /**
     * Returns null for a null config, so callers must check the result before use.
     */
    public static ExternalAppLink fromImageConfig(KEY_IMAGE_Config config) {
        if (config != null) {
            return new ExternalAppLink((FILENAMEFIELD_Config) config.getRef_Resultfield(), config.getExternappurl(), config.getPostfix(), config.getExternappurl_Encoding()) {

                @Override
                Key getKey() {
                    return config;
                }

            };
        }

        return null;
    }

    public static ExternalAppLink fromVideoConfig(KEY_VIDEO_Config config) {
        if (config != null) {
            return new ExternalAppLink((FILENAMEFIELD_Config) config.getRef_Resultfield(), config.getExternappurl(), config.getPostfix(), config.getExternappurl_Encoding()) {

                @Override
                Key getKey() {
                    return config;
                }

            };
        }

        return null;
    }

}
