/*
 * Reads the landing page header configuration into a title, text, alignment and header image link
 * for one language. The constructor validates its arguments and then runs two independent loaders.
 * Each loader does nothing when its config element is absent, so the defaults of left alignment
 * and empty strings remain. An image path that cannot be parsed as a URL is logged as a warning
 * and leaves the link empty instead of failing construction.
 */
package com.tormerel.core.config.appli.landingpage;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.appli.LANDING_PAGE_HEADER_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_HEADER_URL_ONLY_Config;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.Cached.CacheType;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.UrlFactory;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Cached(type = CacheType.APPLI_SHORT, name = "Landing page headers")
public class Header
{

    public Header(final LANDING_PAGE_HEADER_Config configHeader, final Language language) {

        if (configHeader == null) {
            throw ThrowableUtil.create("Configuration argument is missing!");
        }
        if (language == null) {
            throw ThrowableUtil.create("ELanguage argument is missing!");
        }

        // The two loaders touch different fields, so both can apply when both elements are
        // configured. Their order does not affect the result.
        this.loadTitleAndText(configHeader, language);
        this.loadUrlOnly(configHeader, language);
    }

    /**
     * Instance field initializers run before the constructor body even though they are declared
     * after it. The defaults are therefore in place before the loaders possibly overwrite them.
     */
    private Alignment alignment = Alignment.LEFT;
    private String title = "", text = "", link = "";

    private void loadTitleAndText(final LANDING_PAGE_HEADER_Config configHeader, final Language language) {

        if (configHeader.getLANDING_PAGE_HEADER_TITLE_AND_TEXT() == null) {
            return;
        }

        this.title = StringUtils.trimToEmpty(TextUtil2.localize(configHeader.getLANDING_PAGE_HEADER_TITLE_AND_TEXT()
            .getLanding_Page_Header_Title(), language));
        this.text = StringUtils.trimToEmpty(TextUtil2.localize(configHeader.getLANDING_PAGE_HEADER_TITLE_AND_TEXT()
            .getLanding_Page_Header_Text(), language));
        // Only this loader sets alignment, through Alignment.fromValue on the configured value;
        // otherwise it stays LEFT.
        this.alignment = Alignment
            .fromValue(configHeader.getLANDING_PAGE_HEADER_TITLE_AND_TEXT().getLanding_Page_Header_Alignment());
    }

    private void loadUrlOnly(final LANDING_PAGE_HEADER_Config configHeader, final Language language) {

        if (configHeader.getLANDING_PAGE_HEADER_URL_ONLY() == null) {
            return;
        }

        final String hdrImageUrlSource = StringUtils.trimToEmpty(TextUtil2.localize(
            configHeader.getLANDING_PAGE_HEADER_URL_ONLY().getLanding_Page_Header_Url(), language));
        // Localizes and trims the path first, then hands it to resolveImageUrl, which passes the
        // URL-only config along for error reporting.
        this.link = resolveImageUrl(hdrImageUrlSource, configHeader.getLANDING_PAGE_HEADER_URL_ONLY());
    }

    /**
     * Example: a blank path returns "" without parsing. A parseable path returns UrlFactory's
     * normalized string, and one that throws returns "".
     */
    private static String resolveImageUrl(final String hdrImageUrlSource,
        final LANDING_PAGE_HEADER_URL_ONLY_Config headerUrlOnly) {

        String hdrImageUrl = "";
        if (!Objects.isVoid(hdrImageUrlSource)) {
            try {
                hdrImageUrl = UrlFactory.INSTANCE.parseUrl(hdrImageUrlSource).toUrlString();
            }
            catch (final Exception e) {
                final String msg = "The landing page header (rowID '"
                    + getParentRowId(headerUrlOnly)
                    + "') contains a image path ('"
                    + hdrImageUrlSource
                    + "') that could not be resolved as a valid URL. The image path is ignored.";
                // The failure is logged at WARN on the config log with the parent row id and the
                // raw path, and the exception is not rethrown.
                ThrowableUtil.logAt(Logs.CONFIG, msg, e, ELogLevel.WARN);
            }
        }
        return hdrImageUrl;
    }

    /**
     * Yields the parent header's row id for the log message, or "" when the parent is not a
     * LANDING_PAGE_HEADER_Config.
     */
    private static String getParentRowId(final LANDING_PAGE_HEADER_URL_ONLY_Config headerUrlOnly) {

        if (headerUrlOnly.getParent() instanceof LANDING_PAGE_HEADER_Config) {
            return String.valueOf(((LANDING_PAGE_HEADER_Config) headerUrlOnly.getParent()).getRowID());
        }

        return "";
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the enum constant name in lower case, so the default LEFT yields "left".
     */
    public String getAlignment() {
        return alignment.name().toLowerCase();
    }

    public String getLink() {
        return link;
    }

    @Override
    public String toString() {
        final ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        result.append("title", this.title);
        result.append("text", this.text);
        result.append("alignment", this.alignment);
        result.append("url", this.link);
        return result.toString();
    }
}
