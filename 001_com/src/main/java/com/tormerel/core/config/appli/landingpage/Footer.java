package com.tormerel.core.config.appli.landingpage;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.appli.LANDING_PAGE_FOOTER_Config;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.Cached.CacheType;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;

import java.math.BigInteger;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Cached(type = CacheType.APPLI_SHORT, name = "Landing page footers")
public class Footer
{
    /**
     * Not final, but only the constructor assigns these fields.
     */
    private String copyrightInfo;
    private String phone;
    private String mail;
    private String legalNoticeTitle;
    private String legalNoticeLink;
    private String fontColor;
    private int    fontSize;

    public Footer(final LANDING_PAGE_FOOTER_Config config, final Language language) {

        if (config == null) {
            throw new IllegalArgumentException("Configuration argument is missing!");
        }
        if (language == null) {
            throw new IllegalArgumentException("ELanguage argument is missing!");
        }

        copyrightInfo = StringUtils.trimToEmpty(config.getLanding_Page_Footer_Copyright_Info());
        phone = StringUtils.trimToEmpty(config.getLanding_Page_Footer_Phone());
        mail = StringUtils.trimToEmpty(config.getLanding_Page_Footer_Mail());

        // When the configured colour fails the isVoid check, "0,0,0" is used. Any other value is
        // kept untrimmed, so " 10,20,30 " stays as written.
        final String fontColorDefault = "0,0,0";
        final String fontColorString = config.getFont_Color();
        fontColor = Objects.isVoid(fontColorString) ? fontColorDefault : fontColorString;
        final BigInteger fontSizeString = config.getFont_Size();
        // A null size gives 14, and a size of 16 gives 16. BigInteger.intValue keeps only the low
        // 32 bits of an oversized value.
        fontSize = fontSizeString != null ? fontSizeString.intValue() : 14;

        // Without a legal-notice element, both title and link are "". With one, each value goes
        // through TextUtil2.localize for the language and is then trimmed.
        legalNoticeTitle = config.getLANDING_PAGE_FOOTER_LEGAL_NOTICE() != null ? StringUtils.trimToEmpty(TextUtil2.localize(config
            .getLANDING_PAGE_FOOTER_LEGAL_NOTICE()
            .getLanding_Page_Footer_Legal_Notice_Title(), language)) : "";
        legalNoticeLink = config.getLANDING_PAGE_FOOTER_LEGAL_NOTICE() != null ? StringUtils.trimToEmpty(TextUtil2.localize(config
            .getLANDING_PAGE_FOOTER_LEGAL_NOTICE()
            .getLanding_Page_Footer_Legal_Notice_Link(), language)) : "";
    }

    public String getCopyrightInfo() {
        return copyrightInfo;
    }

    public String getPhone() {
        return phone;
    }

    public String getMail() {
        return mail;
    }

    public String getLegalNoticeTitle() {
        return legalNoticeTitle;
    }

    public String getLegalNoticeLink() {
        return legalNoticeLink;
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    @Override
    public String toString() {
        final ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        result.append("copyrightInfo", copyrightInfo);
        result.append("phone", phone);
        result.append("mail", mail);
        result.append("legalNoticeTitle", legalNoticeTitle);
        result.append("legalNoticeLink", legalNoticeLink);
        result.append("fontColor", fontColor);
        result.append("fontSize", fontSize);
        return result.toString();
    }
}
