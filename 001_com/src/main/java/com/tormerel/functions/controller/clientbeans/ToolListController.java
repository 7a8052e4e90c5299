package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wocomm_cs.ExtEdit;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.gui.toolconfig.ToolBuilderFactory;
import com.tormerel.gui.toolconfig.ToolListBuilder;

/**
 * Controller that builds and returns an instance of {@link TOOL_LIST_Client}.
 * 
 */
public class ToolListController extends BaseHandler<TOOL_LIST_Client> {
	
	/**
	 * Creates a new instance of this controller.
	 * @param context The controller context.
	 */
	public ToolListController(ControllerContext context) {
		super(context);
	}
	
	/**
	 * Computes an instance of {@link TOOL_LIST_Client}.
	 * @return Always <code>null</code>.
	 */
	public TOOL_LIST_Client updateToolList() {
		logStart();
		try {
			ToolListBuilder builder = buildToolList();
			// Returns without setting a tool list when the factory yields no builder.
			if (builder == null) {
				return null;
			}
			getContext().resolveUserMessage().setTOOL_LIST(builder.getClient());
			
			ExtEdit extEdit = builder.getExtEdit();
			if (extEdit != null) {
				getContext().resolveUserMessage().setEXTEDIT(extEdit);
			}
		} finally {
			logEnd();
		}
		return null;
	}
	
	private ToolListBuilder buildToolList() {
		// Flex flash takes precedence over mobile; html is used otherwise.
		GuiClient client = GuiClient.html;
		if (getContext().isFlexFlash()) {
			// a server call coming from flex flash
			client = GuiClient.flexflash;
		} else if (ClientFacade.isMobile()) {
			// a server call coming from html client on mobile device
			client = GuiClient.mobile;
		}
		
		return ToolBuilderFactory.create(client, getContext().getAuthorization(), getContext().getUser(), ExternalCallSession.getCurrent());
	}
	
	@Override
	public AGui5Bean createResponse() {
		return updateToolList();
	}
}
