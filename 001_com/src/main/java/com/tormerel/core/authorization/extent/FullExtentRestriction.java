package com.tormerel.core.authorization.extent;

import at.co.synergis.usermgmt.itf.IGeoSpatialExtent;
import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.config.project.Extent;
import com.tormerel.core.config.project.PROJECTCONFIG_Config;

import java.util.Objects;

/**
 * This class contains the code necessary to apply the extent attributes <FULL_EXTENT> to the original project.xml.
 */
class FullExtentRestriction extends ExtentRestriction {

    /**.
     * This method provides the first full extent found among the user groups of a specific user.
     *
     * @param token Provides an interface for a user object. Furthermore an project authorization object.
     * @param userGroups Provides the user group for a specific user.
     * @return Extent object exposes the properties of extent.
     */
    @Override
    protected IGeoSpatialExtent findExtent(IUserToken token, UserGroup userGroups) {
        // Groups are searched in the order getAllUserGroups returns them, and the first group with
        // a non-null full extent wins. A later group's extent is never merged in, so reordering
        // the groups can change the result.
        return userGroups.getAllUserGroups().stream()
                .map(g -> token.getFullExtent(g.getName()))
                .filter(Objects::nonNull)
                .findFirst()
                .orElse(null);
    }

    /**
     * Creates an extent object which contains the four obligatory corner values xmin, xmax, ymin and ymax in map coordinates and
     * then replaces <FULL_EXTENT> values with the specific user group as attribute.
     *
     * @param extent Exposes the properties of an extent.
     * @param projectConfig_Config The project configuration data.
     */
    @Override
    protected void applyToProjectConfig(IGeoSpatialExtent extent, PROJECTCONFIG_Config projectConfig_Config) {
        // The new extent takes over the RowID of the existing FULL_EXTENT element, if there is
        // one. Without that, the element would be replaced by one with no RowID.
        Extent convertedExtent = ExtentConverter.toExtent(extent);
        if(projectConfig_Config.getFULL_EXTENT() != null) {
            convertedExtent.setRowID(projectConfig_Config.getFULL_EXTENT().getRowID());
        }
        projectConfig_Config.setFULL_EXTENT(convertedExtent);
    }

}
