/*
 * Gives AbstractConnectivityBuilder one icon id for each analysis, taken from ButtonIconIds for
 * the button type of that analysis's feature filter.
 */
package com.tormerel.functions.impl.nettrace.ui.tool;

import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.nettrace.ui.AbstractConnectivityBuilder;

import java.util.List;

public class ButtonIconProvider extends AbstractConnectivityBuilder {

	public ButtonIconProvider(List<NettraceAnalysis<?>> analyses) {
		super(analyses);
	}

	@Override
	protected String resolveLabel(NettraceAnalysis<?> analysis) {
		return ButtonIconIds.iconIdOf(analysis.getFeatureFilter().getButtonType());
	}
}
