/*
 * Print field that fills its text from a user-management extended property. resolveText looks
 * first in the current session's property map, then in the current user's extended properties. It
 * falls back to the base field's text when both lookups give null or empty strings. The output-job
 * entry point casts to PlotPrintJob and runs the same lookup.
 */
package com.tormerel.functions.impl.print.elements;

import at.co.synergis.usermgmt.itf.IExtendedProperties;
import at.co.synergis.usermgmt.itf.IExtendedProperty;

import com.tormerel.core.authorization.session.ReloadGuard;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.authorization.users.AnonymousUser;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.output.OutputJob;

import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class ExtendedPropertyField extends BasePrintField {

    /**
     * Key used for both the session property map and the user's extended properties.
     */
    private final IExtendedProperty property;

    ExtendedPropertyField(PrintTask printTask, RESOURCE_BUNDLE resourceBundle, IExtendedProperty property) {
        super(printTask, resourceBundle, null, null);
        this.property = property;
    }

    @Override
    public String resolveText(PlotPrintJob request) {
        String sessionValue = findSessionValue();
        if (StringUtils.isNotEmpty(sessionValue)) {
            return sessionValue;
        }
        String userValue = findUserValue();
        if (StringUtils.isNotEmpty(userValue)) {
            return userValue;
        }
        return super.resolveText(request);
    }

    private String findSessionValue() {
        // A null session, or one where isUserMatching is true, is skipped, so the lookup moves on
        // to the user.
        SessionAuthorization session = ReloadGuard.current();
        if (isSessionActive(session)) {
            Map<IExtendedProperty, String> properties = session.getProperties();
            if (MapUtils.isNotEmpty(properties)) {
                String val = properties.get(property);
                if (StringUtils.isNotEmpty(val)) {
                    return val;
                }
            }
        }
        return null;
    }

    private static boolean isSessionActive(SessionAuthorization session) {
        return session != null && !session.isUserMatching();
    }

    private String findUserValue() {
        // Anonymous users are skipped by comparing their identifier with the anonymous login name.
        User user = SessionUserResolver.getCurrentUser();
        if (isNotAnonymous(user)) {
            IExtendedProperties properties = user.getExtendedProperties();
            if (properties != null) {
                String val = properties.get(property);
                if (StringUtils.isNotEmpty(val)) {
                    return val;
                }
            }
        }
        return null;
    }

    private static boolean isNotAnonymous(User user) {
        // Requires a non-null user with a non-null identifier; otherwise this call throws a
        // NullPointerException.
        return !user.getIdentifier()
                .equals(AnonymousUser.getLoginName());
    }

    @Override
    public String getValueFor(OutputJob request) {
        // Callers must pass a PlotPrintJob; any other OutputJob type causes a ClassCastException.
        return resolveText((PlotPrintJob) request);
    }

}
