/*
 * Looks up the ePaper print templates that apply to a named layer of a service and returns them as
 * a client record list. The service is resolved through the dispatcher and the layer found by
 * name. The session's ePaper template provider then supplies the candidate field sets. Those that
 * support the layer, on a service with SOE support, become records. Null is returned when the
 * layer is unknown, no provider is configured, nothing matches, or evaluation fails; failures are
 * logged at WARN.
 */
package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.beans.wocomm_cs.EPAPER_REPORTS_Client;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.print.template.EpaperTemplateProvider;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceLayers;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.soe.SoeCoreSupport;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.impl.epaper.EpaperFieldSet;

import java.util.ArrayList;
import java.util.List;

public class EPaperReportsBuilder {

	private EPaperReportsBuilder() {
		//Hide constructor
	}

	public static EPAPER_REPORTS_Client buildEPaperReports(final AbstractRestLayer service, final String ids) {
		// The dispatcher result is cast to ServiceLayers, and ids is looked up as a layer name.
		final ServiceLayers<?> mapService = (ServiceLayers<?>) ServiceDispatcher.INSTANCE.getService(service);

		final Layer2 layer = mapService.getLayerByName(ids);
		if (layer != null) {
			final ProjectSession session = ProjectSession.getCurrent();
			try {
				final EpaperTemplateProvider ePaperTemplateProvider = session.getAccessConfig().getEpaperTool();
				if (ePaperTemplateProvider == null) {
					return null;
				}
				final ServiceList<EpaperFieldSet> fieldSet = ePaperTemplateProvider.getLayers();

				final List<EpaperFieldSet> printLayouts = collectMatchingRecords(mapService, layer.getName(), fieldSet);
				if (printLayouts.isEmpty()) {
					return null;
				}

				return toEPaperClient(toDataClient(printLayouts));
			}
			catch (AgsRestException e) {
				// Exceptions already logged elsewhere are not logged a second time; any other
				// exception is always logged.
				if (!e.isAlreadyLogged()) {
					ThrowableUtil.logAt(Logs.GEOSERVER, "failed to evaluate ePaper reports", e, ELogLevel.WARN);
				}
			}
			catch (Exception e) {
				ThrowableUtil.logAt(Logs.GEOSERVER, "failed to evaluate ePaper reports", e, ELogLevel.WARN);
			}
		}

		return null;
	}

	private static EPAPER_REPORTS_Client toEPaperClient(final Data_Client data_client) {
		final EPAPER_REPORTS_Client ePaperReport = new EPAPER_REPORTS_Client();
		ePaperReport.setData(data_client);

		return ePaperReport;
	}

	/**
	 * Keeps the template order of fieldSet. The service check does not depend on the layout, so an
	 * unsupported service leaves the list empty whatever the layouts say.
	 */
	private static List<EpaperFieldSet> collectMatchingRecords(final ServiceLayers<?> mapService, final String layerName, final ServiceList<EpaperFieldSet> fieldSet) {
		final List<EpaperFieldSet> printLayouts = new ArrayList<>();

		for (final EpaperFieldSet epaper : fieldSet) {
			// check if the layer is contained
			if (epaper.isSupported(layerName)) {
				// check if the service supports ePaper through the SOE
				if (isEPaperSupported(mapService)) {
					printLayouts.add(epaper);
				}
			}
		}

		return printLayouts;
	}

	/**
	 * Only a MapServiceRest can qualify; either SOE core enabled on that service or global SOE
	 * core support is enough.
	 */
	public static boolean isEPaperSupported(final ServiceLayers<?> mapService) {
		if (mapService instanceof MapServiceRest) {
			return SoeCoreSupport.isSoeCoreEnabled((MapServiceRest) mapService) || SoeCoreSupport.isGlobalSoeCoreSupported((MapServiceRest) mapService);
		}

		return false;
	}

	/**
	 * Each layout becomes one record, with the template key as jsxid and the layout name as
	 * jsxtext.
	 */
	private static Data_Client toDataClient(final List<EpaperFieldSet> printLayouts) {
		final Data_Client result = DataClientFactory.create();

		for (final EpaperFieldSet epaperLayout : printLayouts) {
			final AnyElement record = new AnyElement("record");
			record.setAttribute("jsxid", epaperLayout.getTemplateKey());
			record.setAttribute("jsxtext", epaperLayout.getName());

			result.getAnies().add(record);
		}

		return result;
	}
}
