/*
 * Marks the network feature nearest to a click as a trace start flag. It searches the analysis's
 * flag layers and stores the flag as a graphic entry of the TraceSelection, with the start symbol.
 */
package com.tormerel.functions.controller.nettrace.flags;

import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.nettrace.analysis2.TraceSelection;
import com.tormerel.functions.impl.nettrace.analysis2.TraceStage;
import com.tormerel.functions.impl.nettrace.ui.SymbolFactory;

import java.util.List;

public class NetTraceStartFlag extends AbstractNetTraceFlagOrBarrier {

	private final TimedAction logger = new TimedAction("Getting (start) flag for the net trace analysis", Logs.FUNCTIONS_NETTRACE);

	/**
	 * Package-private, so instances are created within this package, as in
	 * GetNetTraceFlagOrBarrier's dispatch.
	 */
	NetTraceStartFlag() {
	}

	@Override
	protected TimedAction getLogger() {
		return logger;
	}

	@Override
	protected List<LayerId> getLayers(NettraceAnalysis<?> layer) {
		return layer.getFlagsLayer().getLayerIdentifiers();
	}

	@Override
	protected boolean applyToFeature(FeatureDescription feature, IPointCollSinglepoint point, TraceSelection traceSelection) {
		// Only an existing flag on the feature is checked; barriers on it are not consulted before
		// the flag is added.
		if(traceSelection.hasGraphicFor(feature)) {
			//already set as flag
			return false;
		}

		// The cast requires createOperation to return a Feature2; otherwise a
		// ClassCastException ends the request.
		traceSelection.addGraphic(feature, (Feature2<?>) createOperation(point));
		return true;
	}


	@Override
	protected SymbolRenderer<?, ?> getOperationType() {
		// Each added flag gets its own newly created start symbol.
		return SymbolFactory.createSymbol(TraceStage.START);
	}
}
