/*
 * Builds the Esri print dialog for the current project session. It reads the print tool config,
 * checks that the export-web-map geoprocessing service is available, renders the dialog template
 * and fills its template and output-format combos. Output formats come from the config when any
 * are listed; otherwise they come from the choices of the service's "Format" parameter. The fields
 * panel is built by PrintFieldsComponent2 for the provider's selected template and attached as
 * hook-in 1.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.print.template.EsriPrintTemplateProvider;
import com.tormerel.core.config.project.ESRI_PRINT_OUTPUTFORMAT_Config;
import com.tormerel.core.config.project.TOOL_ESRI_PRINT_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.connectivity.elements.PrintElement;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.esriprint.TaskType;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceFactory;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRest;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.impl.esriprint.EsriPrintTemplate;
import com.tormerel.gui.handler.PrintPropertyHandler;
import com.tormerel.gui.results.RecordConverter;

import java.util.ArrayList;
import java.util.List;

public class EsriPrintComponent extends ComponentRequest<GET_GUICOMPONENT_Client, PrintPropertyHandler>{

	private static final long serialVersionUID = 1484466764477273164L;

	@Override
	public ComponentRenderer buildComponent(GET_GUICOMPONENT_Client request, PrintPropertyHandler handler) {

		TOOL_ESRI_PRINT_Config config = ProjectSession.getCurrent().getProject().getConfig(TOOL_ESRI_PRINT_Config.class);
		if(config!=null){

			EsriPrintTemplateProvider provider = ProjectSession.getCurrent().getAccessConfig().getEsriPrintTool();
			ServiceList<EsriPrintTemplate> serviceList = provider.getLayers();

			// The availability check runs before anything is rendered, so an unavailable service
			// aborts the whole request with an exception instead of returning a dialog.
			ServiceLayer gp = GpServiceFactory.fromPrintTool(config, TaskType.EXPORT_WEB_MAP_TASK);
			GpServiceRest gpService = DefaultServiceProvider.INSTANCE.getGeoprocessingService((GpServiceEndpoint) gp);
			if(!gpService.getRequestBuilder().isAvailable()){
				throw ThrowableUtil.create("Esri print service is not available ("+gp.toString()+")", null);
			}

			ComponentRenderer root = TibcoRenderer.render(DialogTemplate.TOOL_ESRIPRINT);

			Data_GUI layers = buildLayerData(serviceList);
			// When the converter yields no data, the template combo is left exactly as the dialog
			// template rendered it.
			if(layers!=null){
				Object_GUI cmbGui = root.findObject("printtemplates");
				cmbGui.getStrings().setJsxxml(layers.toXML());
				cmbGui.getStrings().setJsxvalue(provider.getSelectedTemplate());
			}

			List<String> formats = new ArrayList<>();
			if(config.getESRI_PRINT_OUTPUTFORMATS()!=null){
				for(ESRI_PRINT_OUTPUTFORMAT_Config f : config.getESRI_PRINT_OUTPUTFORMATS().getESRI_PRINT_OUTPUTFORMATS()){
					formats.add(f.getPrintoutput().value());
				}
			}
			// If the config lists PDF and PNG, only those two are offered. The service's "Format"
			// choices are used only when the config lists none or has no format element; if that
			// parameter is absent too, the list stays empty.
			if(formats.isEmpty()){
				gpService.findLayerByName("Format").map(GpParameter2::getChoices).ifPresent(formats::addAll);
			}

			// The configured output type is preselected even if it is not among the offered
			// formats.
			String defaultType = config.getPrintoutput().value();

			Data_GUI outputs = buildFormatData(formats);
			if(outputs!=null){
				Object_GUI cmbGui = root.findObject("esriprint_type");
				cmbGui.getStrings().setJsxxml(outputs.toXML());
				cmbGui.getStrings().setJsxvalue(defaultType);
			}

			// A fresh request is used so that the fields component reads the provider's selected
			// template id rather than whatever came with the incoming request.
			GET_GUICOMPONENT_Client print = new GET_GUICOMPONENT_Client();
			PrintPropertyHandler.setPrintPageId(print, provider.getSelectedTemplate());

			ComponentRenderer fields = new PrintFieldsComponent2().buildComponent(print, handler);
			fields.getComponent();

			root.addHookin(1, fields.findObject("printfields"));

			return root;

		}else{
			throw ThrowableUtil.create("failed to retrieve Esri print tool", null);
		}

	}

	/**
	 * Each format string is passed as both arguments of its ElementNode, and the list keeps the
	 * order of the formats.
	 */
	private static Data_GUI buildFormatData(List<String> data){
		List<ElementNode> elements = new ArrayList<>();
		for(String s : data){
			elements.add(new ElementNode(s, s));
		}
		return RecordConverter.toGuiRecords(elements);
	}

	/**
	 * Each template is wrapped with its own identifier and a null third argument, then converted
	 * through the delegate variant of the record converter.
	 */
	private static Data_GUI buildLayerData(ServiceList<EsriPrintTemplate> data){
		List<ElementNode> elements = new ArrayList<>();
		for(EsriPrintTemplate template : data){
			elements.add(new PrintElement(template, template.getIdentifier(), null));
		}
		return RecordConverter.toGuiRecordsWithDelegate(elements);
	}
}
