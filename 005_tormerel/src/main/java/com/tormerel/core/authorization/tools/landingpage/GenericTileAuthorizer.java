package com.tormerel.core.authorization.tools.landingpage;

import at.co.synergis.usermgmt.itf.IUserToken;
import at.co.synergis.usermgmt.itf.UserMgmtException;

import com.tormerel.core.authorization.tools.ToolCheckResult;
import com.tormerel.core.authorization.tools.TileAuthorizer;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.config.appli.landingpage.GenericTile;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.tool.ApplicationFunctionality;
import com.tormerel.functions.impl.tool.IFunctionality;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements authorization check of a {@link GenericTile}.
 */
public final class GenericTileAuthorizer implements TileAuthorizer {

    @Override
    public IFunctionality[] getFunctionalities() {
        return new ApplicationFunctionality[] {ApplicationFunctionality.LANDINGPAGE_GENERICTILE};
    }

    @Override
    public ToolCheckResult authorize(Object... tiles) {
        final ToolCheckResult result = new ToolCheckResult();

        // An empty call is rejected, so a result with no tiles is never treated as authorized.
        if (tiles.length == 0) {
            result.addReason("there are no generic tiles to be checked");
            return result;
        }
        //Fail if any of the objects is not a generic tile
        checkTileTypes(result, tiles);
        // Returning here keeps the GenericTile casts in checkUserAccess safe.
        if (!result.isValid()) {
            return result;
        }

        //No access restriction if the user management is not connected
        if (!UserManagementService.isReadConnected()) {
            return result;
        }

        final AuthorizedUser currentUser = SessionUserResolver.getCurrentUser();
        //No access restriction for an unknown user
        if (currentUser == null) {
            // A missing session user also gets unrestricted access.
            return result;
        }

        //Otherwise continue with the user check
        checkUserAccess(result, currentUser, tiles);
        return result;
    }

    /**
     * Checks if the tiles to be authorized may be used by the current user.
     * 
     * @param result
     *            Check result
     * @param user
     *            Current user
     * @param tiles
     *            The tiles to be checked
     */
    private static void checkUserAccess(ToolCheckResult result, AuthorizedUser user,
            Object... tiles) {
        for (Object tile : tiles) {
            if (!isTileAllowed(user, (GenericTile) tile)) {
                result.addReason("generic tile " + ((GenericTile) tile).toString()
                        + " is not authorized to be used by current user");
                // One reason is enough to make the whole result invalid.
                break;
            }
        }
    }

    /**
     * Checks if all the tiles to be authorized are kind of {@link GenericTile}.
     * 
     * @param result
     *            Check result
     * @param tiles
     *            The tiles to be checked
     */
    private static void checkTileTypes(ToolCheckResult result, Object... tiles) {
        for (Object tile : tiles) {
            if (!(tile instanceof GenericTile)) {
                result.addReason("one of the objects to be checked is not kind of a generic tile");
                // Only the first wrong object is reported.
                break;
            }
        }
    }

    /**
     * Checks if the given tile is allowed to be used for the given user.
     * 
     * @param user
     *            The user to be checked for the access
     * @param tile
     *            The tile to be checked.
     * @return True if the given tile is allowed to be used for the given user
     */
    private static boolean isTileAllowed(AuthorizedUser user, GenericTile tile) {
        final String umAccessFlagIdentifier = tile.getUmAccessFlagIdentifier();
        // A blank flag, including null or whitespace, means the tile has no restriction.
        if (StringUtils.isBlank(umAccessFlagIdentifier)) {
            // The access is allowed if there is no access flag defined
            return true;
        }

        try {
            final IUserToken pLessToken = user.getUserLogin().getProjectlessToken();
            if (pLessToken == null) {
                // A user without a projectless token is denied whenever the tile has an access
                // flag.
                return false;
            }
            // Access is granted only if the flag appears in the user's role access flags for
            // "WebOffice".
            return pLessToken.getRoleAccessFlags("WebOffice").contains(umAccessFlagIdentifier);
        } catch (UserMgmtException e) {
            // A user-management failure is rethrown as a wrapped exception rather than counted as
            // a denial.
            throw ThrowableUtil.wrap("Failed to check if the resource "
                    + tile.getIdentifier()
                    + " is allowed to be used by the user "
                    + user.getIdentifier(), e, null);
        }
    }
}
