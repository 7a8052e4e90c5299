/*
 * Assembles one AnalysisElement from a net-trace analysis and a button label. build copies the
 * analysis identifier and name and joins the flag and barrier layer names. It then fills in the
 * optional map view id, the type text, the label and the snap-profile flags.
 */
package com.tormerel.functions.impl.nettrace.ui;

import com.tormerel.core.connectivity.elements.AnalysisElement;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;

class ConnectivityItemBuilder {

	private final NettraceAnalysis<?> target;
	private final String label;

	ConnectivityItemBuilder(NettraceAnalysis<?> target, String label) {
		this.target = target;
		this.label = label;
	}

	AnalysisElement build() {
		AnalysisElement element = new AnalysisElement(target.getIdentifier(), target.getName(), joinFlagIds(target),
				joinBarrierIds(target));
		// setMapViewId is called only when the analysis has a flags repmodel id.
		target.getFlagsRepmodelId().ifPresent(element::setMapViewId);
		element.setAnalysisType(describeType(target));
		element.setButtonWithFocus(label);
		element.setHasSnapProfilesForFlags(target.isSnapProfileForFlags());
		element.setHasSnapProfilesForBarriers(target.isSnapProfileForBarriers());
		return element;
	}

	private static String joinFlagIds(NettraceAnalysis<?> element) {
		// Layer names are joined with semicolons in list order, e.g. Valves and Pipes give
		// Valves;Pipes, and no layers give an empty string.
		return String.join(";", element.getFlagsLayer().getLayerNames());
	}

	private static String joinBarrierIds(NettraceAnalysis<?> element) {
		return String.join(";", element.getBarriersLayer().getLayerNames());
	}

	private static String describeType(NettraceAnalysis<?> element) {
		// Known analysis types get a localized text for the current language; any other type shows
		// three dashes.
		switch (element.getType()) {
		case FIND___CONNECTED:
			return Messages.getInstance().getMessage(Language.getCurrent(), "NETTRACE.ANALYSIS.TYPE.FIND_CONNECTED", true);
		case FIND___DISCONNECTED:
			return Messages.getInstance().getMessage(Language.getCurrent(), "NETTRACE.ANALYSIS.TYPE.FIND_DISCONNECTED", true);
		default:
			return "---";
		}
	}
}
