/*
 * Holds the print layout templates of one geoprocessing service, keyed by that service's id and a
 * version, and exposes them as a service list of plot-format items.
 */
package com.tormerel.functions.geoserver.agsrest.map.layout;

import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.publishing.AbstractMapCollection;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTask;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTaskFactory;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.List;

public final class LayoutTemplateCollection extends AbstractMapCollection<EsriPrintTask, LayoutTemplate>
		implements EsriPrintTaskFactory<LayoutTemplate> {

	private final List<LayoutTemplate> items;

	public LayoutTemplateCollection(final GpServiceRest gpService, final VersionNumberMisc version,
			final List<LayoutTemplate> addList) {
		super(gpService.getServiceId(), version);
		// Copying the caller's list keeps later changes to that list out of this collection, and a
		// null list becomes an empty one.
		this.items = LayoutTemplateCollection.copyList(addList);
	}

	private static List<LayoutTemplate> copyList(final List<LayoutTemplate> addList) {
		if (addList == null) {
			return new ArrayList<LayoutTemplate>();
		} else {
			return new ArrayList<LayoutTemplate>(addList);
		}
	}

	/**
	 * Each call wraps the stored list in a new service list.
	 */
	@Override
	public ServiceList<LayoutTemplate> getLayers() {
		return new ServiceList<LayoutTemplate>(this.items);
	}

	/**
	 * Marks this collection as the plot kind of export format.
	 */
	@Override
	public ExportFormat getSettings() {
		return ExportFormat.PLOT;
	}

}
