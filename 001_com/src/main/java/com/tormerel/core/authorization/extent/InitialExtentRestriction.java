package com.tormerel.core.authorization.extent;

import at.co.synergis.usermgmt.itf.IGeoSpatialExtent;
import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.config.project.Extent;
import com.tormerel.core.config.project.PROJECTCONFIG_Config;

import java.util.Objects;

/**
 * This class contains the code necessary to apply the extent attributes <INITIAL_EXTENT> to the original project.xml.
 */
class InitialExtentRestriction extends ExtentRestriction {

    /**.
     * This method provides the first extent of a user groups of a specific user.
     *
     * @param token Provides an interface for a user object. Furthermore an project authorization object.
     * @param userGroups Provides the user group for a specific user.
     * @return Extent object exposes the properties of extent.
     */
    @Override
    protected IGeoSpatialExtent findExtent(IUserToken token, UserGroup userGroups) {
        // Groups are searched in the order getAllUserGroups returns them, and the first group with
        // a non-null initial extent wins. Later groups are ignored, so the group order decides the
        // result.
        return userGroups.getAllUserGroups().stream()
                .map(g -> token.getInitialExtent(g.getName()))
                .filter(Objects::nonNull)
                .findFirst()
                .orElse(null);
    }

    /**
     * Creates an extent object which contains the four obligatory corner values xmin, xmax, ymin and ymax in map coordinates and
     * then replaces <INITIAL_EXTENT> values with the specific user group as attribute.
     *
     * @param extent Exposes the properties of an extent.
     * @param projectConfig_Config The project configuration data.
     */
    @Override
    protected void applyToProjectConfig(IGeoSpatialExtent extent, PROJECTCONFIG_Config projectConfig_Config) {
        // The new extent takes over the RowID of the existing INITIAL_EXTENT element so the
        // replacement keeps that row identity. When there is no such element, the new one has no
        // RowID.
        Extent convertedExtent = ExtentConverter.toExtent(extent);
        if(projectConfig_Config.getINITIAL_EXTENT() != null) {
            convertedExtent.setRowID(projectConfig_Config.getINITIAL_EXTENT().getRowID());
        }
        projectConfig_Config.setINITIAL_EXTENT(convertedExtent);
    }
}
