/*
 * Builds the customizing section of the client response from the project's logos, banner,
 * background and customizing config. publishCustom wraps buildCustom in start and end logging and
 * stores the bean on the client response held by the controller context. It then returns null, so
 * callers read the bean from the response, not from the return value. buildCustom reads the
 * project settings and, for localized names, the current session's language.
 */
package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wocomm_cs.CUSTOM_Client;
import com.tormerel.comm.beans.wocomm_cs.Customer_Banner_Type_List;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.config.project.CUSTOM_Config;
import com.tormerel.core.config.project.Customername_Config;
import com.tormerel.core.config.project.Partnername_Config;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.CustomerBanner;
import com.tormerel.functions.impl.SymbolStyle;

public class CustomizingBuilder extends BaseHandler<CUSTOM_Client> {

    public CustomizingBuilder(ControllerContext authorization) {
        super(authorization);
    }

    public CUSTOM_Client publishCustom() {
        logStart();
        try {
            // The bean goes onto the shared client response. The null return means createResponse
            // also yields null.
            getAuthorization().getClientResponse().setCUSTOM(buildCustom());
            return null;

        } finally {
            logEnd();
        }
    }

    private CUSTOM_Client buildCustom() {
        final SymbolStyle partnerStyle = getAuthorization().getProject().getPartnerLogo();
        final SymbolStyle customerStyle = getAuthorization().getProject().getCustomerLogo();
        final CustomerBanner customerBanner = getAuthorization().getProject().getBanner();
        final CUSTOM_Config config = getAuthorization().getProject().getCustomConfig();
        final CUSTOM_Client client = new CUSTOM_Client();
        // Either logo alone is enough to send both the customer and the partner block. With
        // neither logo, only the false flag is sent for this part.
        if (partnerStyle != null || customerStyle != null) {
            final Session session = Subsessions.getCurrentSession();
            // The current session's language is used to resolve the customer and partner name
            // configs below.
            final Language language = Language.forSession(session, session.getClient());
            client.setHasPartnerOrCustomerInfo(true);
            client.setCustomerinfo_Height(config.getCustomerinfo_Height());
            client.setCustomerinfo_Width(config.getCustomerinfo_Width());

            // The name defaults to empty text, so the client gets a string even when no name
            // config exists. The partner name below works the same way.
            String customerName = "";

            final Customername_Config customername = config.getCustomername();
            if (customername != null) {
                customerName = TextUtil2.resolveText(customername, language);
            }
            client.setCustomer_Name(customerName);

            // Only the customer logo path is normalized; the partner logo is passed on as
            // configured.
            client.setCustomer_Image(FileOps.normalizePath(config.getCustomerlogo()));
            client.setCustomer_Url(config.getCustomerurl());

            String partnerName = "";
            final Partnername_Config partnername = config.getPartnername();
            if (partnername != null) {
                partnerName = TextUtil2.resolveText(partnername, language);
            }
            client.setPartner_Name(partnerName);
            client.setPartner_Image(config.getPartnerlogo());
            client.setPartner_Url(config.getPartnerurl());
        } else {
            client.setHasPartnerOrCustomerInfo(false);
        }
        // The banner is handled apart from the logo check. Its x and y offsets are sent as the
        // banner's width and height.
        if (customerBanner != null) {
            client.setBanner_Image(customerBanner.getText());
            client.setBanner_Width(customerBanner.getXOffset());
            client.setBanner_Height(customerBanner.getYOffset());

            // The banner type is sent only in map mode. It is converted by its string value from
            // the project enum to the client enum, so both enums must carry the same value names.
            if (getAuthorization().isMapMode()) {
                final Customer_Banner_Type_List bannerType = Customer_Banner_Type_List.fromValue(customerBanner.getBannerType().value());

                GuiClient.flexflash.traceMessage("customer banner = " + bannerType);
                client.setCustomer_Banner_Type(bannerType);
            }
        }

        // The extended banner flag is copied only when a config exists and the value passes
        // Objects.isVoid. Otherwise the field is left unset on the bean.
        if (config != null && !Objects.isVoid(config.isExtended_Banner_Display())) {
            client.setExtended_Banner_Display(config.isExtended_Banner_Display());
        }

        client.setSkyscraper(getAuthorization().getProject().getBackgroundUrl());

        final String customizingUrl = getAuthorization().getProject().getCustomizingPageUrl();
        // A customizing page URL also sets the customer info height. Without a logo, this is the
        // only place that height gets set.
        if (null != customizingUrl) {
            client.setCustomizing_Page_Url(customizingUrl);
            if (config != null) {
                client.setCustomerinfo_Height(config.getCustomerinfo_Height());
            }
        }

        return client;
    }

    @Override
    public AGui5Bean createResponse() {
        // Gives the registry a common BaseHandler entry point for this builder; the result is
        // always null.
        return publishCustom();
    }
}
