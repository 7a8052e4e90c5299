/*
 * Extends the base tile with a support mail address, subject and body, while the base title,
 * description and thumbnail getters are forced to return "". A class-wide default theme, built
 * from the corporate-identity config class for other tiles, is created when the class is first
 * initialized and is exposed through getDefaultTheme. That static theme is separate from the
 * per-instance theme the base constructor builds.
 */
package com.tormerel.core.config.appli.landingpage;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.appli.LANDING_PAGE_CORPORATE_IDENTITY_OTHER_TILES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_FEEDBACK_TILE_Config;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.Cached.CacheType;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Cached(type = CacheType.APPLI_SHORT, name = "Landing page feedback tiles")
public class FeedbackTile extends ALandingPageTile
{
    static {
        
        // Static initializers run in textual order, so this call assigns the static theme declared
        // below. Giving that field an initializer would overwrite the value afterwards.
        configure();
    }
    
    private final String               supportMailAddress;
    private final String               supportMailSubject;
    private final String               supportMailBody;
    
    /**
     * Must stay without an initializer; see the static block above.
     */
    private static LandingPageTileTheme theme;
    
    public FeedbackTile(final LANDING_PAGE_FEEDBACK_TILE_Config config, final Language language) {
        // The base constructor throws first on a null config or language, so the getter calls
        // below never see a null config.
        super(config, language);
        
        // Email address
        if (Objects.isVoid(config.getSupport_Mail_Address())) {
            // The address is stored as configured without trimming, unlike the subject and body,
            // which are localized and trimmed.
            throw new IllegalArgumentException("Email address configuration is missing!");
        }
        supportMailAddress = config.getSupport_Mail_Address();
        
        // Email subject and body
        supportMailSubject = StringUtils.trimToEmpty(TextUtil2.localize(config.getSupport_Mail_Subject(), language));
        supportMailBody = StringUtils.trimToEmpty(TextUtil2.localize(config.getSupport_Mail_Body(), language));
    }
    
    /**
     * Public, so it can be called again to rebuild the default theme. The new value replaces the
     * shared one for every caller of getDefaultTheme.
     */
    public static void configure() {
        theme = new LandingPageTileTheme(LANDING_PAGE_CORPORATE_IDENTITY_OTHER_TILES_Config.class);
    }
    
    public String getSupportMailAddress() {
        return supportMailAddress;
    }

    public String getSupportMailSubject() {
        return supportMailSubject;
    }

    public String getSupportMailBody() {
        return supportMailBody;
    }

    // Titles, descriptions and thumbnails are not used by feedback tiles

    /**
     * Not applicable for Feedback tiles.
     * @return empty String
     */
    @Override
    public String getTitle() {

        return "";
    }
    
    /**
     * Both thumbnail getters return "" no matter what the base class stored in its fields.
     */
    @Override
    public String getThumbnail4x2Url() {
        
        return "";
    }
    
    @Override
    public String getThumbnail2x2Url() {
        
        return "";
    }
    
    /**
     * Not applicable for Feedback tiles.
     * @return empty String
     */
    @Override
    public String getDescriptionUrl() {
        
        return "";
    }
    
    /**
     * Not applicable for Feedback tiles.
     * @return empty String
     */
    @Override
    public String getDescription() {
        
        return "";
    }
    
    @Override
    public String toString() {
        // Lists only the mail fields; none of the base tile or theme values appear.
        final ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        result.append("supportMailAddress", supportMailAddress);
        result.append("supportMailSubject", supportMailSubject);
        result.append("supportMailBody", supportMailBody);
        return result.build();
    }

    public static final LandingPageTileTheme getDefaultTheme() {
        return theme;
    }
}
