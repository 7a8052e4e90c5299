package com.tormerel.functions.geoserver;

import com.tormerel.core.application.settings.output.ServiceDpiUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.esriprint.EsriPrintService;
import com.tormerel.functions.geoserver.agsrest.esriprint.EsriPrintServiceConfig;
import com.tormerel.functions.geoserver.agsrest.map.output.print.esri.EsriPrintLayerBuilder;
import com.tormerel.functions.geoserver.agsrest.map.output.print.esri.EsriPrintToolImpl;
import com.tormerel.functions.geoserver.capability.PrintServiceFactory;
import com.tormerel.functions.geoserver.tools.printoutput.PrintOutputDefinition;
import com.tormerel.functions.geoserver.tools.printoutput.PrintOutputTool;
import com.tormerel.functions.geoserver.tools.esriprint.EsriPrintTool;
import com.tormerel.functions.geoserver.tools.esriprint.EsriPrintToolDefinition;
import com.tormerel.functions.geoserver.tools.print.PrintTool;
import com.tormerel.functions.geoserver.tools.print.PrintToolDefinition;
import com.tormerel.functions.geoserver.types.ServerKind;
import com.tormerel.functions.impl.output.OutputType;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Class providing access to outputs from a MapContext, which can be printing or extracting currently.
 * <p>
 * The outputs are abstracted by this class because these can be provided by different implementations.
 * @param <T> server type
 */
public class ToolOutputs<T extends ServerKind> {

    /** Reference to the MapContext or ProjectLoader used to initialize. */
    private final OutputServiceRegistry<T> mapContext;

    /**
     * Construct output from a ProjectMapContext.
     * @param mapContext context used to construct output
     */
    public ToolOutputs(OutputServiceRegistry<T> mapContext) {
        super();
        this.mapContext = mapContext;
    }

    /**
     * @return the mapContext which may be a via ProjectMapContext holding scale, extent, etc. or a
     *         ProjectLoader which is much lighter in terms of impact on the UI
     */
    public OutputServiceRegistry<T> getMapContext() {
        return mapContext;
    }

    /**
     * This function provides a PrintServiceFactory used for printing, extracting or other output purposes specified by the output type.
     * If there is no output specified at the corresponding output operation configuration, this function returns null.
     * <p>
     * @param outputType only PLOT, EXTRACT, ESRIPRINT and EPAPER are allowed
     * @return the print service factory which may be null if the right output operation config is not existing
     */
    public PrintServiceFactory<T> getOutput(OutputType outputType) {
        switch (outputType) {
        // PLOT and ESRIPRINT share the plot configuration, so both resolve to the same service.
        case PLOT: // fall trough
        case ESRIPRINT:
            return resolveOutput(getMapContext().getPlotConfig());
        case EPAPER:
            return resolveOutput(getMapContext().getPrintConfig());
        case EXTRACT:
            return resolveOutput(getMapContext().getExtractConfig());
        // Any other output type is rejected here; only the four cases above are supported.
        default:
            throw UncheckedException.ni("unsupported output operations output type (" + outputType + ")");
        }
    }

    /**
     * Get the ESRI map export service.
     * @return the ESRI map export service (may return null if no map export service is configured)
     */
    public MapServiceView getMapExport() {
        GisServiceConfig<T> serviceConfig = getMapContext().getMapExportConfig();
        if (serviceConfig != null) {
            // A configured service of the wrong kind throws rather than returning null, so null
            // means only "not configured".
            ServiceResult outputService = ServiceResolver.INSTANCE.resolve((GisService) serviceConfig);
            if (outputService instanceof MapServiceView) {
                return (MapServiceView) outputService;
            }
            throw ThrowableUtil.unchecked(describeInvalidType(outputService, MapServiceView.class, serviceConfig) + ", no map export will be available");
        }
        return null;
    }

