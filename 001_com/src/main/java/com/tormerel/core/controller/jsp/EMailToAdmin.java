/*
 * Determines the administrator e-mail address to show on a JSP: the address configured for the
 * currently selected project wins, and the application-wide address from the admin user
 * configuration is the fallback. Both lookups yield an empty string instead of null when nothing
 * is configured.
 */
package com.tormerel.core.controller.jsp;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.config.appli.SYNADMIN_USER_Config;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import org.apache.commons.lang3.StringUtils;

public class EMailToAdmin {

    private EMailToAdmin() {
    }

    public static String getAddress(IHttpRequestWrapper request) {

        if (request == null) {
            return "";
        }

        // Stays null unless a project is selected; StringUtils.isBlank treats null, "" and
        // whitespace alike, so a blank project address also falls through to the application
        // address.
        String address = null;

        if (hasProjectSelected(request)) {
            address = getProjectAddress(request);
        }

        if (!StringUtils.isBlank(address)) {
            return address;
        }

        return getSynadminAddress();
    }

    private static String getSynadminAddress() {
        SYNADMIN_USER_Config config = ApplicationContext2.getInstance().findConfigParameter(SYNADMIN_USER_Config.class);
        // Returns "" both when the configuration is absent and when its address is blank.
        if(config == null || StringUtils.isBlank(config.getAdminemail())) {
            return "";
        }
        return config.getAdminemail();
    }

    private static String getProjectAddress(IHttpRequestWrapper request) {

        // Reads the subsession again; hasProjectSelected has already confirmed it is not null
        // before this method is reached.
        final ProjectSession projectSession = (ProjectSession)HttpClientUtil.getSubsession(
                request).getAttributeState(SessionAttribute.ID.PROJECT);
        if (projectSession != null) {
            final DEFAULTS_COMMON_Config defaultsConfig = projectSession.getProject().getConfig(
                    DEFAULTS_COMMON_Config.class);
            if (defaultsConfig != null) {
                return defaultsConfig.getAdminemail();
            }
        }

        return "";
    }

    private static boolean hasProjectSelected(IHttpRequestWrapper request) {
        final Session subsession = HttpClientUtil.getSubsession(request);
        if (subsession == null) {
            return false;
        }
        return subsession.hasAttribute(SessionAttribute.ID.PROJECT);
    }
}
