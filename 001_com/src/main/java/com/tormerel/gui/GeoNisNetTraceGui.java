package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.MultiLogger;
import com.tormerel.functions.impl.nettrace.geonis.NetTraceServiceLocator;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;

/**
 * The GEONIS net trace tool (TOOLGEONISNETTRACE). The network definitions are loaded by the tool itself;
 * without a GEONIS net trace service in the project the user gets MISSING_GEONIS_TRACE_SERVICE.
 */
public class GeoNisNetTraceGui extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler> {

	private static final long SERIAL_VERSION = 1L;

	@Override
	public ComponentRenderer buildComponent(GET_GUICOMPONENT_Client request, DynamicGuiPropertyHandler properties) {
		// A missing service does not stop the dialog. The user message is set and a warning is
		// logged, then the dialog is rendered as usual.
		if (!NetTraceServiceLocator.findNetTraceService(ProjectSession.getCurrent()).isPresent()) {
			this.setUserMessage(CLIENT_ERROR_CODE.MISSING_GEONIS_TRACE_SERVICE);
			// Written to both the net trace and config logs; no throwable is attached.
			ThrowableUtil.logWarning(new MultiLogger(Logs.FUNCTIONS_NETTRACE, Logs.CONFIG), "no GEONIS net trace service configured", null);
		}
		return TibcoRenderer.render(DialogTemplate.TOOL_GEONISNETTRACE);
	}
}
