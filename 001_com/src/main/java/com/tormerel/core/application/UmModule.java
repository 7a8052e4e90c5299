package com.tormerel.core.application;

import com.tormerel.core.authorization.license.LicenseChecker;
import com.tormerel.core.authorization.license.LicenseFile;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

/**
 * <p>
 * This module provides access to the user management
 * </p>
 */
public class UmModule {

	private UmModule() {
	}

	/**
	 * <p>
	 * checks, if the license file allows user management
	 * </p>
	 */
	public static void checkLicense() {
		try {
			// Every failure, including a missing license level, is turned into UM_NO_LICENSE. It
			// is logged before being rethrown.
			new LicenseChecker(LicenseFile.getInstance()).//
			require(Product_Level_List.USER_MANAGEMENT);

		} catch (final Exception e) {
			final UncheckedException e2 = new UncheckedException("User Management not allowed", e, CLIENT_ERROR_CODE.UM_NO_LICENSE);
			e2.log();
			throw e2;
		}
	}

}
