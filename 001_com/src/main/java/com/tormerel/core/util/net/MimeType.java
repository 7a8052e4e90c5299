package com.tormerel.core.util.net;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;

import java.net.URL;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Current supported MIME types.<br />
 * The extension is to use given MIME type if there is no {@code Content-Type}
 * response header.
 * 
 */
public enum MimeType {

    TXT_PLAIN(/* */"text/plain", /* */"txt", /* */ContentCategory.TXT), //
    TXT_XML(/*   */"text/xml", /*   */"xml", /*  */ContentCategory.XML), //
    TXT_HTML(/*  */"text/html", /*  */"html", /* */ContentCategory.HTML), //
    TXT_JSON(/*  */"text/json", /*  */"json", /* */ContentCategory.JSON), //
    TXT_XJSON(/* */"text/x-json", "json", /* */ContentCategory.JSON), //

    IMG_BMP(/*  */"image/bmp", /*  */"bmp", /* */ContentCategory.IMG), //
    IMG_JPG(/*  */"image/jpg", /*  */"jpg", /* */ContentCategory.IMG), //
    IMG_JPEG(/* */"image/jpeg", /* */"jpeg", /**/ContentCategory.IMG), //
    IMG_PNG(/*  */"image/png", /*  */"png", /* */ContentCategory.IMG), //
    IMG_GIF(/*  */"image/gif", /*  */"gif", /* */ContentCategory.IMG), //
    IMG_TIFF(/* */"image/tiff", /* */"tiff", /**/ContentCategory.IMG), //
    IMG_PDF(/*  */"image/pdf", /*  */"pdf", /* */ContentCategory.IMG), //

    APP_OGC_WMS_XML(/* */"application/vnd.ogc.wms_xml", /**/"xml", /**/ContentCategory.XML), //
    APP_OGC_SE_XML(/*  */"application/vnd.ogc.se_xml", /*  */"xml", /**/ContentCategory.XML), //
    APP_WWW_FORM_ENC(/**/"application/x-www-form-urlencoded", /**/"xml", /**/ContentCategory.XML), //
    APP_XML(/*         */"application/xml", /*         */"xml", /**/ContentCategory.XML), //
    APP_GML_XML(/*     */"application/gml+xml", /*     */"xml", /**/ContentCategory.XML), //
    APP_XHTML_XML(/*   */"application/xhtml+xml", /*   */"xml", /**/ContentCategory.XML), //
    APP_SOAP_XML(/*    */"application/soap+xml", /*    */"xml", /**/ContentCategory.XML), //
    APP_PDF(/*         */"application/pdf", /*         */"pdf", /* */ContentCategory.IMG), //
    APP_JSON(/*        */"application/json", /*        */"json", /**/ContentCategory.JSON), //

    /**
     * Empty type and extension; the lookups return it when nothing else matches.
     */
    UNRECOGNIZED(/**/"", /**/"", /**/ContentCategory.UNKNOWN), //

    ;

    private final String mimeType;
    private final String extension;
    private final ContentCategory category;

    private MimeType(String aMimeType, String aExtension, ContentCategory aCategory) {
        mimeType = aMimeType;
        extension = aExtension;
        category = aCategory;
    }

    public String getMimeType() {
        return mimeType;
    }

    public ContentCategory getCategory() {
        return category;
    }

    /**
     * @return The MIME type from the given response {@code Content-Type}
     *         header, if not blank<br />
     *         Else, the MIME type of the extension included in URL.<br />
     */
    public static MimeType fromHeaderOrUrl(String mimeType, URL requestUrl) {
        // A blank header falls back to the URL extension.
        if (StringUtils.isNotBlank(mimeType)) {
            // In case of "Content-Type" header
            return fromMimeType(mimeType);
        }
        // Else, consider URL extension, if any
        return fromUrl(requestUrl);
    }

    public static TextEncoding parseCharset(String mimeType) {
        if (StringUtils.isNotBlank(mimeType)) {
            try {
                String charsetAttr = "charset=";
                // Everything after "charset=" is taken as the name, e.g. "text/html;
                // charset=UTF-8" yields "UTF-8".
                if (!mimeType.contains(charsetAttr)) {
                    return null;
                }
                int charsetAttrPos = mimeType.indexOf(charsetAttr);
                String charset = mimeType.substring(charsetAttrPos + charsetAttr.length());
                return TextEncoding.fromName(charset);
            } catch (Exception e) {
                // Failover: this is not critical, so continue
                ThrowableUtil.create("Failed to parse the character set from the MIME type: " + mimeType, e,
                        /* */LOG_ERROR_CODE.FAILOVER).log();
            }
        }
        return null;
    }

    /**
     * @return Associated MIME type from given response HTTP header
     *         {@code Content-Type}<br />
     *         Else, {@link #UNRECOGNIZED}.
     */
    public static MimeType fromMimeType(String mimeType) {
        if (StringUtils.isNotBlank(mimeType)) {
            // Prefix match in declaration order, so parameters such as "; charset=..." are ignored
            // and the first matching constant wins.
            for (MimeType mType : values()) {
                if (StringUtils.startsWith(mimeType, mType.mimeType)) {
                    return mType;
                }
            }
        }
        // No matching MIME type
        return UNRECOGNIZED;
    }

    /**
     * @return Associated MIME type from expected URL extension with regard to
     *         file type<br />
     *         Else, {@link #UNRECOGNIZED}.
     */
    private static MimeType fromUrl(URL requestUrl) {
        if (requestUrl != null) {
            for (MimeType mType : values()) {
                // Case-insensitive: the whole URL must end in a dot and the extension, e.g.
                // "x/a.PNG" matches "png".
                String patternString = "(?i)(.)+[.]" + "\\b" + mType.extension + "\\b";
                // The first constant with the extension wins, e.g. "xml" always gives TXT_XML.
                if (Pattern.compile(patternString).matcher(requestUrl.toExternalForm()).matches()) {
                    return mType;
                }
            }
        }
        return UNRECOGNIZED;
    }
}
