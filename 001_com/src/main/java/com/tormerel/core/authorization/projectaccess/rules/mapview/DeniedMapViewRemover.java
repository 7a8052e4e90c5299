/*
 * Disables the map views the user token denies and carries that on to the entries that depend on
 * them. The token's denied names decide the set: an empty list denies nothing, null denies every
 * enabled REPMODEL entry, and otherwise entries whose extcallid is listed are denied. Each denied
 * view is disabled, its EPAPER_MAPVIEW referers are disabled, their EPAPER_MAPVIEWS parent is
 * disabled if no enabled child is left, and LAYER referers lose their map view reference. The
 * denied views are returned, and removing disabled entries from the config is left to the caller.
 */
package com.tormerel.core.authorization.projectaccess.rules.mapview;

import at.co.synergis.usermgmt.itf.IUserToken;
import at.co.synergis.usermgmt.itf.UserMgmtException;

import com.tormerel.core.authorization.projectaccess.rules.ConfigParameterProvider;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.project.EPAPER_MAPVIEWS_Config;
import com.tormerel.core.config.project.EPAPER_MAPVIEW_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class DeniedMapViewRemover implements ConfigParameterProvider {

    /**
     * Must be set through setUserToken before getParameters is called.
     */
    private IUserToken userToken;

    public DeniedMapViewRemover setUserToken(IUserToken userToken) {
        this.userToken = userToken;
        return this;
    }

    @Override
    public List<REPMODEL_Config> getParameters(ProjectConfigFile projectConfig) {
        if (isIncomplete(userToken, projectConfig)) {
            return Collections.emptyList();
        }

        List<REPMODEL_Config> deniedMapViews = getDeniedMapViews(userToken, projectConfig);
        disableAll(deniedMapViews);
        return deniedMapViews;
    }

    private static List<REPMODEL_Config> getDeniedMapViews(IUserToken userToken, ProjectConfigFile projectConfig) {
        List<String> deniedMapViewNames = getDeniedMapViewNames(userToken);
        // Null and empty mean opposite things here: empty returns at once with nothing denied,
        // while null, the result of a failed lookup, falls through and denies all.
        if (deniedMapViewNames != null && deniedMapViewNames.isEmpty()) {
            return Collections.emptyList();
        }

        REPMODEL_Config[] enabledMapViews = projectConfig.getEnabledParameters(REPMODEL_Config.class);
        if (deniedMapViewNames == null) {
            // The array is copied into an ArrayList, so the result is a growable list that is
            // separate from the array.
            return new ArrayList<>(Arrays.asList(enabledMapViews));
        }

        List<REPMODEL_Config> deniedMapViews = new ArrayList<>();
        for (REPMODEL_Config mapView : enabledMapViews) {
            // Matching uses exact String equality through List.contains. For example, names ["a"]
            // and views with extcallid "a" and "b" deny only the first view.
            if (deniedMapViewNames.contains(mapView.getExtcallid())) {
                deniedMapViews.add(mapView);
            }
        }
        return deniedMapViews;
    }

    private static List<String> getDeniedMapViewNames(IUserToken userToken) {
        try {
            return userToken.getNamesOfDeniedMapViews();
        } catch (UserMgmtException e) {
            // A failed lookup does not abort authorization; it is logged and turned into null,
            // which denies every map view.
            Logs.USER.error(String.format("Getting names of denied map views from UM failed, all map views are denied: %s", e));
            return null;
        }
    }

    private static void disableAll(List<REPMODEL_Config> deniedMapViews) {
        disableMapViews(deniedMapViews);
    }

    private static void disableMapViews(List<REPMODEL_Config> deniedMapViews) {
        for (REPMODEL_Config mapView : deniedMapViews) {
            disableMapView(mapView);
        }
    }

    private static void disableMapView(REPMODEL_Config mapView) {
        // The view itself is disabled with the not-authorized code before its EPAPER_MAPVIEW
        // referers and layers are handled.
        disableUnauthorized(mapView);
        cascadeDisable(mapView);
    }

    private static void disableUnauthorized(REPMODEL_Config mapView) {
        mapView.disable("No user rights on the map view", null, LOG_ERROR_CODE.UM_NOT_AUTHORIZED_TO_USE_THE_FUNCTIONALITY);
    }

    private static void cascadeDisable(REPMODEL_Config mapView) {
        disableEmptyParents(mapView);
        unlinkLayers(mapView);
    }

    private static void disableEmptyParents(REPMODEL_Config deniedMapView) {
        // These are the EPAPER_MAPVIEW entries that point at the denied view; with none there is
        // no parent to check.
        List<EPAPER_MAPVIEW_Config> mapViews = deniedMapView.getReferers(EPAPER_MAPVIEW_Config.class);
        if (mapViews.isEmpty()) {
            return;
        }
        // The parent is taken from the first referer only and must be an EPAPER_MAPVIEWS entry for
        // the cast to succeed. Only this parent is checked later.
        EPAPER_MAPVIEWS_Config parent = (EPAPER_MAPVIEWS_Config) mapViews.get(0).getParent();
        for (EPAPER_MAPVIEW_Config mapView : mapViews) {
            disableDependentParameter(mapView);
        }
        // Runs only after all referers are disabled. For example, a parent with two children, one
        // of which refers to the denied view, keeps one enabled child and stays enabled.
        disableIfEmpty(parent);
    }

    private static void disableIfEmpty(EPAPER_MAPVIEWS_Config mapViews) {
        if (hasNoEnabledChildren(mapViews)) {
            mapViews.disable(
                    String.format("EPAPER_MAPVIEWS '%s' contains no valid (enabled) children nodes. Will be disabled too!"
                            , mapViews.getIdentifier())
                    , null, LOG_ERROR_CODE.UM_NOT_AUTHORIZED_TO_USE_THE_FUNCTIONALITY);
        }
    }

    private static boolean hasNoEnabledChildren(EPAPER_MAPVIEWS_Config mapViews) {
        // If the parent has no children at all, the loop does not run and the method returns true,
        // so the parent is disabled.
        List<EPAPER_MAPVIEW_Config> mapViewList = mapViews.getEPAPER_MAPVIEWS();
        for (EPAPER_MAPVIEW_Config mapView : mapViewList) {
            if (!mapView.isDisabled()) {
                return false;
            }
        }
        return true;
    }

    private static void unlinkLayers(REPMODEL_Config mapView) {
        List<LAYER_Config> layers = mapView.getReferers(LAYER_Config.class);
        for (LAYER_Config layer : layers) {
            // Layers are kept; only their link to the denied map view is cleared.
            layer.setRef_Repmodel(null);
        }
    }

    private static void disableDependentParameter(ConfigParameter dependentParameter) {
        // Puts the dependent entry's identifier into the message and uses the same not-authorized
        // code as the map view.
        dependentParameter.disable(
                String.format("Configuration parameter '%s' refers to a disabled parameter. Will be disabled too!"
                        , dependentParameter.getIdentifier())
                , null, LOG_ERROR_CODE.UM_NOT_AUTHORIZED_TO_USE_THE_FUNCTIONALITY);
    }
}
