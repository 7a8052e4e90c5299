/*
 * Withholds the password-change tool, with a reason, whenever UserManager reports no writable
 * connection; the session argument is not consulted.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class PasswordChangeToolCheck implements ToolCheck {

	private static final IFunctionality[] tools = new TOOL[] {
		TOOL.PASSWORDCHANGE
	};

	@Override
	public IFunctionality[] getFunctionalities() {
		return tools;
	}

	@Override
	public CheckResult check(final ProjectSession session) {
		final CheckResult result = new CheckResult();

		// filter the passwordchange tool if the connection to the UM is readonly
		if (!UserManager.hasWritableConnection()) {
			result.addReason("the UM database is not writeable");
		}

		return result;
	}

}
