/*
 * Checks the extract tool in two steps: first the export product level license, then, only when
 * the license is present, the templates for the current session user. A missing license returns at
 * once with a single reason. hasTemplatesForUser is public and takes any user. It wraps that user
 * in an anonymous UserKey to ask the access configuration for the extract template provider.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.license.LicenseFile;
import com.tormerel.core.authorization.print.template.ExtractTemplateProvider;
import com.tormerel.core.authorization.print.template.UserKey;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public class ExtractToolCheck implements ToolCheck {

	@Override
	public IFunctionality[] getFunctionalities() {
		return new TOOL[] { 
				TOOL.EXTRACT
		};
	}


	@Override
	public CheckResult check(ProjectSession session) {
		final CheckResult result = new CheckResult();

		if(!checkLicense(result)) {
			return result;
		}

		checkTemplates(session, result);

		return result;
	}

	private static boolean checkLicense(final CheckResult result) {
		if(LicenseFile.getInstance().isLicensed(Product_Level_List.WEB_OFFICE___EXPORT)) {
			return true;
		}
		result.addReason("Product level license "+Product_Level_List.WEB_OFFICE___EXPORT+" is missing!");
		return false;
	}


	private static void checkTemplates(final ProjectSession session, final CheckResult result) {

		// With no user in the session, the template step adds nothing, so the result stays valid
		// if the license passed.
		if(null == SessionUserResolver.getCurrentUser()) {
			// no user in session, nothing to check
			return;
		}

		if(!ExtractToolCheck.hasTemplatesForUser(session, SessionUserResolver.getCurrentUser())) {
			result.addReason("There are no templates configured for the user "+SessionUserResolver.getCurrentUser());
		}
	}

	public static boolean hasTemplatesForUser(final ProjectSession session, final User user) {
		final UserKey key = new UserKey() {
			@Override
			public User getUser() {
				return user;
			}
		};

		final ExtractTemplateProvider templateProvider =
				session.getAccessConfig().toolFor(key);
		// Returns false when the access configuration returns no provider for the key; otherwise
		// the provider's hasMissingTemplates answer decides.
		return ((templateProvider != null) && templateProvider.hasMissingTemplates());
	}
}
