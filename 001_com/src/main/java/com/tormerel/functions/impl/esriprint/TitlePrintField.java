/*
 * Title field that can expand view and project placeholders in a text and append those names as
 * the title configuration asks.
 */
package com.tormerel.functions.impl.esriprint;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.PRINT_TITLE_Config;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.toc.user.UserTocSession;

import java.util.regex.Matcher;

/**
 * For more details see {@link BasicPrintField}.
 */
public class TitlePrintField extends BasicPrintField {

    public static final String TITLE_KEY = "title_value";

    /**
     * Tags are matched case-insensitively in German and English forms, so <VIEW> and <Ansicht>
     * both match.
     */
    private static final String GERMAN_VIEW_TAG = "<ansicht>";

    private static final String VIEW_TAG = "<view>";

    private static final String GERMAN_PROJECT_TAG = "<projekt>";

    private static final String PROJECT_TAG = "<project>";

    public TitlePrintField(BasicPrintField field) {
        super(field);
    }

    /**
     * Example: "Plan <view>" with view North and project Town, under a title configuration that
     * appends the project name, gives "Plan North - Town". Appending happens only when the
     * resources belong to a PRINT_TITLE_Config, project before view.
     */
    public String replacePlaceholders(String value) {
        // Requires the TOC subsession attribute to be a UserTocSession, or the cast fails.
        String viewName = ((UserTocSession) Subsessions.getAttributeValue(SessionAttribute.ID.TOC)).getMapViewName();
        String viewReplaced = new String(value).replaceAll("(?i)" + GERMAN_VIEW_TAG, quote(viewName))
                .replaceAll("(?i)" + VIEW_TAG, quote(viewName));
        String projMgmtTitle = TextUtil2.getText(ProjectSession.getCurrent().getProject().getProjectName());
        String projReplaced = viewReplaced.replaceAll("(?i)" + GERMAN_PROJECT_TAG, quote(projMgmtTitle))
                .replaceAll("(?i)" + PROJECT_TAG, quote(projMgmtTitle));
        if (resources != null && resources.getParent() instanceof PRINT_TITLE_Config) {
            PRINT_TITLE_Config config = (PRINT_TITLE_Config) resources.getParent();
            if (config.isAppend_Project_Name()) {
                projReplaced = projReplaced + " - " + projMgmtTitle;
            }
            if (config.isAppend_Mapview_Name()) {
                projReplaced = projReplaced + " - " + viewName;
            }
        }
        return projReplaced;
    }

    /**
     * Escapes the text so that it is inserted literally as regex replacement.
     */
    private static String quote(String text) {
        // Without quoting, a $ or backslash in a view or project name would be read by replaceAll
        // as a group reference or escape.
        return text == null ? null : Matcher.quoteReplacement(text);
    }

}
