package com.tormerel.functions.impl.nettrace.analysis2;

import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This session registry keeps one selection per trace source.
 * The source last requested becomes the active source.
 */
public class TraceSessionRegistry implements SessionValue {
	private Map<NettraceAnalysis<? extends ServiceType>, TraceSelection> selectionsBySource;
	private NettraceAnalysis<? extends ServiceType> activeSource;

	/**
	 * Constructor.
	 */
	private TraceSessionRegistry() {
		this.selectionsBySource = new HashMap<>();
	}

	/**
	 * Return the selection for a source and make it the active one.
	 *
	 * @param source
	 */
	public synchronized TraceSelection selectionFor(final NettraceAnalysis<? extends ServiceType> source) {
		// The first request for a source creates an empty selection; later requests return the
		// same one with its entries intact.
		if (!this.selectionsBySource.containsKey(source)) {
			this.selectionsBySource.put(source, new TraceSelection(source));
		}

		// Every lookup, even a read, makes this source the active one that activeGraphics renders.
		this.activeSource = source;
		return this.selectionsBySource.get(source);
	}

	/**
	 * Return the session instance.
	 */
	public static synchronized TraceSessionRegistry getInstance() {
		// There is one registry per subsession, kept under the NETTRACE_ANALYSIS attribute and
		// created on first use.
		if (!Subsessions.hasAttribute(SessionAttribute.ID.NETTRACE_ANALYSIS)) {
			Subsessions.setAttribute(SessionAttribute.ID.NETTRACE_ANALYSIS, new TraceSessionRegistry());
		}

		return (TraceSessionRegistry) Subsessions.getAttributeValue(SessionAttribute.ID.NETTRACE_ANALYSIS);
	}

	/**
	 * Check if we have an active source.
	 */
	private boolean hasActiveSource() {
		return null != this.activeSource;
	}

	/**
	 * Return the current selection.
	 */
	private TraceSelection activeSelection() {
		return this.selectionsBySource.get(this.activeSource);
	}

	/**
	 * Check if no selection was started.
	 *
	 * @return <code>true</code> if we have no selections.
	 */
	public boolean hasNoSelections() {
		// Unlike reset and selectionFor, this reads the map without synchronization.
		return this.selectionsBySource.isEmpty();
	}

	/**
	 * Reset our selections.
	 */
	public synchronized void reset() {
		// Entries are cleared before the map is emptied, so anyone still holding an old
		// TraceSelection sees it empty.
		for (final TraceSelection current : this.selectionsBySource.values()) {
			current.clear();
		}

		this.selectionsBySource.clear();
		this.activeSource = null;
	}

	/**
	 * Return the graphics for the active selection.
	 */
	public List<Feature2<?>> activeGraphics() {
		// With no active source, either before any lookup or after reset, the result is a new
		// empty list.
		if (!hasActiveSource()) {
			return new ArrayList<>();
		}

		return activeSelection().toGraphics();
	}

}