    /**
     * Get the upload service (print service based) to upload print results.
     * @return the print service (may return null if no Upload service is configured)
     */
    public PrintServiceFactory<T> getUpload() {
        GisServiceConfig<T> serviceConfig = getMapContext().getUploadConfig();
        if (serviceConfig != null) {
            ServiceResult printService = ServiceResolver.INSTANCE.resolve((GisService) serviceConfig);
            if (printService instanceof PrintServiceFactory) {
                return (PrintServiceFactory) printService;
            }
            throw ThrowableUtil.unchecked(describeInvalidType(printService, PrintServiceFactory.class, serviceConfig) + ", no upload will be available");
        }
        return null;
    }

    /**
     * Get the secondary upload service (print service based) to upload print results.
     * @return the secondary print service (may return null if no secondary Upload service is configured)
     */
    public PrintServiceFactory<T> getSecondaryUpload() {
        // Unlike getUpload, a secondary upload config that resolves to the wrong kind returns null
        // instead of throwing.
        GisServiceConfig<T> serviceConfig = getMapContext().getSecondaryUploadConfig();
        if (serviceConfig != null) {
            ServiceResult printService = ServiceResolver.INSTANCE.resolve((GisService) serviceConfig);
            if (printService instanceof PrintServiceFactory) {
                return (PrintServiceFactory) printService;
            }
        }
        return null;
    }

    /**
     * This function retrieves a tool printing an existing PrintOutputDefinition.
     * <p>
     * @return a tool printing an existing PrintOutputDefinition
     */
    public PrintOutputTool<? extends PrintOutputDefinition> getPrintTool() {
        GisServiceConfig<T> printServiceConfig = getMapContext().getPrintConfig();
        if (printServiceConfig != null) {
            try {
                // resolveOutput throws on a wrong service kind; that exception and the null check
                // below are both rewrapped by the catch with the initialize message.
                PrintServiceFactory<T> printService = resolveOutput(printServiceConfig);
                if (printService == null) {
                    throw ThrowableUtil.wrapUnchecked("FAILED :: get printService", (Throwable) null);
                }
                return printService.createPrintOutputTool();
            } catch (Exception e) {
                throw ThrowableUtil.wrapUnchecked("FAILED :: initialize IToolOutputPrint", e);
            }
        }

        return null;
    }

    /**
     * This function retrieves a tool printing a PrintOutputDefinition already existing on the server
     * or allows allocating a new PrintOutputDefinition
     * <p>
     * @return a tool printing a PrintOutputDefinition already existing on the server or allows allocating a new PrintOutputDefinition
     */
    public PrintTool<? extends PrintToolDefinition> getPrintToolOutput() {
        GisServiceConfig<T> serviceConfig = getMapContext().getPlotConfig();
        if (serviceConfig != null) {
            try {
                // A null from resolveOutput cannot happen here because the config was checked
                // non-null, but it is still turned into an exception.
                PrintServiceFactory<T> output = resolveOutput(serviceConfig);
                if (output == null) {
                    throw ThrowableUtil.wrapUnchecked("FAILED :: get printService", (Throwable) null);
                }
                return output.createPrintTool();
            } catch (Exception e) {
                throw ThrowableUtil.wrapUnchecked("FAILED ::  get a initialized and/or valid PrintTool (IToolOutputPrint) from the output context's print service (" + serviceConfig + ")", e);
            }
        }

        return null;
    }

