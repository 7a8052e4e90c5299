/*
 * Turns a list of net-trace analyses into UI analysis elements, one per analysis, in input order.
 * ConnectivityItemBuilder builds each element, using a label that the subclass chooses through
 * resolveLabel.
 */
package com.tormerel.functions.impl.nettrace.ui;

import com.tormerel.core.connectivity.elements.AnalysisElement;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public abstract class AbstractConnectivityBuilder {

	private final List<NettraceAnalysis<?>> targets;

	public AbstractConnectivityBuilder(List<NettraceAnalysis<?>> targets) {
		// The input is copied, so later changes to the caller's list do not affect the results;
		// null is treated as no analyses.
		if (null != targets) {
			this.targets = new ArrayList<>(targets);
		} else {
			this.targets = new ArrayList<>();
		}
	}

	public List<AnalysisElement> buildResults() {
		if (CollectionUtils.isEmpty(targets)) {
			// Returns an unmodifiable empty list here but a mutable ArrayList otherwise.
			return Collections.emptyList();
		}
		List<AnalysisElement> elements = new ArrayList<AnalysisElement>();
		for (NettraceAnalysis<?> analysis : targets) {
			elements.add(buildResult(analysis));
		}
		return elements;
	}

	private AnalysisElement buildResult(NettraceAnalysis<?> analysis) {
		return new ConnectivityItemBuilder(analysis, resolveLabel(analysis)).build();
	}

	protected abstract String resolveLabel(NettraceAnalysis<?> analysis);

}
