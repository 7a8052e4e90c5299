/*
 * Marks the network feature nearest to a click as a trace barrier. It searches the analysis's
 * barrier layers and stores the barrier as a style entry of the TraceSelection, with the barrier
 * symbol.
 */
package com.tormerel.functions.controller.nettrace.flags;

import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.nettrace.analysis2.TraceSelection;
import com.tormerel.functions.impl.nettrace.analysis2.TraceStage;
import com.tormerel.functions.impl.nettrace.ui.SymbolFactory;

import java.util.List;

class NetTraceBarrier extends AbstractNetTraceFlagOrBarrier {

	private final TimedAction logger = new TimedAction("Getting barrier for the net trace analysis", Logs.FUNCTIONS_NETTRACE);

	@Override
	protected List<com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId> getLayers(NettraceAnalysis<?> layer) {
		return layer.getBarriersLayer().getLayerIdentifiers();
	}

	@Override
	protected TimedAction getLogger() {
		return logger;
	}

	@Override
	protected boolean applyToFeature(FeatureDescription feature, IPointCollSinglepoint point, TraceSelection traceSelection) {
		// Returns whether the selection changed; a feature that already holds a barrier is left
		// alone without any message.
		if (traceSelection.hasStyleFor(feature)) {
			// already set as barrier
			return false;
		}

		if (traceSelection.hasGraphicFor(feature)) {
			// a feature already set as (start) flag cannot become a barrier
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.INVALID_BARRIER_IS_STARTPOINT);
			ThrowableUtil.logWarning(Logs.FUNCTIONS_NETTRACE, "the feature is already set as (start) flag", null);
			return false;
		}

		// Only a feature that is neither barrier nor flag reaches here; the stored operation
		// carries the clicked point, not the feature geometry.
		traceSelection.addStyle(feature, createOperation(point));
		return true;
	}

	@Override
	protected SymbolRenderer<?, ?> getOperationType() {
		// A new symbol is created on each call, one per added barrier.
		return SymbolFactory.createSymbol(TraceStage.BARRIER);
	}

}
