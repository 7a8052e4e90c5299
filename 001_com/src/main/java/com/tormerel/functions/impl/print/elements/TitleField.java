/*
 * Title print field that copies an existing field's state and expands view and project
 * placeholders. replacePlaceholders swaps the German and English view and project tags,
 * case-insensitively, for the current map view name and project name. It then appends either name
 * when the bundle's parent is a PRINT_TITLE_Config that asks for it. It reads the TOC subsession
 * and the current project session, so both must be available when it runs.
 */
package com.tormerel.functions.impl.print.elements;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.PRINT_TITLE_Config;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.toc.user.UserTocSession;

import java.util.regex.Matcher;

public class TitleField extends BasePrintField {

    public static final String TITLE_VALUE = "title_value";

    private static final String VIEW_TAG_DE = "<ansicht>";
    private static final String VIEW_TAG_EN = "<view>";
    private static final String PROJECT_TAG_DE = "<projekt>";
    private static final String PROJECT_TAG_EN = "<project>";

    /**
     * Copy constructor: takes over the source field's layout field, bundle, value, fallback
     * source, initialized and visible state unchanged.
     */
    public TitleField(BasePrintField field) {
        super(field.layoutField, field.resourceBundle, field.value, field.fallbackSource, field.initialized, field.visible);
    }

    public String replacePlaceholders(String input) {
        UserTocSession tocsession = (UserTocSession) Subsessions.getAttributeValue(SessionAttribute.ID.TOC);
        String viewname = tocsession.getMapViewName();
        // quoteReplacement stops a $ or backslash in a name from being read as a group reference;
        // the tags contain no regex metacharacters, so they match literally. A null input throws
        // here.
        String text = new String(input).replaceAll("(?i)" + VIEW_TAG_DE, Matcher.quoteReplacement(viewname))
                .replaceAll("(?i)" + VIEW_TAG_EN, Matcher.quoteReplacement(viewname));

        ProjectSession session = ProjectSession.getCurrent();
        Project project = session.getProject();
        String projectname = TextUtil2.toText(project.getProjectName());
        text = text.replaceAll("(?i)" + PROJECT_TAG_DE, Matcher.quoteReplacement(projectname))
                .replaceAll("(?i)" + PROJECT_TAG_EN, Matcher.quoteReplacement(projectname));

        // Appends come after replacement: "Plan <view>" with view "North", project "P" and both
        // flags set becomes "Plan North - P - North".
        if (resourceBundle != null && resourceBundle.getParent() instanceof PRINT_TITLE_Config) {
            PRINT_TITLE_Config settings = (PRINT_TITLE_Config) resourceBundle.getParent();
            if (settings.isAppend_Project_Name()) {
                text += " - " + projectname;
            }
            if (settings.isAppend_Mapview_Name()) {
                text += " - " + viewname;
            }
        }
        return text;
    }

}
