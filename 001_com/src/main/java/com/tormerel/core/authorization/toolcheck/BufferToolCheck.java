/*
 * Checks whether the buffer tool can run in a project. It needs at least one layer allowed for
 * spatial selection and a vector service in the map context. Each missing requirement adds its own
 * reason, so both can be reported together.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public class BufferToolCheck implements ToolCheck {

	private final static  IFunctionality[] tools = new TOOL[] {
		TOOL.BUFFER
	};
	
	@Override
	public IFunctionality[] getFunctionalities() {
		return tools;
	}
	
	@Override
	public CheckResult check(final ProjectSession session) {
		CheckResult result = new CheckResult();
		if (session.getAllLayers(EAuthorizableAction.SELECT_SPATIAL).isEmpty())
			result.addReason("project has no searchable containers");
		if (session.getProject().getMapServiceContext().getVectorService() == null)
			result.addReason("project has no geometry context");
		return result;
	}
}
