/*
 * Supplies the author text for a print layout: the display name of the signed-in session user, or
 * the value chain inherited from BasicPrintField when nobody other than the anonymous login is
 * signed in.
 */
package com.tormerel.functions.impl.esriprint;

import com.tormerel.core.authorization.users.AnonymousUser;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.functions.impl.output.OutputJob;

/**
 * For more details see {@link BasicPrintField}.
 */
public class AuthorPrintField extends BasicPrintField {

    public static final String AUTHOR_KEY = "author_value";

    public AuthorPrintField(BasicPrintField field) {
        super(field);
    }

    @Override
    public String getFieldValue(EsriPrintExport parent) {
        User user = SessionUserResolver.getCurrentUser();
        // A null user and the anonymous login both fall through to the configured value, so an
        // anonymous printout shows no user name.
        if (user != null && !user.getIdentifier().equals(AnonymousUser.getLoginName())) {
            return user.toFormattedName();
        } else {
            return super.getFieldValue(parent);
        }
    }

    @Override
    public String getJobFieldValue(OutputJob job) {
        return getFieldValue((EsriPrintExport) job);
    }

}
