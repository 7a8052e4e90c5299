/*
 * Decides whether the extract tool is available. check first requires the WEB_OFFICE___EXPORT
 * product level and stops at once without it. After that it requires at least one template
 * available to the current session user.
 */
package com.tormerel.core.authorization.tools.output;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.check.tools.templates.extract.ExtractTemplates;
import com.tormerel.core.authorization.instance.tools.state.extract.UserProvider;
import com.tormerel.core.authorization.license.LicenseChecker;
import com.tormerel.core.authorization.tools.ToolCheckResult;
import com.tormerel.core.authorization.tools.ToolChecker;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.Optional;

/**
 * Implements authorization check of the extract tool.
 */
public class ExtractAuthorizer implements ToolChecker {

    @Override
    public IFunctionality[] getFunctionalities() {
        return new TOOL[] {TOOL.EXTRACT};
    }

    @Override
    public ToolCheckResult check(AuthorizedProject project) {
        final ToolCheckResult result = new ToolCheckResult();
        if (!checkLicense(result)) {
            return result;
        }

        checkTemplates(project, result);
        return result;
    }

    /**
     * The boolean return lets check skip the template lookup when the license is missing, leaving
     * the license reason as the only one.
     */
    private static boolean checkLicense(ToolCheckResult result) {
        if (LicenseChecker.getInstance().hasProductLevel(
                Product_Level_List.WEB_OFFICE___EXPORT)) {
            return true;
        }

        result.addReason("Product level license " + Product_Level_List.WEB_OFFICE___EXPORT
                + " is missing!");
        return false;
    }

    private static void checkTemplates(AuthorizedProject project, ToolCheckResult result) {
        AuthorizedUser currentUser = SessionUserResolver.getCurrentUser();
        // Without a session user the template check is skipped, so only the license can make the
        // result fail.
        if (null == currentUser) {
            return;
        }

        if (!hasTemplates(project, currentUser)) {
            result.addReason(formatNoTemplatesMessage(currentUser));
        }
    }

    private static String formatNoTemplatesMessage(AuthorizedUser currentUser) {
        // The user is inserted through its toString.
        return String.format("There are no templates configured for the user '%s'",
                currentUser);
    }

    /**
     * Wraps the given user in a UserProvider so the template lookup is resolved for that user
     * rather than for the session. A null template set maps to false, and otherwise the result is
     * ExtractTemplates.isAvailable.
     */
    public static boolean hasTemplates(AuthorizedProject project,
            AuthorizedUser currentUser) {
        UserProvider userWrapper = new UserProvider() {
            @Override
            public AuthorizedUser getUser() {
                return currentUser;
            }
        };
        return Optional
                .ofNullable(project.getAuthorizer().getExtractTemplates(userWrapper))
                .map(ExtractTemplates::isAvailable)
                .orElse(false);
    }
}
