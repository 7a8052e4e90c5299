/*
 * Holds, for each subsession, the network trace definition the user chose together with the start
 * and result features picked for it. The single instance is stored in the subsession under the
 * GEONIS_TRACE attribute and is created on first access through getInstance. Changing the
 * definition clears both feature lists, so the lists always belong to the current definition.
 * toGraphics turns the lists into graphics, passing the start features first and the result
 * features second.
 */
package com.tormerel.functions.impl.nettrace.analysis;

import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.drawing.feature.GenericFeature;
import com.tormerel.functions.impl.nettrace.geonis.definitions.NetworkTraceDefinition;
import com.tormerel.functions.impl.nettrace.analysis2.FeatureGraphic;
import com.tormerel.functions.impl.nettrace.analysis2.GraphicListBuilder;
import com.tormerel.functions.impl.nettrace.analysis2.GraphicSource;

import java.util.ArrayList;
import java.util.List;

/**
 * As multiple functions depend on some chosen {@link NetworkTraceDefinition}, we globally
 * set this
 * 
 * @see #getInstance()
 *
 */
public class NetTraceSession implements SessionValue, GraphicSource {
	
	private NetworkTraceDefinition definition = null;
	
	private final List<FeatureGraphic> startSpecs = new ArrayList<>();
	
	private final List<FeatureGraphic> resultSpecs = new ArrayList<>();
	
	/**
	 * Private, so instances are created only by getInstance and stored in the subsession.
	 */
	private NetTraceSession() {
	};

	public static NetTraceSession getInstance(final NetworkTraceDefinition pnd) {
		final NetTraceSession result = getInstance();
		
		// An equal definition keeps the collected specs. Only a first or different definition is
		// set, and setting it empties both lists.
		if (result.getDefinition() == null || !result.getDefinition().equals(pnd)) {
			result.setDefinition(pnd);
		}
		
		return result;
	}
	/**
	 * @see #getInstance(NetworkTraceDefinition)
	 */
	public static NetTraceSession getInstance() {
		// Creates and stores the instance on first access, so repeated calls within one subsession
		// return the same object.
		if (!Subsessions.hasAttribute(SessionAttribute.ID.GEONIS_TRACE)) {
			Subsessions.setAttribute(SessionAttribute.ID.GEONIS_TRACE, new NetTraceSession());
		}

		return (NetTraceSession) Subsessions.getAttributeValue(SessionAttribute.ID.GEONIS_TRACE);
	}
	
	/**
	 * Sets the network definition and clears the start and result specs
	 */
	public void setDefinition(final NetworkTraceDefinition definition) {
		this.definition = definition;
		this.startSpecs.clear();
		this.resultSpecs.clear();
	}

	public NetworkTraceDefinition getDefinition() {
		return definition;
	}
	
	public List<FeatureGraphic> getStartSpecs() {
		return startSpecs;
	}

	public List<FeatureGraphic> getResultSpecs() {
		return resultSpecs;
	}
	
	@Override
	public List<Feature2<?>> toGraphics() {
		return new GraphicListBuilder().withFirstGraphics(startSpecs).withSecondGraphics(resultSpecs).buildGraphics();
	}
	
	public void addStartSpec(final FeatureDescription collection, final Feature2<?> feature) {
		startSpecs.add(new FeatureGraphic(collection, feature));
	}
	
	public void addResultSpec(final FeatureDescription collection, final GenericFeature feature) {
		resultSpecs.add(new FeatureGraphic(collection, feature));
	}
	
	public boolean hasStartSpec(final FeatureDescription fd) {
		for (FeatureGraphic featureGraphic : startSpecs) {
			// Compares the description of fd with the description from each stored graphic's
			// getFeature(), and returns true on the first equal one.
			if (fd.getDescription().equals(featureGraphic.getFeature().getDescription())) {
				return true;
			}
		}
		
		return false;
	}
	
	public boolean isEmpty() {
		return getStartSpecs().isEmpty() && getResultSpecs().isEmpty();
	}
	
	public void reset() {
		// Through setDefinition, this clears the definition and also both spec lists.
		setDefinition(null);
	}

}
