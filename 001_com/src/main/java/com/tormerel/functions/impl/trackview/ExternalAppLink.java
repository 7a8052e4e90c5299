/*
 * Builds an external application's request URL from a configured base URL, a value and an optional
 * postfix. Links come from forImage or forVideo, which read the result field, URL, postfix and
 * encoding from the image or video key configuration and return null when it is null. That
 * configuration is also the Key that gets disabled when the URL cannot be parsed.
 */
package com.tormerel.functions.impl.trackview;

import com.tormerel.core.config.project.FILENAMEFIELD_Config;
import com.tormerel.core.config.project.KEY_IMAGE_Config;
import com.tormerel.core.config.project.KEY_VIDEO_Config;
import com.tormerel.core.config.project.Key;
import com.tormerel.core.config.project.Url_Encoding_List;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.HttpUrl;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;

public abstract class ExternalAppLink {

  private final FILENAMEFIELD_Config config;
  private final String url;
  private final String postfix;
  private final TextEncoding encoding;

  protected ExternalAppLink(final FILENAMEFIELD_Config config, final String url, final String postfix, final Url_Encoding_List encoding) {
    this.encoding = TextEncoding.fromUrlEncoding(encoding);
    this.url = url;
    this.config = config;
    this.postfix = postfix;
  }

  abstract Key getKey();

  public FILENAMEFIELD_Config getResultField() {
    return this.config;
  }

  public final Url openConnection(final String value) {

    Url target = null;
    try {
      // Parses the configured URL on every call; only HTTP URLs receive the configured text
      // encoding.
      target = UrlFactory.INSTANCE.parseUrl(this.url);
      if (target instanceof HttpUrl) {
        ((HttpUrl) target).setEncoding(this.encoding);
      }
    } catch (final Exception e) {
      // Any failure here disables the key and throws the exception that disable returns, so target
      // is never null below.
      throw getKey().disable("Can not resolve the configured URL " + this.url, e, LOG_ERROR_CODE.EXTERNALAPP_URL_INVALID);
    }

    // When the URL has query parameters, the value replaces the last parameter's value; otherwise
    // it is appended as a path segment.
    if (target.hasParams()) {
      target.setLastParamValue(value);
    } else {
      target.appendPath(value, true);
    }

    if (this.postfix != null) {
      // hasParams is read again after the value was added; if the URL has parameters, the postfix
      // is dropped and only a warning is logged.
      if (!target.hasParams()) {
        // The second appendPath argument is true only when the postfix begins with "/".
        boolean first = false;
        if (this.postfix.startsWith("/")) {
          first = this.postfix.startsWith("/");
        }
        target.appendPath(this.postfix, first);
      } else {
        ThrowableUtil.logWarning(Logs.CLIENT,
            "can not append postfix (" + this.postfix + ") to external application url (" + target.getUrl()
                + "), because that url does contain parameters. postfix can only be appended to a non parametrized url",
            null);
      }
    }

    return target;
  }

  public static ExternalAppLink forImage(final KEY_IMAGE_Config config) {
    return config != null ? new ExternalAppLink((FILENAMEFIELD_Config) config.getRef_Resultfield(), config.getExternappurl(), config.getPostfix(),
        config.getExternappurl_Encoding()) {
      @Override
      Key getKey() {
        return config;
      }
    } : null;
  }

  public static ExternalAppLink forVideo(final KEY_VIDEO_Config config) {
    return config != null ? new ExternalAppLink((FILENAMEFIELD_Config) config.getRef_Resultfield(), config.getExternappurl(), config.getPostfix(),
        config.getExternappurl_Encoding()) {
      @Override
      Key getKey() {
        return config;
      }
    } : null;
  }
}
