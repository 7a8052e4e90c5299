/*
 * Holds the project's output tools (print, esri-print, ePaper and extract) and the PDF and archive
 * settings taken from the common defaults. Each tool is built lazily by its getter and then cached
 * in a field. While the tool is missing, the getter returns null and tries again on its next call.
 * The constructor calls every getter once so that setup work happens early. A failure reported
 * there as UncheckedException is only logged at debug level and does not stop the project from
 * loading. The RenderPipeline methods delegate to the same getters, so every caller shares one
 * cached instance per tool.
 */
package com.tormerel.core.application.context;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.print.template.SharedKey;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.config.project.TOOL_EPAPER_Config;
import com.tormerel.core.config.project.TOOL_ESRI_PRINT_Config;
import com.tormerel.core.config.project.TOOL_EXTRACT_Config;
import com.tormerel.core.config.project.TOOL_PRINT_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.esriprint.TaskType;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.OutputContext;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceFactory;
import com.tormerel.functions.geoserver.tasks.Printable;
import com.tormerel.functions.geoserver.tasks.RenderPipeline;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTaskFactory;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTaskImpl;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTaskFactory;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTaskImpl;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTaskFactory;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTaskImpl;
import com.tormerel.functions.geoserver.tasks.print.PrintTaskFactory;
import com.tormerel.functions.geoserver.tasks.print.PrintTaskImpl;
import com.tormerel.functions.impl.output.ExportFormat;

/**
 * Output tools (print, esri-print, ePaper, extract) of a project, created lazily on first access.
 */
public class ProjectOutputServices implements RenderPipeline {
	/**
	 * Used as the PDF password only when the common defaults contain no PDF credentials at all.
	 */
	private static final String DEFAULT_PDF_PASSWORD = "<default-pdf-password>";

	/**
	 * These four tools are built on first successful access and stay null until then, which is
	 * also how the getters detect that a build is still needed.
	 */
	private PrintTaskImpl printProject;
	private EsriPrintTaskImpl esriPrintProject;
	private EpaperTaskImpl epaperProject;
	private ExtractTaskImpl extractProject;

	private final MapServiceContext<?> service;
	private final TOOL_PRINT_Config printConfig;
	private final TOOL_ESRI_PRINT_Config esriPrintConfig;
	private final TOOL_EPAPER_Config epaperConfig;
	private final TOOL_EXTRACT_Config extractConfig;
	private final boolean archivePrintOutput;
	private final boolean archiveEpaperOutput;
	private final boolean securePdf;
	private final String pdfPassword;


	/**
	 * The common defaults configuration is read without a null check, so a project without it
	 * fails here.
	 */
	public ProjectOutputServices(final Project project, final TimedAction action) {
		service = project.getMapServiceContext();
		printConfig = project.getConfig(TOOL_PRINT_Config.class);
		esriPrintConfig = project.getConfig(TOOL_ESRI_PRINT_Config.class);
		epaperConfig = project.getConfig(TOOL_EPAPER_Config.class);
		extractConfig = project.getConfig(TOOL_EXTRACT_Config.class);

		DEFAULTS_COMMON_Config common = project.getConfig(DEFAULTS_COMMON_Config.class);
		archivePrintOutput = common.isDo_Archive_Print_Ouput();
		archiveEpaperOutput = common.isDo_Archive_Epaper_Output();

		securePdf = common.isDo_Secure_Pdf();
		if (!Objects.isVoid(common.getPDF_CREDENTIALS())) {
			// Credentials that are present but have a void password give a null password, unlike
			// absent credentials, which give the default above.
			pdfPassword = Objects.isVoid(common.getPDF_CREDENTIALS().getPwd()) ? null : common.getPDF_CREDENTIALS().getPwd();
		}
		else {
			pdfPassword = DEFAULT_PDF_PASSWORD;
		}


		action.record("print templates, initializing ...");
		// A failed eager build leaves the field null, so a later getter call repeats the attempt
		// instead of keeping the failure.
		try {
			this.getPrintProject();
		}
		catch (UncheckedException e) {
			ThrowableUtil.logDebug(Logs.GEOSERVER, "failed to set projects ToolPrint, initialization will be attempted again later", e);
		}
		action.record("print templates, done!");

		action.record("esri-print templates, initializing ...");
		try {
			this.getEsriPrintProject();
		}
		catch (UncheckedException e) {
			ThrowableUtil.logDebug(Logs.GEOSERVER, "failed to set projects ToolEsriprint, initialization will be attempted again later", e);
		}
		action.record("esri-print templates, done!");

		action.record("ePaper templates, initializing ...");
		try {
			this.getEpaperProject();
		}
		catch (UncheckedException e) {
			ThrowableUtil.logDebug(Logs.GEOSERVER, "failed to set projects ToolEPaper, initialization will be attempted again later", e);
		}
		action.record("ePaper templates, done!");

		action.record("export templates, initializing ...");
		try {
			this.getExtractProject(SharedKey.INSTANCE);
		}
		catch (UncheckedException e) {
			ThrowableUtil.logDebug(Logs.GEOSERVER, "failed to set projects ToolExport, initialization will be attempted again later", e);
		}
		action.record("export templates, done!");
	}


