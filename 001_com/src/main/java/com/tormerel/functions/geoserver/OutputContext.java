/*
 * Resolves the output services of a map service context (print, epaper, extract, upload and map
 * export) through ServiceDispatcher and checks that each resolved service has the expected type.
 * It also builds the print task factories. This includes the Esri print tool, which starts the
 * geoprocessing endpoint, queries layout templates from an optional second service, and falls back
 * to the template choices of the geoprocessing service when that query yields none. Most failures
 * are rethrown as exceptions built by ThrowableUtil, whose messages name the configuration
 * involved.
 */
package com.tormerel.functions.geoserver;

import com.esri.arcgis.server.json.JSONArray;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Enum_Execution_Type;
import com.tormerel.comm.beans.esri.Get_Layout_Templates_Info_Task_Result;
import com.tormerel.comm.beans.esri.Layout_Template_Info;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.core.application.timeout.ActionTimeouts;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.geoprocessing.JobWaiter;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRest;
import com.tormerel.functions.geoserver.agsrest.gpservice.operation.GpExecuteRest;
import com.tormerel.functions.geoserver.agsrest.map.layout.LayoutTemplate;
import com.tormerel.functions.geoserver.agsrest.map.layout.LayoutTemplateCollection;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.response.PrintService;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTaskFactory;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTaskInfo;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTaskFactory;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTaskInfo;
import com.tormerel.functions.geoserver.tasks.print.PrintTaskFactory;
import com.tormerel.functions.geoserver.tasks.print.PrintTaskInfo;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.results.JobResult;
import com.tormerel.functions.impl.results.ParameterValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OutputContext<T extends ServiceType> {

	/**
	 * Source of every service definition this class resolves. Each method reads it at call time,
	 * so nothing is cached here.
	 */
	private final MapServiceContext<T> config;

	public OutputContext(MapServiceContext<T> config) {
		this.config = config;
	}

	public MapServiceContext<T> getConfig() {
		return config;
	}

	public PrintService<T> createOutput(ExportFormat mode) {
		final PrintService<T> printService;
		// PLOT and ESRIPRINT share the print service, while EPAPER and EXTRACT use their own. A
		// service missing from the context yields null, and any other mode throws.
		switch (mode) {
			case PLOT:
			case ESRIPRINT:
				printService = resolveService(getConfig().getPrintService());
				break;
			case EPAPER:
				printService = resolveService(getConfig().getEpaperService());
				break;
			case EXTRACT:
				printService = resolveService(getConfig().getExtractService());
				break;
			default:
				throw UncheckedException.ni("unsupported output operations output type (" + mode + ")");
		}
		return printService;
	}

	public ManagedService<T> getMapExportService() {
		// Returns null when no export service is configured. A resolved service that is not a
		// ManagedService is an error, not a silent null.
		if (getConfig().getMapExportService() != null) {
			GisService service = ServiceDispatcher.INSTANCE.resolveService((ServiceDefinition) getConfig().getMapExportService());
			if (service instanceof ManagedService) {
				return (ManagedService) service;
			}

			throw ThrowableUtil.create(
					"serviceConfig (" + getConfig().getMapExportService() + ") is pointing to an invalid service type (expected: "
							+ ManagedService.class.getSimpleName() + ", found: "
							+ service.getClass().getSimpleName()
							+ "), no map export will be available",
					null);
		}
		return null;
	}

	public PrintService<T> getUploadService() {
		// Returns null when no upload service is configured. Otherwise the resolved service must
		// be a PrintService, or an exception is thrown.
		if (getConfig().getUploadService() != null) {
			GisService service = ServiceDispatcher.INSTANCE.resolveService((ServiceDefinition) getConfig().getUploadService());
			if (service instanceof PrintService) {
				return (PrintService) service;
			}

			throw ThrowableUtil.create(
					"serviceConfig (" + getConfig().getUploadService() + ") is pointing to an invalid service type (expected: "
							+ ManagedService.class.getSimpleName() + ", found: "
							+ service.getClass().getSimpleName()
							+ "), no upload will be available",
					null);
		}
		return null;
	}

	public PrintService<T> getExtractService() {
		// Unlike the other lookups, a resolved service of the wrong type yields null here instead
		// of an exception.
		if (getConfig().getExtractService() != null) {
			GisService service = ServiceDispatcher.INSTANCE.resolveService((ServiceDefinition) getConfig().getExtractService());
			if (service instanceof PrintService) {
				return (PrintService) service;
			}
		}
		return null;
	}

	public EpaperTaskFactory<? extends EpaperTaskInfo> getPrintToolOutput() {
		ServiceSource epaperConfig = getConfig().getEpaperService();
		if (epaperConfig != null) {
			// The null check throws inside the try, so its error also reaches the caller wrapped
			// by the catch below, as the cause of the initialization error.
			try {
				PrintService<?> printService = resolveService(epaperConfig);
				if (printService == null) {
					throw ThrowableUtil.create("failed to get printService", null);
				}
				return printService.getEpaperTaskFactory();
			} catch (Exception ex) {
				throw ThrowableUtil.create("FAILED :: initialize IToolOutputPrint", ex);
			}
		}
		return null;
	}

	public PrintTaskFactory<? extends PrintTaskInfo> getPrintTool() {
		// Returns null when no print service is configured. Any failure while resolving the
		// service or reading its factory is rethrown, with the print configuration in the message.
		ServiceSource printConfig = getConfig().getPrintService();
		if (printConfig != null) {
			try {
				PrintService<?> printService = resolveService(printConfig);
				if (printService == null) {
					throw ThrowableUtil.create("failed to get printService", null);
				}
				return printService.getPrintTaskFactory();
			} catch (Exception ex) {
				throw ThrowableUtil.create(
						"failed to get a initialized and/or valid PrintTool (IToolOutputPrint) from the output context's print service ("
								+ printConfig + ")",
						ex);
			}
		}
		return null;
	}

	private PrintService<T> resolveService(ServiceDefinition<T> printService) {
		// Shared by the output lookups: a null definition gives null. A resolved service that is
		// not a PrintService raises an error whose message names the definition and the type
		// found.
		if (printService != null) {
			GisService service = ServiceDispatcher.INSTANCE.resolveService(printService);
			if (service instanceof PrintService) {
				return (PrintService) service;
			}
			throw ThrowableUtil.create("serviceConfig (" + printService + ") is pointing to an invalid service type (expected: "
					+ PrintService.class.getSimpleName() + ", found: "
					+ service.getClass().getSimpleName()
					+ "), no output (print, epaper, extract, ...) will be available", null);
		}
		return null;
	}

	public EsriPrintTaskFactory<? extends EsriPrintTaskInfo> createEsriPrintTool(ServiceDefinition<T> gpService, ServiceDefinition<T> agsmService) {
		// Returns null without a gp service. The gp endpoint is started before the optional agsm
		// service is resolved. The timeout from ActionTimeouts is then passed on for waiting on
		// asynchronous layout queries. Any failure, including a wrong endpoint type, is rethrown
		// with the gp service named.
		if (gpService != null) {
			try {
				GpServiceRest gpEndpoint = (GpServiceRest) resolveEsriPrintService(gpService);
				if (gpEndpoint == null) {
					throw ThrowableUtil.create("failed to get esriprintService, config is null", null);
				}

				// resolve the optional agsm service
				GpServiceRest agsmEndpoint = null;
				gpEndpoint.start();
				if (agsmService != null) {
					agsmEndpoint = (GpServiceRest) resolveEsriPrintService(agsmService);
				}

				// task timeout used for the asynchronous execution
				long gpTimeout = ActionTimeouts.getGeoprocessingTimeoutMillis((ServiceLayer) agsmService);
				return buildPrintTool(gpEndpoint, agsmEndpoint, gpTimeout);
			} catch (Exception ex) {
				throw ThrowableUtil.create(
						"failed to get a initialized and/or valid EsriPrintTool (IToolOutputEsriprint) from the output context's gp service ("
								+ gpService + ")",
						ex);
			}
		}
		return null;
	}

	private ServiceMetadata<LocalServiceType> resolveEsriPrintService(ServiceDefinition<T> gpService) {
		// Only GpServiceEndpoint definitions are accepted. The resolved service is returned as
		// ServiceMetadata, and the caller casts it to GpServiceRest.
		if (gpService != null) {
			if (!(gpService instanceof GpServiceEndpoint)) {
				throw ThrowableUtil.create("serviceConfig (" + gpService + ") is not the expected type (expected: "
						+ GpServiceEndpoint.class.getSimpleName() + ", found: "
						+ gpService.getClass().getSimpleName()
						+ "), no esriprint output will be available", null);
			}
			GpServiceEndpoint cast = (GpServiceEndpoint) gpService;
			GisService<?> service = ServiceDispatcher.INSTANCE.resolveService((ServiceDefinition) cast);
			return (ServiceMetadata) service;
		}
		return null;
	}

	private static LayoutTemplateCollection buildPrintTool(GpServiceRest gpService, GpServiceRest layoutService, long gpTimeout) {
		try {
			List<LayoutTemplate> layoutTemplate = queryLayoutTemplates(layoutService, gpTimeout);
			// queryLayoutTemplates returns an ArrayList, which is why addAll can extend it here.
			// Example: if the layout service yields two templates, the fallback is skipped. If it
			// yields none, or the layout service is null or fails, three Layout_Template choices
			// become three templates.
			if (layoutTemplate.isEmpty()) {
				gpService
						.findLayerByName("Layout_Template")
						.map(GpParameter2::getChoices)
						.map(v -> v.stream().map(LayoutTemplate::new).collect(Collectors.toList()))
						.ifPresent(layoutTemplate::addAll);
			}
			return new LayoutTemplateCollection(gpService, gpService.getVersion(), layoutTemplate);
		} catch (Exception ex) {
			throw ThrowableUtil.create("the service (" + gpService.getCapability().getIdentifier()
					+ ") that has been queried for a Esriprint Tool was not a 'PrintingTools Utilities GP Service'.", ex);
		}
	}

	private static List<LayoutTemplate> queryLayoutTemplates(GpServiceRest service, long gt) throws Exception {
		List<LayoutTemplate> result = new ArrayList<>();
		if (service == null) {
			return result;
		}
		Map<String, Type_Mixed_Value_Complex> clientTaskParameters = Collections.emptyMap();
		GpExecuteRest task = new GpExecuteRest(service, service.getExecutionType(), clientTaskParameters);
		try {
			// The task runs with no client parameters. For asynchronous execution, the processed
			// response is handed to JobWaiter with gt as the timeout, and the job result it
			// returns replaces it.
			task.execute();
			JobResult valueResult = task.processResponse();
			if (service.getExecutionType() == Enum_Execution_Type.ESRI_EXECUTION_TYPE_ASYNCHRONOUS) {
				valueResult = JobWaiter.waitForJob(service, valueResult, gt);
			}
			for (ParameterValue value : valueResult.getParameters()) {
				result.addAll(templatesFromResult(value));
			}
		} catch (Exception ex) {
			String message = String.format("the service (%s) returned an error for the 'execute' request: %s", service.getCapability().getIdentifier(),
					ex.getCause());
			ThrowableUtil.logWarning(Logs.GEOSERVER, message, ex);
		}
		return result;
	}

	private static List<LayoutTemplate> templatesFromResult(ParameterValue value) throws Exception {
		List<LayoutTemplate> result = new ArrayList<>();
		// Only simple values are read, and each must be a JSON array. Anything else fails the cast
		// and is logged by queryLayoutTemplates.
		if (value.getValue().getSimple() != null) {
			Get_Layout_Templates_Info_Task_Result templates;
			templates = AJAXBBean.bindJA(RestContext.getInstance(), new BindEventHandler(), Get_Layout_Templates_Info_Task_Result.class,
					(JSONArray) value.getValue().getSimple());
			for (Layout_Template_Info template : templates.getLayoutTemplates()) {
				result.add(new LayoutTemplate(template));
			}

		}
		return result;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("mapContext", getConfig());
		return builder.toString();
	}
}
