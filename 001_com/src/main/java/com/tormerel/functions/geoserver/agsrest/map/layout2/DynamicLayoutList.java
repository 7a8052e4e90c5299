/*
 * Groups the DynamicElementsLayout objects of one map service, keyed by the service identifier and
 * a version, and acts as their PrintTaskFactory. The constructor copies the given list, so later
 * changes to the caller's list do not reach it. getLayers wraps that copy in a new ServiceList on
 * each call, and getSettings always answers PLOT.
 */
package com.tormerel.functions.geoserver.agsrest.map.layout2;

import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.publishing.AbstractMapCollection;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.geoserver.tasks.print.PrintTaskFactory;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.List;

public final class DynamicLayoutList extends AbstractMapCollection<PrintTask, DynamicElementsLayout> implements PrintTaskFactory<DynamicElementsLayout> {

	private final List<DynamicElementsLayout> layouts;

	public DynamicLayoutList(MapServiceRest m, VersionNumberMisc version, List<DynamicElementsLayout> filteredLayouts) {
		super(m.getIdentifier(), version);

		// A null list becomes an empty collection, so getLayers never receives null.
		this.layouts = copyOf(filteredLayouts);
	}

	/**
	 * A new ArrayList is returned in both branches, so this object owns its own list.
	 */
	private static List<DynamicElementsLayout> copyOf(List<DynamicElementsLayout> copy) {
		if (copy == null) {
			return new ArrayList<>();
		}
		return new ArrayList<>(copy);
	}

	@Override
	public ServiceList<DynamicElementsLayout> getLayers() {
		return new ServiceList<>(layouts);
	}

	@Override
	public ExportFormat getSettings() {
		return ExportFormat.PLOT;
	}

}
