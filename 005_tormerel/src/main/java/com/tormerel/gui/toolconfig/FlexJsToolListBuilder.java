/*
 * A tool list builder for flexjs clients that adds nothing of its own. It uses the base
 * default-tool handling and handlers, and the base class's empty configured list.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.connectivity.params.CallParameters;

public class FlexJsToolListBuilder extends ToolListBuilder {
	
	FlexJsToolListBuilder(AuthorizedProject context, AuthorizedUser user, CallParameters extCall,
			ClientMode clientMode) {
		super(context, user, extCall, clientMode);
	}
	
}
