/*
 * Prints the logged-in user's formatted name, and falls back to the base chain of value, bundle,
 * caption and layout when there is no user.
 */
package com.tormerel.functions.impl.print.elements;

import com.tormerel.core.authorization.users.AnonymousUser;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.functions.geoserver.tasks.ToolprintCaption;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.output.OutputJob;

public class UserNameField extends BasePrintField {

    public UserNameField(final PrintTask layoutField, final RESOURCE_BUNDLE printField, final String fallbackValue,
                         final ToolprintCaption fallbackName) {
        super(layoutField, printField, fallbackValue, fallbackName);
    }

    @Override
    public String resolveText(final PlotPrintJob printJob) {
        final User user = SessionUserResolver.getCurrentUser();
        // A user whose identifier equals the anonymous login name counts as not logged in, so an
        // anonymous session prints the configured fallback.
        if (user == null || user.getIdentifier().equals(AnonymousUser.getLoginName())) {
            return super.resolveText(printJob);
        } else {
            return user.toFormattedName();
        }
    }

    @Override
    public String getValueFor(OutputJob outputJob) {
        return resolveText((PlotPrintJob) outputJob);
    }

}