    /**
     * This function retrieves a tool printing a PrintOutputDefinition already existing on the server
     * or allows allocating a new PrintOutputDefinition
     * <p>
     * @param printServiceConfig print service configuration
     * @param templateConfig template service configuration
     * @return a tool printing a PrintOutputDefinition already existing on the server or allows allocating a new PrintOutputDefinition
     */
    public EsriPrintTool<? extends EsriPrintToolDefinition> createEsriPrintTool(GisService<T> printServiceConfig, GisService<T> templateConfig) {
        if (printServiceConfig != null) {
            try {
                EsriPrintService esriPrintService = resolveEsriService(printServiceConfig);
                if (esriPrintService == null) {
                    throw ThrowableUtil.wrapUnchecked("FAILED :: get esriprintService, config is null", (Throwable) null);
                }

                // The print service is initialized before its layer infos are read and before the
                // layer builder uses it.
                esriPrintService.initialize();
                // A null template config yields a null template service and a DPI of 0, which the
                // layer builder receives as is.
                List layers = EsriPrintLayerBuilder.build(esriPrintService, getEsriService(templateConfig), getServiceDpi(templateConfig));
                return new EsriPrintToolImpl(esriPrintService, esriPrintService.getLayerInfos(), layers);
            } catch (Exception e) {
                throw ThrowableUtil.wrapUnchecked("FAILED :: get a initialized and/or valid EsriPrintTool (IToolOutputEsriprint) from the output context's gp service (" + printServiceConfig + ")", e);
            }
        }
        return null;
    }

    private EsriPrintService getEsriService(GisService<T> templateConfig) {
        EsriPrintService esriService = null;
        if (templateConfig != null) {
            esriService = resolveEsriService(templateConfig);
        }
        return esriService;
    }

    private int getServiceDpi(GisService<T> templateConfig) {
        int dpi = 0;
        if (templateConfig != null) {
            // The template config is cast to DpiAwareConfig; a template that is not one throws
            // ClassCastException, which createEsriPrintTool rewraps.
            dpi = ServiceDpiUtil.getDpi((DpiAwareConfig) templateConfig);
        }
        return dpi;
    }

    /**
     * Resolve service, description is printService.
     * @param serviceConfig configuration for service, may be null
     * @return resolved service or null if config is null
     */
    private PrintServiceFactory<T> resolveOutput(GisService<T> serviceConfig) {
        if (serviceConfig != null) {
            ServiceResult service = ServiceResolver.INSTANCE.resolve(serviceConfig);
            if (service instanceof PrintServiceFactory) {
                // Only PrintServiceFactory results are accepted; any other resolved type throws so
                // the caller never gets a wrong-kind service.
                return (PrintServiceFactory) service;
            }
            throw ThrowableUtil.unchecked(describeInvalidType(service, PrintServiceFactory.class, serviceConfig) + ", no output (print, epaper, extract, ...) will be available");
        }
        return null;
    }

    /**
     * Resolve service, description is esriprintService.
     * @param serviceConfig configuration for service, may be null
     * @return resolved service or null if config is null
     */
    private EsriPrintService resolveEsriService(GisService<T> serviceConfig) {
        // Only EsriPrintServiceConfig is resolved; a non-null config of any other type throws
        // below.
        if (serviceConfig != null && serviceConfig instanceof EsriPrintServiceConfig) {
            GisService gs = serviceConfig;
            return (EsriPrintService) ServiceResolver.INSTANCE.resolve((EsriPrintServiceConfig) gs);
        }
        if (serviceConfig != null) {
            throw ThrowableUtil.wrapUnchecked("serviceConfig (" + serviceConfig + ") is not the expected type (expected: " + EsriPrintServiceConfig.class.getSimpleName() + ", found: " + serviceConfig.getClass().getSimpleName() + "), no esriprint output will be available", (Throwable) null);
        }
        return null;
    }

    /**
     * Describe invalid service and its expected type.
     * @param actualService actual service
     * @param expectedClass expected service class
     * @param serviceConfig original service configuration
     * @return description of invalid service type
     */
    private String describeInvalidType(ServiceResult<T> actualService, Class<?> expectedClass, GisService<T> serviceConfig) {
        // actualService must be non-null, otherwise getClass throws NullPointerException while
        // building the message.
        return "serviceConfig (" + serviceConfig + ") is pointing to an invalid service type (expected: " + expectedClass.getSimpleName() + ", found: " + actualService.getClass().getSimpleName() + ")";
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("mapContext", getMapContext());
        return builder.toString();
    }

}
