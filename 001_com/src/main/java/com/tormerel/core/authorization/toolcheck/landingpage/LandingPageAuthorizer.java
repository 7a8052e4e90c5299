/*
 * Authorizes generic landing-page tiles passed as varargs. An empty argument list or any
 * non-GenericTile object adds a reason and ends the check. If user management is inactive or there
 * is no session user, the tiles pass. Otherwise each tile is checked in order until the first one
 * the user may not use.
 */
package com.tormerel.core.authorization.toolcheck.landingpage;

import at.co.synergis.usermgmt.itf.IUserToken;
import at.co.synergis.usermgmt.itf.UserMgmtException;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.toolcheck.CheckResult;
import com.tormerel.core.authorization.toolcheck.ParameterizedToolCheck;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.config.appli.landingpage.GenericTile;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.tool.ExtraFunctionality;
import com.tormerel.functions.impl.tool.IFunctionality;

import org.apache.commons.lang3.StringUtils;

/** Checking whether the LandingPage related objects are available. */
public final class LandingPageAuthorizer implements ParameterizedToolCheck {
	private static final IFunctionality[] TOOLS = new ExtraFunctionality[] { ExtraFunctionality.LANDINGPAGE_GENERICTILE };

	@Override
	public IFunctionality[] getFunctionalities() {
		return TOOLS;
	}

	@Override
	public CheckResult check(Object... objects) {
		CheckResult result = new CheckResult();

		if (objects.length == 0) {
			result.addReason("there are no generic tiles to be checked");
			return result;
		}

		// This must run before checkTilesAuthorized, which casts every object to GenericTile.
		checkTilesAreGenericTiles(result, objects);
		if (!result.isValid()) {
			return result;
		}

		// Without user management there are no access flags to compare, so the type-checked tiles
		// are accepted.
		if (!UserManager.isUserManagementActive()) {
			return result;
		}

		User user = SessionUserResolver.getCurrentUser();
		if (user == null) {
			return result;
		}

		checkTilesAuthorized(result, user, objects);

		return result;
	}


	private static void checkTilesAuthorized(CheckResult result, User user, Object... genericTiles) {
		for (Object tile : genericTiles) {
			if (!isTileAuthorized(user, (GenericTile) tile)) {
				result.addReason(
						"generic tile " + ((GenericTile) tile).toString() + " is not authorized to be used by current user");
				// Only the first unauthorized tile is reported, even if later tiles would fail
				// too.
				break;
			}
		}
	}

	private static void checkTilesAreGenericTiles(CheckResult result, Object... objects) {
		for (Object object : objects) {
			if (!(object instanceof GenericTile)) {
				result.addReason("one of the objects to be checked is not kind of a generic tile");
				break;
			}
		}
	}

	private static boolean isTileAuthorized(User user, GenericTile tile) {
		String umAccessFlagIdentifier = tile.getUmAccessFlagIdentifier();
		// A tile with a blank access-flag identifier is open to every user.
		if (StringUtils.isBlank(umAccessFlagIdentifier)) {
			return true;
		}

		try {
			IUserToken projectlessToken = user.getRights().getProjectlessToken();
			// A user with no projectless token is denied any tile that carries an access flag.
			if (projectlessToken == null) {
				return false;
			} else {
				return projectlessToken.getRoleAccessFlags("WebOffice").contains(umAccessFlagIdentifier);
			}
		} catch (UserMgmtException ex) {
			// The failure is rethrown as an exception built by ThrowableUtil, so check returns no
			// result in this case.
			throw ThrowableUtil.create(
					"Failed to check if the resource " + tile.getIdentifier() + " is allowed to be used by the user "
							+ user.getIdentifier(),
					ex, null);
		}
	}

}
