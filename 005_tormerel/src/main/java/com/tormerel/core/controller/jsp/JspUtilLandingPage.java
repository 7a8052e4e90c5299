package com.tormerel.core.controller.jsp;

import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.config.appli.Project_Choice_Skin_List;
import com.tormerel.core.config.appli.landingpage.FeedbackTile;
import com.tormerel.core.config.appli.landingpage.Footer;
import com.tormerel.core.config.appli.landingpage.GenericTileGroup;
import com.tormerel.core.config.appli.landingpage.Header;
import com.tormerel.core.config.appli.landingpage.InfoTile;
import com.tormerel.core.config.appli.landingpage.LandingPage;
import com.tormerel.core.config.appli.landingpage.NewsTickerTile;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Static accessors that let landing page JSPs read configuration through the ApplicationManager
 * singleton without holding a reference to it.
 */
public final class JspUtilLandingPage {

    /**
     * Static utility; not meant to be instantiated.
     */
    private JspUtilLandingPage() {
    }

    /**
     * @param request
     * @return GenericTiles that have already been filtered w.r.t. permissions
     * provided by HTTPRequest
     */
    public static List<GenericTileGroup> getLandingPageGenericTileGroups(HttpServletRequest request) {
        return ApplicationManager.getInstance().getGenericTileGroups(request);
    }

    /**
     * @param request
     * @return NewsTiles that have already been filtered w.r.t. permissions
     * provided by HTTPRequest
     */
    public static List<NewsTickerTile> getLandingPageNewsTickerTiles(HttpServletRequest request) {
        return ApplicationManager.getInstance().getNewsTickerTiles(request);
    }

    /**
     * @param request
     * @return FeedbackTiles that have already been filtered w.r.t. permissions
     * provided by HTTPRequest
     */
    public static FeedbackTile getLandingPageFeedbackTile(HttpServletRequest request) {
        return ApplicationManager.getInstance().getFeedbackTile(request);
    }

    /**
     * @param request
     * @return InfoTile which contains content that depends on permissions
     * provided by HTTPRequest
     */
    public static InfoTile getLandingPageInfoTile(HttpServletRequest request) {
        return ApplicationManager.getInstance().getInfoTile(request);
    }

    /**
     * @param request
     * @return Footer object which contains content that depends on permissions
     * provided by HTTPRequest
     */
    public static Footer getLandingPageFooter(HttpServletRequest request) {
        return ApplicationManager.getInstance().getFooter(request);
    }

    /**
     * @param request
     * @return Header object which contains content that depends on permissions
     * provided by HTTPRequest
     */
    public static Header getLandingPageHeader(HttpServletRequest request) {
        return ApplicationManager.getInstance().getHeader(request);
    }

    /**
     * @return LandingPage instance with data that could differ for different
     * customers.
     */
    public static LandingPage getLandingPage() {
        // May return null when no landing page is configured; isUsingLandingPage and getHomepage
        // rely on that null check.
        return ApplicationManager.getInstance().getLandingPage();
    }

    /**
     * @return should show landing page
     */
    public static boolean isUsingLandingPage() {
        // Both conditions are required: the modern skin alone is not enough, and a configured
        // landing page is ignored under any other skin.
        return Project_Choice_Skin_List.MODERN == ApplicationManager.getInstance().getProjectChoiceSkin()
                && getLandingPage() != null;
    }

    /**
     * Chooses the start JSP. The modern project choice page is used only when isUsingLandingPage
     * holds; every other case gets the classic page.
     */
    public static EJsp getHomepage() {
        if (isUsingLandingPage()) {
            return EJsp.PROJECT_CHOICE_MODERN;
        } else if (Project_Choice_Skin_List.MODERN == ApplicationManager.getInstance().getProjectChoiceSkin()
                && getLandingPage() == null) {
            ThrowableUtil.log(Logs.CONFIG,
                    "Please check your application's configuration. There is 'modern' project choice (skin) configured but no landing page. Change either to the 'classic' skin or configure the landing page together with the 'modern' skin choice",
                    null);
        }
        return EJsp.PROJECT_CHOICE;
    }

}
