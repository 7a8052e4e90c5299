package com.tormerel.functions.impl.nettrace.analysis2;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.nettrace.features.FeatureMap;
import com.tormerel.functions.impl.nettrace.features.LayerFeature;
import com.tormerel.functions.impl.nettrace2.NetTraceService;
import com.tormerel.functions.impl.nettrace2.NetTraceServiceFactory;

import java.util.Optional;

/**
 * Runs the net trace analysis for a selection and collects
 * the resulting features.
 */
public class NetTraceAnalyzer {

	private final TraceSelection selection;
    private final FeatureMap resultCollector;

    /**
	 * Constructor.
	 */
	public NetTraceAnalyzer(TraceSelection selection) {
		this.selection = selection;
        // Results build up across runs, because the collector is never cleared by runAnalysis.
        this.resultCollector = new FeatureMap();
	}

	public void runAnalysis() {
		try {
			try (final TimedAction action = new TimedAction("Running net trace analysis", Logs.FUNCTIONS_NETTRACE)) {
				final Optional<NetTraceService> optService = loadSelection();

				// With no service the run reports it through the action and ends, leaving the
				// result collector empty.
				if (!optService.isPresent()) {
					NetTraceService.reportMissingNetTraceService(action);
					return;
				}

				final NetTraceService service = optService.get();
				analyzeSelection(service, action);
			}
		} catch (RuntimeException rte) {
			ThrowableUtil.logWarning(Logs.FUNCTIONS_NETTRACE, "failed to run net trace analysis", rte);
			throw ThrowableUtil.create(rte);
		}
	}

	/**
	 * Return the appropriate NetTrace service: the extension of the analysis' own map service, where its
	 * flags and barriers were found.
	 */
	private Optional<NetTraceService> loadSelection() {
		try {
			// A failing service lookup is logged as an error and treated like a missing service
			// rather than aborting the run.
			return Optional.of(NetTraceServiceFactory.forAnalysis(this.selection.getSource()));
		} catch (final RuntimeException exc) {
			Logs.FUNCTIONS_NETTRACE.error(exc);
		}

		return Optional.empty();
	}

	/**
	 * Collect results in one atomic step.
	 *
	 * @param service
	 * @param action
	 */
	private void analyzeSelection(final NetTraceService service, final TimedAction action) {
		// execute analysis and collect results
		final Iterable<LayerFeature> results = service.describeLayers(this.selection);
		parseResults(results, action);
	}

	/**
	 * Parse the results and store them in our analysis.
	 *
	 * @param results
	 * @param action
	 */
	private void parseResults(final Iterable<LayerFeature> results, final TimedAction action) {
		// An empty result sets a NO_FEATURES_FOUND user message and adds nothing; the results are
		// walked again below, so the Iterable must allow more than one pass.
		if (!results.iterator().hasNext()) {
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_FEATURES_FOUND);
			return;
		}

		action.record("Results, parsing...");
		
		// add results to our collector
		for (final LayerFeature current : results) {
		    this.resultCollector.addFeature(current.getLayerIdentifier(), current.getFeatureIdentifier());
		}

		action.record("Results, done!");
	}

	/**
	 * Return the result collector.
	 */
	public FeatureMap getResultCollector() {
	    return this.resultCollector;
	}

}
