/*
 * Chooses and runs the tool list builder that matches the client type.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.tool.TOOL;

public class ToolBuilderFactory {

	private ToolBuilderFactory() {
	}

	/**
	 * Returns null when the session has no first toolbar, logging an error only if the call
	 * requested a specific tool; otherwise it returns a builder on which buildClient has already
	 * run.
	 */
	public static ToolListBuilder create(GuiClient client, ProjectSession session, User currentUser, CallParameters params) {
		if (session.getFirstToolbar() == null) {
			final TOOL externallyCalledTool = params.getTool();
			if (null != externallyCalledTool ) {
				new UncheckedException("No toolbar available. The requested tool " + externallyCalledTool.name() + " can not be opened", null, CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE, externallyCalledTool.name()).log();
			}
			return null;
		}
		ToolClientFilter clientFacade = ClientFacade.toGuiFactory(client);
		ToolListBuilder builder;
		// Flex Flash gets the configured-list builder, mobile gets MobileToolBuilder, and every
		// other client type gets the base ToolListBuilder.
		switch (client) {
		case flexflash:
			builder = new ConfiguredToolListBuilder(session, currentUser, params , clientFacade);
			break; 
		case mobile:
			builder = new MobileToolBuilder(session, currentUser, params, clientFacade);
			break; 
		default:
			builder = new ToolListBuilder(session, currentUser, params, clientFacade);
		}
		builder.buildClient();
		return builder;
	}
}
