/*
 * Decides whether a redirect target URL belongs to a configured external application that wants
 * the user context as a Basic authorization header. Six configuration types of the current project
 * are checked in turn. Within each type, only enabled entries with the boolean attribute set are
 * considered. Their configured base URL is compared with the target by a case-insensitive prefix
 * match that must end at a path boundary. Any exception, for example from reading the project
 * session, is logged and treated as no match.
 */
package com.tormerel.core.controller.redirect;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.EXTERNALAPP_EDITING_Config;
import com.tormerel.core.config.project.EXTERNALAPP_PARAMETERIZED_Config;
import com.tormerel.core.config.project.EXTERNALAPP_STATICLINK_Config;
import com.tormerel.core.config.project.EXTERNAL_MODULE_Config;
import com.tormerel.core.config.project.Tool_Baral_;
import com.tormerel.core.config.project.Tool_Web_Integration_Customtool_;
import com.tormerel.core.util.logging.Logs;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

/**
 * Responsible for preventing some internal headers to be send to external applications based on EXTERN.APP url matching.
 */
class ExternalAppMatcher {
    /**
     * Name of the boolean attribute looked up on each configuration entry. An entry without it
     * counts as false.
     */
    private static final String usercontextHeaderAttribute = "provide_Usercontext_As_Authorization_Basic_Header_Field";

    /**
     * Stops at the first configuration type with a match, so the list order affects only the
     * amount of work, not the result.
     */
    static boolean isExternalAppUrl(String url) {
        try {
            return Arrays.asList(EXTERNAL_MODULE_Config.class,
                    EXTERNALAPP_EDITING_Config.class,
                    EXTERNALAPP_PARAMETERIZED_Config.class,
                    EXTERNALAPP_STATICLINK_Config.class,
                    Tool_Baral_.class,
                    Tool_Web_Integration_Customtool_.class)
                    .stream()
                    .filter(configType -> matchesConfigType(configType, url))
                    .findFirst()
                    .isPresent();
        } catch (Exception ex) {
            Logs.CONTROLLER.error(ex);
            return false;
        }
    }

    private static boolean matchesConfigType(Class<? extends LocalizedConfigParameter> configType, String url) {
        // Reads the enabled entries from the current project session. An exception thrown here
        // propagates to isExternalAppUrl, which returns false.
        LocalizedConfigParameter[] configParams = ProjectSession.getCurrent().getProject()
                .getEnabledParameters(configType);
        if (configParams.length == 0) {
            return false;
        }
        return Arrays.asList(configParams)
                .stream()
                .filter(ExternalAppMatcher::isUsercontextHeaderEnabled)
                .filter(param -> matchesConfigUrl(param, url))
                .findFirst()
                .isPresent();
    }

    private static boolean isUsercontextHeaderEnabled(LocalizedConfigParameter param) {
        return param.getAttributeBoolean(usercontextHeaderAttribute).orElse(false);
    }

    /**
     * Each supported type has its own URL getter, and Tool_Baral_ uses its communication URL. Any
     * type not listed here never matches.
     */
    private static boolean matchesConfigUrl(LocalizedConfigParameter config, String url) {
        if (config instanceof EXTERNAL_MODULE_Config) {
            return containsUrl(url, ((EXTERNAL_MODULE_Config) config).getModule_Url());
        }
        if (config instanceof EXTERNALAPP_EDITING_Config) {
            return containsUrl(url, ((EXTERNALAPP_EDITING_Config) config).getExternappurl());
        }
        if (config instanceof EXTERNALAPP_PARAMETERIZED_Config) {
            return containsUrl(url, ((EXTERNALAPP_PARAMETERIZED_Config) config).getExternappurl());
        }
        if (config instanceof EXTERNALAPP_STATICLINK_Config) {
            return containsUrl(url, ((EXTERNALAPP_STATICLINK_Config) config).getExternappurl());
        }
        if (config instanceof Tool_Baral_) {
            return containsUrl(url, ((Tool_Baral_) config).getExternappurl_Communication());
        }
        if (config instanceof Tool_Web_Integration_Customtool_) {
            return containsUrl(url, ((Tool_Web_Integration_Customtool_) config).getExternappurl());
        }
        return false;
    }

    private static boolean containsUrl(String url, String key) {
        if (StringUtils.isEmpty(key) || !StringUtils.startsWithIgnoreCase(url, key)) {
            return false;
        }
        // An exact-length match, or a key ending in '/', already sits on a path boundary, so no
        // character needs to be checked.
        if (url.length() == key.length() || key.endsWith("/")) {
            return true;
        }
        char next = url.charAt(key.length());
        return next == '/' || next == '?' || next == '#';
    }
}
