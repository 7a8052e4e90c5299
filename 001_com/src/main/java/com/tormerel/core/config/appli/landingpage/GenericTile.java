/*
 * Wraps one generic tile configuration as a landing page tile with an identifier, a localized site
 * URL, an access-flag identifier and a call method. The identifier also serves as the
 * AuthorizationContext identifier. Base text, thumbnails and theme come from the superclass
 * constructor, which runs first.
 */
package com.tormerel.core.config.appli.landingpage;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.config.appli.LANDING_PAGE_GENERIC_TILE_Config;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class GenericTile extends ALandingPageTile implements AuthorizationContext
{
    private final String identifier;
    
    private final String siteUrl;
    
    private final String umAccessFlagIdentifier;
    
    private final String callMethod;

    public GenericTile(final LANDING_PAGE_GENERIC_TILE_Config config, final Language language) {

        super(config, language);

        // Identifier
        identifier = config.getName();
        // Checked after super, so a null config or language fails in the base class first. The
        // name is kept untrimmed.
        if (Objects.isVoid(identifier)) {
            throw new IllegalArgumentException("Name of the generic tile (in the configuration) is missing!");
        }

        // Site URL
        siteUrl =
            StringUtils.trimToEmpty(TextUtil2.localize(config.getLanding_Page_Generic_Tile_Site_Url(), language));
        
        umAccessFlagIdentifier = StringUtils.trimToEmpty(config.getUm_Acc_Flag_Id());
        
        // Stores the configured call method as its value() string rather than the config object.
        callMethod = config.getCall_Method().value();
    }
    
    /**
     * Satisfies AuthorizationContext with the configured tile name.
     */
    @Override
    public String getIdentifier() {
        return identifier;
    }
    
    public String getSiteUrl() {
        return siteUrl;
    }
    
    public String getUmAccessFlagIdentifier() {
        return umAccessFlagIdentifier;
    }

    /**
     * @return the value of the configured call method
     */
    public String getCallMethod() {
        return callMethod;
    }
    
    @Override
    public String toString() {
        final ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        result.append("identifier", identifier);
        result.append("siteUrl", getSiteUrl());
        // Nests the full base-class string under "tile" after this class's own fields.
        result.append("tile", super.toString());
        return result.build();
    }
}