	/**
	 * Returns null when printing is not configured or when the feature service supplies no print
	 * tool; any exception while building is rethrown wrapped with a message.
	 */
	public final PrintTaskImpl getPrintProject() {
		if (printProject != null) {
			return printProject;
		}

		if (printConfig == null) {
			return null;
		}

		try {
			final PrintTaskFactory printtool = service.getFeatureService().getPrintTool();
			// This local variable shadows the field, which is why the field is reached through the
			// qualified outer reference.
			final ServiceSource service = ProjectOutputServices.this.service.getPrintService();

			if (printtool != null) {
				printProject = new PrintTaskImpl(printConfig, printtool, service);
			}
		}
		catch (final Exception e) {
			throw ThrowableUtil.create("failed load ToolOutputPrintProject", e);
		}

		return printProject;
	}


	public final EsriPrintTaskImpl getEsriPrintProject() {
		if (esriPrintProject != null) {
			return esriPrintProject;
		}

		if (esriPrintConfig == null) {
			return null;
		}

		try {
			final OutputContext featureservice = service.getFeatureService();

			// The esri-print tool needs two GP service layers built from the same configuration:
			// one for the web-map export task and one for the layout-templates info task.
			final ServiceLayer execute = GpServiceFactory.fromPrintTool(esriPrintConfig, TaskType.EXPORT_WEB_MAP_TASK);
			final ServiceLayer info = GpServiceFactory.fromPrintTool(esriPrintConfig, TaskType.GET_LAYOUT_TEMPLATES_INFO_TASK);

			final EsriPrintTaskFactory esriprinttool = featureservice.createEsriPrintTool(execute, info);
			if (esriprinttool != null) {
				// Only the info layer is kept by the task, while the export layer is consumed by
				// the factory that creates the tool.
				esriPrintProject = new EsriPrintTaskImpl(esriPrintConfig, esriprinttool, info);
			}
		}
		catch (final Exception e) {
			throw ThrowableUtil.create("failed load ToolOutputEsriprintProject", e);
		}

		return esriPrintProject;
	}


	public final EpaperTaskImpl getEpaperProject() {
		if (epaperProject != null) {
			return epaperProject;
		}

		if (epaperConfig == null) {
			return null;
		}

		try {
			// The ePaper tool is obtained from the feature service's print-tool output, and its
			// service source is the separate ePaper service.
			final EpaperTaskFactory printtool = service.getFeatureService().getPrintToolOutput();
			final ServiceSource service = ProjectOutputServices.this.service.getEpaperService();

			if (printtool != null) {
				epaperProject = new EpaperTaskImpl(epaperConfig, printtool, service);
			}
		}
		catch (final Exception e) {
			throw ThrowableUtil.create("failed load ToolOutputEPaperProject", e);
		}

		return epaperProject;
	}


	/**
	 * Follows the same caching and retry pattern as the other getters, but readiness is judged by
	 * whether the feature service can create an EXTRACT output.
	 */
	public final ExtractTaskImpl getExtractProject(final SharedKey sharedkey) {
		if (extractProject != null) {
			return extractProject;
		}

		if (extractConfig == null) {
			return null;
		}

		try {
			if (service.getFeatureService().createOutput(ExportFormat.EXTRACT) != null) {
				final ServiceSource service = ProjectOutputServices.this.service.getExtractService();
				extractProject = new ExtractTaskImpl(extractConfig, service);
			}
			else {
				// The error is only logged here, and the method returns null; each later call
				// repeats the check and logs the error again until an output service becomes
				// available.
				new UncheckedException("extractserver will be disabled, because there is no extract output service configured or running", null, LOG_ERROR_CODE.OUTPUT_SERVICE_NOT_AVAILABLE).log();
			}
		}
		catch (final Exception e) {
			throw ThrowableUtil.create("failed to set projects ToolExtract", e);
		}

		return extractProject;
	}


	public boolean isArchivePrintOutput() {
		return archivePrintOutput;
	}


	public boolean isArchiveEpaperOutput() {
		return archiveEpaperOutput;
	}

	public boolean isSecurePdf() {
		return securePdf;
	}


	public String getPdfPassword() {
		return pdfPassword;
	}

	@Override
	public ExtractTaskFactory createExport(final Printable printable) {
		// The printable must be a SharedKey instance, otherwise the cast throws ClassCastException
		// before the extract tool is looked up.
		return this.getExtractProject((SharedKey) printable);
	}

	@Override
	public EpaperTaskFactory getEpaperTaskFactory() {
		return this.getEpaperProject();
	}

	@Override
	public EsriPrintTaskFactory getEsriPrintTaskFactory() {
		return this.getEsriPrintProject();
	}

	@Override
	public PrintTaskFactory getPrintTaskFactory() {
		return this.getPrintProject();
	}
}
