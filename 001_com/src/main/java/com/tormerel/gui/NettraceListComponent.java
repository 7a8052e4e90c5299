/*
 * Builds the net trace tool from the analyses registered for the current project: connected types
 * first, then disconnected types, with the combined list handed to NettraceToolFactory.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.Nettrace_Type_List;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysisRegistry;
import com.tormerel.functions.impl.nettrace.ui.tool.NettraceToolFactory;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;

import java.util.ArrayList;
import java.util.List;

public class NettraceListComponent extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler> {

	private static final long SERIAL_VERSION = 1L;

	@Override
	public ComponentRenderer buildComponent(GET_GUICOMPONENT_Client request, DynamicGuiPropertyHandler properties) {
		// getAllNettraceTypes is static, so the call through this reads nothing from the instance,
		// only the session's current project.
		final List<NettraceAnalysis<?>> analysis = this.getAllNettraceTypes();

		return NettraceToolFactory.createTool(analysis);
	}

	/**
	 * The result is the connected analyses followed by the disconnected ones, e.g. two connected
	 * and one disconnected give three entries in that order.
	 */
	private static List<NettraceAnalysis<?>> getAllNettraceTypes() {
		List<NettraceAnalysis<?>> types = new ArrayList<>();
		types.addAll(getConnectedTypes());
		types.addAll(getDisconnectedTypes());

		return types;
	}

	/**
	 * Each helper looks up the registry for the session's current project again instead of sharing
	 * one lookup.
	 */
	private static List<NettraceAnalysis<?>> getConnectedTypes() {
		return NettraceAnalysisRegistry.of(ProjectSession.getCurrent().getProject()).getAnalysesOfType(Nettrace_Type_List.FIND___CONNECTED);
	}

	private static List<NettraceAnalysis<?>> getDisconnectedTypes() {
		return NettraceAnalysisRegistry.of(ProjectSession.getCurrent().getProject()).getAnalysesOfType(Nettrace_Type_List.FIND___DISCONNECTED);
	}
}
