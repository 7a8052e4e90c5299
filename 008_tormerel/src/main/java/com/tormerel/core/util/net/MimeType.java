package com.tormerel.core.util.net;

import com.tormerel.core.util.CharacterSet;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * MIME type.
 */
public enum MimeType {
    // @formatter:off
    // Text types
    TXT_PLAIN("text/plain", "txt", ContentCategory.TXT),
    TXT_XML("text/xml", "xml", ContentCategory.XML),
    TXT_HTML("text/html", "html", ContentCategory.HTML),
    TXT_JSON("text/json", "json", ContentCategory.JSON),
    TXT_XJSON("text/x-json", "json", ContentCategory.JSON),

    // Binary types
    IMG_BMP("image/bmp", "bmp", ContentCategory.IMG),
    IMG_JPG("image/jpg", "jpg", ContentCategory.IMG),
    IMG_JPEG("image/jpeg", "jpeg", ContentCategory.IMG),
    IMG_PNG("image/png", "png", ContentCategory.IMG),
    IMG_GIF("image/gif", "gif", ContentCategory.IMG),
    IMG_TIFF("image/tiff", "tiff", ContentCategory.IMG),
    IMG_PDF("image/pdf", "pdf", ContentCategory.IMG),
    IMG_SVG("image/svg+xml", "svg", ContentCategory.IMG),
    IMG_TGA("image/x-tga", "tga", ContentCategory.IMG),

    APP_OGC_WMS_XML("application/vnd.ogc.wms_xml", "xml", ContentCategory.XML),
    APP_OGC_SE_XML("application/vnd.ogc.se_xml", "xml", ContentCategory.XML),
    APP_WWW_FORM_ENC("application/x-www-form-urlencoded", "xml", ContentCategory.XML),
    APP_XML("application/xml", "xml", ContentCategory.XML),
    APP_GML_XML("application/gml+xml", "xml", ContentCategory.XML),
    APP_XHTML_XML("application/xhtml+xml", "xml", ContentCategory.XML),
    APP_SOAP_XML("application/soap+xml", "xml", ContentCategory.XML),
    APP_PDF("application/pdf", "pdf", ContentCategory.IMG),
    APP_JSON("application/json", "json", ContentCategory.JSON),
    APP_PBF("application/x-protobuf", "pbf", ContentCategory.PBF),

    /**
     * An empty MIME string means fromMimeType never returns this constant; it is reachable only
     * through URL-extension matching.
     */
    APP_AIX("", "aix", ContentCategory.IMG), // adobe illustrator file
    APP_EMF("", "emf", ContentCategory.IMG), // enhanced metafile
    APP_EPS("application/postscript", "eps", ContentCategory.IMG), // encapsulated postscript

    /**
     * Empty extension and MIME string keep this constant out of both lookups, but the extension
     * scan tests it on each call anyway.
     */
    UNRECOGNIZED("", "", ContentCategory.UNKNOWN);
    // @formatter:on

    private final String mimeType;
    private final String extension;
    private final ContentCategory category;

    /**
     * Constructor.
     *
     * @param mimeType  mime type
     * @param extension extension
     * @param category  content category
     */
    MimeType(final String mimeType, final String extension, final ContentCategory category) {
        this.mimeType = mimeType;
        this.extension = extension;
        this.category = category;
    }

    public String getMimeType() {
        return mimeType;
    }

    public ContentCategory getCategory() {
        return category;
    }

    /**
     * Get the MimeType from either the passed mimeType or the url.
     * If the content type is part of the headers then it is probably rich in information and accurate.
     * Otherwise MimeType associated with the url is a decent fall back mechanism.
     *
     * @param mimeType if not null or blank then MimeType is parsed from it otherwise url is used.
     * @param url      url whose extension is used as fall back
     * @return mime type
     */
    public static MimeType fromMimeOrUrl(final String mimeType, final URL url) {
        if (StringUtils.isNotBlank(mimeType)) {
            return fromMimeType(mimeType);
        }
        return fromUrl(url);
    }

    /**
     * Given a possible MimeType, parse it to find the CharacterSet if applicable.
     *
     * @param mimeType MimeType text
     * @return CharacterSet present in the MimeType
     */
    public static CharacterSet parseCharset(final String mimeType) {
        if (StringUtils.isNotBlank(mimeType)) {

            try {
                final String charset = "charset=";

                if (mimeType.contains(charset)) {
                    final int firstOccurrenceOfCharsetLabel = mimeType.indexOf(charset);
                    // Everything after "charset=" is passed on, including any later parameters,
                    // e.g. "text/html; charset=UTF-8" passes "UTF-8".
                    final String charsetStr = mimeType.substring(firstOccurrenceOfCharsetLabel + charset.length());

                    return CharacterSet.fromName(charsetStr);
                } else {
                    return null;
                }

            } catch (Exception e) {
                // A failure is logged and the method falls through to return null instead of
                // throwing.
                ThrowableUtil.wrap("Failed to parse the character set from the MIME type: " + mimeType, e, LOG_ERROR_CODE.FAILOVER).log();
            }
        }

        return null;
    }

    /**
     * Get the MimeType represented by a mime type string e.g. text/plain.
     *
     * @param mimeType mime type
     * @return MimeType the type if recognized, unrecognized otherwise
     */
    public static MimeType fromMimeType(final String mimeType) {

        if (StringUtils.isNotBlank(mimeType)) {
            // Declaration order decides ties because the first prefix match wins, e.g.
            // "text/plain; charset=UTF-8" resolves to TXT_PLAIN by prefix.
            for (MimeType type : MimeType.values()) {
                if (StringUtils.isNotEmpty(type.mimeType) && StringUtils.startsWith(mimeType, type.mimeType)) {
                    return type;
                }
            }
        }

        return UNRECOGNIZED;
    }

    /**
     * Locates the local name of a mime type from the given URL.
     */
    private static MimeType fromUrl(final URL target) {
        if (target != null) {
            for (final MimeType type : MimeType.values()) {
                // The pattern is built per constant on every call. Extensions shared by several
                // constants, such as "xml" or "json", resolve to the first one declared.
                final Pattern p = Pattern.compile("(?i)(.)+[.]\\b" + type.extension + "\\b");
                final Matcher m = p.matcher(target.toExternalForm());

                if (m.matches()) {
                    return type;
                }
            }
        }

        return UNRECOGNIZED;
    }

}
