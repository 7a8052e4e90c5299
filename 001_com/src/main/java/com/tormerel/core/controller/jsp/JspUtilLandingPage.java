/*
 * Gives landing page JSPs access to the landing page configuration and chooses the project choice
 * page to start from. The tile, header and footer getters pass the request straight to the
 * application context, which resolves them. getHomepage uses the modern project choice page only
 * when the modern skin is configured together with a landing page, and otherwise falls back to the
 * classic one.
 */
package com.tormerel.core.controller.jsp;

import com.tormerel.core.application.ApplicationContext2;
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
 * All JSP utility methods for the landing page.
 */
public final class JspUtilLandingPage {

    private JspUtilLandingPage() {
    }

    public static List<GenericTileGroup> getLandingPageGenericTileGroups(HttpServletRequest request) {
        return ApplicationContext2.getInstance().getGenericTileGroups(request);
    }

    public static List<NewsTickerTile> getLandingPageNewsTickerTiles(HttpServletRequest request) {
        return ApplicationContext2.getInstance().getNewsTickerTiles(request);
    }

    public static FeedbackTile getLandingPageFeedbackTile(HttpServletRequest request) {
        return ApplicationContext2.getInstance().getFeedbackTile(request);
    }

    public static InfoTile getLandingPageInfoTile(HttpServletRequest request) {
        return ApplicationContext2.getInstance().getInfoTile(request);
    }

    public static Footer getLandingPageFooter(HttpServletRequest request) {
        return ApplicationContext2.getInstance().getFooter(request);
    }
    
    public static Header getLandingPageHeader(HttpServletRequest request) {
        return ApplicationContext2.getInstance().getHeader(request);
        }
    
    public static LandingPage getLandingPage() {
        return ApplicationContext2.getInstance().getLandingPage();
    }
    
     public static boolean isUsingLandingPage() {
    	 // Both conditions are required: the modern skin alone, without a landing page
    	 // configuration, does not count as using the landing page.
    	 return Project_Choice_Skin_List.MODERN == ApplicationContext2.getInstance().getProjectChoiceSkin()
    	 		&& getLandingPage() != null;
    	 }
     
     public static EJsp getHomepage() {
    	 if (isUsingLandingPage()) {
    		 return EJsp.PROJECT_CHOICE_MODERN;
    	 }
    	 
    	 // Reached only when the landing page is not in use, so this condition picks out a modern
    	 // skin with no landing page; the warning is logged on each such call and the classic page
    	 // is still returned.
    	 if ( Project_Choice_Skin_List.MODERN == ApplicationContext2.getInstance().getProjectChoiceSkin() 
 	 		&& getLandingPage() == null) {
	    	 ThrowableUtil.logWarning(Logs.CONFIG,
	    			 "Please check your application's configuration. There is 'modern' project choice (skin) configured but no landing page. " +
			    		"Change either to the 'classic' skin or configure the landing page together with the 'modern' skin choice",
			    		null);
    	 }
    	 
    	 // Classic project choice page, also used whenever the skin is not modern.
    	 return EJsp.PROJECT_CHOICE;
     }
}
