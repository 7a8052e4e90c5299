/*
 * Builds the net trace tool dialog: analyses become elements through ButtonIconProvider, are
 * rendered into records by NettraceDataBuilder, and are placed on the dialog's "analyses" object.
 * An empty element list sets a default user message, logs a warning and returns null instead of a
 * dialog, so callers must handle null.
 */
package com.tormerel.functions.impl.nettrace.ui.tool;

import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.MultiLogger;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.core.connectivity.elements.AnalysisElement;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class NettraceToolFactory {

	private final static String ANALYSES_KEY = "analyses";

	private NettraceToolFactory() {
	}

	public static ComponentRenderer createTool(final List<NettraceAnalysis<?>> nettraceAnalysis) {
		List<AnalysisElement> analyses = new ButtonIconProvider(nettraceAnalysis).buildResults();

		// Returns before rendering, so a dialog is never built without entries.
		if (CollectionUtils.isEmpty(analyses)) {
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.DEFAULT);
			ThrowableUtil.logWarning(new MultiLogger(Logs.FUNCTIONS_NETTRACE, Logs.CONFIG),
					"no net trace analyses configured", null);
			return null;
		}

		ComponentRenderer template = TibcoRenderer.render(DialogTemplate.TOOL_NETTRACE);
		populateTool(analyses, template);
		return template;
	}

	private static void populateTool(List<AnalysisElement> analyses, ComponentRenderer tool) {
		Object_GUI object = tool.findObject(ANALYSES_KEY);
		Data_GUI data = NettraceDataBuilder.buildData(analyses);
		// The XML holds all records, and the next line preselects the first one.
		object.getStrings().setJsxxml(data.toXML());
		// There is at least one record, because createTool returns earlier on an empty list and
		// buildData adds a record for each element.
		object.getStrings().setJsxvalue(data.getRecords().get(0).getJsxid());
	}
}
