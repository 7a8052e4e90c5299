/*
 * Runs one net trace. It looks up the net trace service for the current project session, asks it
 * to describe the layers for the stored NetTraceSession, and copies each returned layer and
 * feature identifier into its own FeatureMap. Progress is recorded on a TimedAction that is closed
 * when run ends. When no service is found, or the service returns nothing, a user message is set
 * on the session's StatusTracker and the feature store stays empty.
 */
package com.tormerel.functions.impl.nettrace.analysis;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.nettrace.geonis.NetTraceServiceLocator;
import com.tormerel.functions.impl.nettrace.NetTraceService;
import com.tormerel.functions.impl.nettrace.features.FeatureMap;
import com.tormerel.functions.impl.nettrace.features.LayerFeature;

import java.util.Optional;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A single net trace analysis queries the net trace service and adds the results to a local feature store
 * 
 * @see FeatureMap
 * 
 * @see #getFeatureStore()
 *
 */
public class NetTraceAnalysis {
	/**
	 * Source
	 */
	private final NetTraceSession service;
	
	/**
	 * Target
	 */
	private final FeatureMap featureStore;
	
	/**
	 * The store is created once for each analysis, so calling run again adds into the same store.
	 */
	public NetTraceAnalysis(final NetTraceSession service) {
		this.service = service;
		this.featureStore = new FeatureMap();
	}

	/**
	 * Executes the trace
	 */
	public void run() {
		try (TimedAction ta = new TimedAction("Running GEONIS net trace analysis", Logs.FUNCTIONS_NETTRACE)) {
			ta.record("Remote net trace service, connecting...");
			final Optional<NetTraceService> nts = NetTraceServiceLocator.findNetTraceService(ProjectSession.getCurrent());
			
			if (!nts.isPresent()) {
				NetTraceService.reportMissingService(ta);
				
				return;
			}

			analyzeService(nts.get(), ta);
		}
		catch (Exception e) {
			ThrowableUtil.logWarning(Logs.FUNCTIONS_NETTRACE, "failed to query the GEONIS net trace service", e);
			throw ThrowableUtil.create(e);
		}
	}
	private void analyzeService(final NetTraceService service, final TimedAction ta) {
		final Iterable<LayerFeature> describeLayers = service.describeLayers(getService());
		processFeatures(describeLayers, ta);
	}
	private void processFeatures(final Iterable<LayerFeature> describeLayers, final TimedAction ta) {
		// iterator() is called here and again by the loop, so the Iterable must allow repeated
		// iteration. An empty result sets NO_FEATURES_FOUND and records no parsing steps.
		if (!describeLayers.iterator().hasNext()) {
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_FEATURES_FOUND);
			
			return;
		}
		
		ta.record("Results, parsing...");

		for (LayerFeature df : describeLayers) {
			featureStore.addFeature(df.getLayerIdentifier(), df.getFeatureIdentifier());
		}
		
		ta.record("Results, done!");
	}
	
	/**
	 * @return All features which were retrieved
	 */
	public FeatureMap getFeatureStore() {
		return featureStore;
	}
	
	public NetTraceSession getService() {
		return service;
	}

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
}
