/*
 * Chooses and builds the tool list builder that matches a GUI client. When there is no primary
 * toolbar and an external call is present, it logs any requested tool as impossible to open and
 * returns null instead of a builder. Otherwise it resolves the client mode, picks the builder
 * subclass by client type and returns the builder only after build has run.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.Optional;

public class ToolListBuilderFactory {
	private ToolListBuilderFactory() {
		// prevent instantiation
	}
	
	public static ToolListBuilder create(GuiClient guiClient, AuthorizedProject context,
			AuthorizedUser user, Optional<CallParameters> extCall) {
		
		if (context.getPrimaryToolbar() == null && extCall.isPresent()) {
			TOOL tool = extCall.get().getTool();
			
			if (tool != null) {
				new UncheckedException("No toolbar available. The requested tool " + tool.name()
						+ " can not be opened", null, CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE,
						tool.name()).log();
			}
			
			return null;
		}
		
		ClientMode clientMode = GuiResolver.resolveClientMode(guiClient);
		
		ToolListBuilder rv;
		// flexflash, flexjs and mobile get their own subclasses, and every other client uses the
		// base builder. A missing external call is passed on as null.
		switch (guiClient) {
		case flexflash:
			rv = new FlexFlashToolListBuilder(context, user, extCall.orElse(null), clientMode);
			break;
		case flexjs:
			rv = new FlexJsToolListBuilder(context, user, extCall.orElse(null), clientMode);
			break;
		case mobile:
			rv = new MobileToolListBuilder(context, user, extCall.orElse(null), clientMode);
			break;
		default:
			rv = new ToolListBuilder(context, user, extCall.orElse(null), clientMode);
		}
		
		// Callers receive a builder whose tool list and ExtEdit are already filled in.
		rv.build();
		return rv;
	}
}
