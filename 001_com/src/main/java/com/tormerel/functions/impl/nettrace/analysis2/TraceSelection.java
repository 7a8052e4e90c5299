package com.tormerel.functions.impl.nettrace.analysis2;

import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.drawing.feature.GenericFeature;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;

import java.util.ArrayList;
import java.util.List;

/**
 * This class holds the graphic entries ({@link #graphicEntries})
 * and the style entries ({@link #styleEntries}) of the features
 * selected for one trace source.
 */
public class TraceSelection implements GraphicSource {

	/**
	 * The source object also serves as this selection's key in TraceSessionRegistry.
	 */
	private NettraceAnalysis<? extends ServiceType> source;
	private final List<FeatureGraphic> graphicEntries;
	private final List<FeatureGraphic> styleEntries;

	/**
	 * Constructor.
	 *
	 * @param source
	 */
	protected TraceSelection(final NettraceAnalysis<? extends ServiceType> source) {
		this.source = source;
		this.graphicEntries = new ArrayList<>();
		this.styleEntries = new ArrayList<>();
	}

	public NettraceAnalysis<? extends ServiceType> getSource() {
		return source;
	}

	/**
	 * These return the live lists, so changes by the caller alter this selection and its next
	 * rendering.
	 */
	public List<FeatureGraphic> getGraphicEntries() {
		return this.graphicEntries;
	}

	public List<FeatureGraphic> getStyleEntries() {
		return this.styleEntries;
	}

	/**
	 * Check if we already have graphic information for the feature.
	 *
	 * @param description
	 */
	public boolean hasGraphicFor(final FeatureDescription description) {
		return containsFeature(description, this.graphicEntries);
	}

	/**
	 * Check if we already have style information for the feature.
	 *
	 * @param description
	 */
	public boolean hasStyleFor(final FeatureDescription description) {
		return containsFeature(description, this.styleEntries);
	}

	/**
	 * Check if the list contains this feature.
	 *
	 * @param description
	 * @param list
	 */
	private static boolean containsFeature(final FeatureDescription description, final List<FeatureGraphic> list) {
		for (final FeatureGraphic current : list) {
			// The match uses FeatureDescription.equals; a null entry feature would throw here.
			if (current.getFeature().equals(description)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Return the graphic representation.
	 *
	 * @return List of graphics, graphic entries before style entries.
	 */
	@Override
	public List<Feature2<?>> toGraphics() {
		// Graphic entries are always drawn before style entries, and each entry is preceded by its
		// selection highlight.
		return new GraphicListBuilder().withFirstGraphics(this.graphicEntries).withSecondGraphics(this.styleEntries).buildGraphics();
	}

	/**
	 * Add a graphic for the feature.
	 *
	 * @param feature
	 * @param graphic
	 */
	public void addGraphic(final FeatureDescription feature, final Feature2<?> graphic) {
		// No duplicate check is made here; callers use hasGraphicFor first if each feature should
		// appear once.
		this.graphicEntries.add(new FeatureGraphic(feature, graphic));
	}

	/**
	 * Add a style for the feature.
	 *
	 * @param feature
	 * @param style
	 */
	public void addStyle(final FeatureDescription feature, final GenericFeature style) {
		this.styleEntries.add(new FeatureGraphic(feature, style));
	}

	/**
	 * Check if a graphic entry has the same description as this feature.
	 *
	 * @param feature
	 */
	public boolean hasGraphicWithId(final FeatureDescription feature) {
		for (final FeatureGraphic current : this.graphicEntries) {

			// Unlike hasGraphicFor, this compares only getDescription() values, so two different
			// features with the same description count as a match.
			if (feature.getDescription().equals(current.getFeature().getDescription())) {
				return true;
			}

		}
		return false;
	}

	/**
	 * Check if we have no entries.
	 */
	public boolean hasNoEntries() {
		return getGraphicEntries().isEmpty() && getStyleEntries().isEmpty();
	}

	/**
	 * Clear our entries.
	 */
	public void clear() {
		this.graphicEntries.clear();
		this.styleEntries.clear();
	}

}
