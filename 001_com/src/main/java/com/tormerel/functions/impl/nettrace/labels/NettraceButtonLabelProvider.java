/*
 * Gives AbstractConnectivityBuilder one label for each analysis, taken from ButtonLabels for the
 * button type of that analysis's feature filter.
 */
package com.tormerel.functions.impl.nettrace.labels;

import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.nettrace.ui.AbstractConnectivityBuilder;

import java.util.List;

public class NettraceButtonLabelProvider extends AbstractConnectivityBuilder {

	public NettraceButtonLabelProvider(List<NettraceAnalysis<?>> analyses) {
		super(analyses);
	}

	@Override
	protected String resolveLabel(NettraceAnalysis<?> analysis) {
		return ButtonLabels.labelOf(analysis.getFeatureFilter().getButtonType());
	}
}
