/*
 * Chooses a default map view for the user and writes it into the project's web GIS defaults.
 * getParameters first checks through isIncomplete that the token and config are usable. It then
 * takes the first non-blank default map view name the token reports for the user's groups, finds
 * REPMODEL entries whose extcallid equals it, and sets the map view as the default only when
 * exactly one matches. Both setters must be called before getParameters, and the returned list is
 * always empty because the work is done by changing the config.
 */
package com.tormerel.core.authorization.projectaccess.rules.mapview;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.projectaccess.rules.ConfigParameterProvider;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.util.logging.Logs;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

class DefaultMapViewSelector implements ConfigParameterProvider {

    /**
     * Attribute of REPMODEL entries that is compared with the default map view name.
     */
    private static final String EXTCALLID_KEY = "extcallid";

    private IUserToken token;

    private UserGroup userGroups;

    public DefaultMapViewSelector setToken(IUserToken token) {
        this.token = token;
        return this;
    }

    public DefaultMapViewSelector setUserGroups(UserGroup userGroups) {
        this.userGroups = userGroups;
        return this;
    }

    @Override
    public List<REPMODEL_Config> getParameters(ProjectConfigFile projectConfig) {
        if (isIncomplete(token, projectConfig)) {
            return Collections.emptyList();
        }

        // When no group yields a name, "" comes back and the blank check ends the call without
        // changing anything.
        String defaultMapViewName = findDefaultMapViewName();
        if (StringUtils.isBlank(defaultMapViewName)) {
            return Collections.emptyList();
        }

        selectDefaultMapView(defaultMapViewName, projectConfig);
        return Collections.emptyList();
    }

    private String findDefaultMapViewName() {
        // Groups are asked in the order getAllUserGroups returns them, and the first non-blank
        // answer wins: if group A has no default and group B names "x", the result is "x".
        return userGroups.getAllUserGroups().stream()
                .map(g -> token.getNameOfDefaultMapView(g.getName()))
                .filter(StringUtils::isNotBlank)
                .findFirst()
                .orElse("");
    }

    private static void selectDefaultMapView(String defaultMapViewName, ProjectConfigFile projectConfig) {
        List<REPMODEL_Config> mapViews = projectConfig.findParameters(REPMODEL_Config.class, EXTCALLID_KEY, defaultMapViewName);
        if (CollectionUtils.isEmpty(mapViews)) {
            return;
        }
        // Two or more matches are logged and no default is set, so the existing default stays as
        // it was.
        if (mapViews.size() > 1) {
            Logs.USER.warn(String.format("Ambiguous map views with attribute %s=%s found: %s", EXTCALLID_KEY, defaultMapViewName, mapViews));
            return;
        }

        setDefaultMapView(mapViews.get(0), projectConfig);
    }

    private static void setDefaultMapView(REPMODEL_Config mapView, ProjectConfigFile projectConfig) {
        // Expects at least one enabled DEFAULTS_WEBGIS entry and changes only the first one; with
        // none, indexing [0] throws.
        DEFAULTS_WEBGIS_Config defaultsWebgis = projectConfig.getEnabledParameters(DEFAULTS_WEBGIS_Config.class)[0];
        defaultsWebgis.setRef_Repmodel(mapView);
    }
}
