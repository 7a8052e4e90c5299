/*
 * Authorizes the query builder tool by license alone: authorize ignores its context objects and
 * runs a product level check for the Standard level. The check reports failure by throwing an
 * UncheckedException, which is turned into a reason on the result. The outcome is logged in every
 * case.
 */
package com.tormerel.core.authorization.querybuilder;

import com.tormerel.core.authorization.license.LicenseChecker;
import com.tormerel.core.authorization.license.ProductLevelChecker;
import com.tormerel.core.authorization.tools.TileAuthorizer;
import com.tormerel.core.authorization.tools.ToolCheckResult;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.ToolFunctionality;

public class QueryBuilderLicenseCheck implements TileAuthorizer {

	@Override
	public IFunctionality[] getFunctionalities() {
		return new ToolFunctionality[] { ToolFunctionality.QUERYBUILDER };
	}

	@Override
	public ToolCheckResult authorize(final Object... authorizationContextObjects) {
		return checkLicense();
	}

	private static ToolCheckResult checkLicense() {
		final ToolCheckResult result = new ToolCheckResult();

		try {
			final ProductLevelChecker checker = new ProductLevelChecker(LicenseChecker.getLicense());
			// Throws an UncheckedException when the license is below the required level, which is
			// the only case handled below.
			checker.checkProductLevel(Product_Level_List.WEB_OFFICE___STANDARD);
		} catch (final UncheckedException e) {
			final String notLicensedMessage = "Query Builder is not licensed. Required 'WebOffice Standard' product level or above.";
			result.addReason(notLicensedMessage);
			ThrowableUtil.log(Logs.AUTHORIZATION, notLicensedMessage, e);
		} finally {
			// Runs even when an exception other than UncheckedException escapes, so the log
			// reflects the result's state at that moment before the exception propagates.
			ThrowableUtil.log(Logs.AUTHORIZATION, "Query Builder" + (result.isValid() ? "" : " not") + " licensed", null);
		}

		return result;
	}
}
