/*
 * Builds the print-fields panel for one Esri print template. It renders the PRINTFIELDS template
 * and, when the request's template id matches a configured template that the print provider also
 * lists, adds one rendered field per generic element as hook-in 2. A field is a text value, or a
 * select list when its content is pipe-separated. Each row is 35 units high, and more than four
 * fields switch the widths to the scroll variant. It throws when the tool config is missing or the
 * id matches no available template, and returns the bare panel when no configured template is
 * available.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.ESRI_PRINT_TEMPLATE_Config;
import com.tormerel.core.config.project.PRINT_GENERIC_ELEMENT_Config;
import com.tormerel.core.config.project.TOOL_ESRI_PRINT_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.impl.esriprint.EsriPrintTemplate;
import com.tormerel.gui.handler.PrintPropertyHandler;

import java.util.ArrayList;
import java.util.List;

public class PrintFieldsComponent2 extends ComponentRequest<GET_GUICOMPONENT_Client, PrintPropertyHandler>{

	private static final long serialVersionUID = -612998644489888393L;

	@Override
	public ComponentRenderer buildComponent(GET_GUICOMPONENT_Client request, PrintPropertyHandler handler) {

		TOOL_ESRI_PRINT_Config config = ProjectSession.getCurrent().getProject().getConfig(TOOL_ESRI_PRINT_Config.class);
		ComponentRenderer root = TibcoRenderer.render(DialogTemplate.PRINTFIELDS);

		if(config!=null){
			ServiceList<EsriPrintTemplate> serviceList = ProjectSession.getCurrent().getAccessConfig().getEsriPrintTool().getLayers();

			// Keeps only the configured templates whose print page id the provider's service list
			// can find, in config order.
			List<ESRI_PRINT_TEMPLATE_Config> templates = new ArrayList<>();
			for(ESRI_PRINT_TEMPLATE_Config t : config.getESRI_PRINT_TEMPLATES()){
				if(serviceList.findByIdentifier(t.getPrintpage_Id())!=null){
					templates.add(t);
				}
			}

			if(!templates.isEmpty()){
				String templateSelected = handler.getPrintPageId(request);
				ESRI_PRINT_TEMPLATE_Config print = findTemplate(templates, templateSelected);
				if(print!=null){

					root.addHookin(2, null);

					StringBuilder sbuilder = new StringBuilder();

					int num = 0;
					if(print.getPRINT_GENERIC_ELEMENTS()!=null){
						num = print.getPRINT_GENERIC_ELEMENTS().getPRINT_GENERIC_ELEMENTS().size();
					}

					// For example, five elements give num 5 and a scrolling layout, while four
					// elements keep normal widths.
					boolean extended = num > 4;

					if(print.getPRINT_GENERIC_ELEMENTS()!=null){
						for(PRINT_GENERIC_ELEMENT_Config e : print.getPRINT_GENERIC_ELEMENTS().getPRINT_GENERIC_ELEMENTS()){
							root.addHookin(2, buildPrintField(e, extended));
							if(sbuilder.length()>0){
								sbuilder.append(",");
							}
							// Adds one 35-unit row per field, so three fields give rows "35,35,35"
							// and a panel height of 105.
							sbuilder.append("35");
						}
					}

					root.findObject("dynfields_layout").getStrings().setJsxrows(sbuilder.toString());
					// With no generic elements, num stays 0, so the rows string is empty and the
					// height is "0".
					root.findObject("printfields").getStrings().setJsxheight(""+Integer.toString(num*35));

					// use the scroll width if there are too many fields
					if(extended){
						// The fixed width is cleared so that the dynamic scroll-width property
						// takes effect.
						root.findObject("printfields").getStrings().setJsxwidth("");
						root.findObject("printfields").getDynamics().setJsxwidth("@syn_printfieldwidth_scroll");
					}

				}else{
					throw ThrowableUtil.create("failed to get template ("+templateSelected+") from print service", null);
				}
			}
		}else{
			throw ThrowableUtil.create("failed to retrieve ESRI print tool", null);
		}

		return root;
	}

	/**
	 * Returns the first template whose print page id equals the given id. A null id never matches,
	 * so the caller throws.
	 */
	private static ESRI_PRINT_TEMPLATE_Config findTemplate(List<ESRI_PRINT_TEMPLATE_Config> templates, String templateId){
		for(ESRI_PRINT_TEMPLATE_Config t : templates){
			if(t.getPrintpage_Id().equals(templateId)){
				return t;
			}
		}
		return null;
	}

	private static Object_GUI buildPrintField(PRINT_GENERIC_ELEMENT_Config e, boolean extended){
		ComponentRenderer root = TibcoRenderer.render(DialogTemplate.PRINTFIELD);

		// Only the first resource of the field's text element is used as content.
		String content = null;
		if(e.getTextelement_Field()!=null && e.getTextelement_Field().getRESOURCES()!=null && e.getTextelement_Field().getRESOURCES().size()>0){
			content = e.getTextelement_Field().getRESOURCES().get(0).getValue();
		}

		if(content!=null){
			// The split drops trailing empty strings. "A|B|C" gives records 0, 1 and 2 with value
			// "0" selecting A, while "A|" gives one element and therefore a plain text value "A".
			String values[] = content.split("\\|");
			if(values.length>1){
				root.findObject("fieldvalue").setType("jsx3.gui.Select");
				StringBuilder xmlValues = new StringBuilder("<data jsxid=\"jsxroot\">");
				for(int i=0,l=values.length; i<l; i++){
					// Angle brackets are escaped so that an option text cannot open or close an
					// element in the generated XML.
					String value = values[i].replaceAll("<", "&lt;").replaceAll(">", "&gt;");
					xmlValues.append("<record jsxid=\"");xmlValues.append(i);xmlValues.append("\"");
					xmlValues.append(" jsxtext=\"");xmlValues.append(value);xmlValues.append("\"");
					xmlValues.append(" syn_fieldtype=\"string\"/>");
				}
				xmlValues.append("</data>");
				root.findObject("fieldvalue").getStrings().setJsxxml(xmlValues.toString());
				root.findObject("fieldvalue").getStrings().setJsxvalue("0");
			}else{
				root.findObject("fieldvalue").getStrings().setJsxvalue(content);
			}
		}

		String label = null;
		// A label is set only when the caption has at least one resource; otherwise the rendered
		// default label stays.
		if(e.getTextelement_Caption()!=null && e.getTextelement_Caption().getRESOURCES()!=null && e.getTextelement_Caption().getRESOURCES().size()>0){
			label = e.getTextelement_Caption().getRESOURCES().get(0).getValue();
			root.findObject("fieldlabel").getStrings().setJsxtext(label);
		}

		if(extended){
			root.findObject("field_blk").getDynamics().setJsxwidth("@syn_printfieldwidth_scroll");
			root.findObject("fieldlabel").getDynamics().setJsxwidth("@syn_printfieldwidth_scroll");
			root.findObject("fieldvalue").getDynamics().setJsxwidth("@syn_printfieldwidth_scroll");
		}

		// The value control takes the element's technical name as its name.
		root.findObject("fieldvalue").getStrings().setJsxname(e.getTechnical_Name_Field());
		return (Object_GUI) root.getComponent();
	}
}
