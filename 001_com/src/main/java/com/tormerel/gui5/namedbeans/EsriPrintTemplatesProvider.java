/*
 * Builds the client-side bean that lists the project's Esri print templates for a named-bean
 * request. provide delegates to buildEsriPrintTemplates, which reads the templates from the access
 * configuration of the current session and converts each one with buildEsriPrintTemplate. All
 * converted templates are nested under a single wrapper template. buildEsriPrintTemplate copies
 * the scalar settings, then turns each print task into a print field and each generic element into
 * a dynamic field. When no templates exist, an error is logged and null is returned instead of an
 * empty bean.
 */
package com.tormerel.gui5.namedbeans;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Esri_Print_Dynamic_Field;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Esri_Print_Template;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Esri_Print_Templates;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Print_Field;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.print.template.EsriPrintTemplateProvider;
import com.tormerel.core.config.project.PRINT_GENERIC_ELEMENT_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTask;
import com.tormerel.functions.impl.esriprint.EsriPrintTemplate;

import java.util.Arrays;

public class EsriPrintTemplatesProvider implements NamedBeanProvider {

    @Override
    public Type_Gui5_Named_Bean provide(ProjectSession projectSession, final Type_Gui5_Qr qr) {
        return buildEsriPrintTemplates(projectSession, qr);
    }

    // -- Construction  ---------------------------------------------------

    public Type_Gui5_Esri_Print_Templates buildEsriPrintTemplates(final ProjectSession projectSession, final Type_Gui5_Qr qr) {

        // The provider is looked up through ProjectSession.getCurrent(), so the result depends on
        // the session that call returns.
        final EsriPrintTemplateProvider esriPrintTemplateProvider = ProjectSession.getCurrent().getAccessConfig().getEsriPrintTool();
        final ServiceList<EsriPrintTemplate> serviceList = esriPrintTemplateProvider.getLayers();

        // A null list and an empty one both fall through to the logging path below; checking the
        // iterator needs nothing from ServiceList beyond being iterable.
        if (serviceList != null && serviceList.iterator().hasNext()) {

            final Type_Gui5_Esri_Print_Templates ret = new Type_Gui5_Esri_Print_Templates();
            // Every converted template goes into this one wrapper, and only the wrapper is added
            // to ret, so ret holds a single entry whose own list holds all templates.
            final Type_Gui5_Esri_Print_Template templates = new Type_Gui5_Esri_Print_Template();

            for (EsriPrintTemplate esriPrintTemplate : serviceList) {
                final Type_Gui5_Esri_Print_Template template = buildEsriPrintTemplate(esriPrintTemplate);
                templates.getEsri_Print_Templates().add(template);
            }
            // The default comes from the provider's selected template and is set without checking
            // it against the converted list.
            ret.setDefaultTemplate(esriPrintTemplateProvider.getSelectedTemplate());
            ret.getEsri_Print_Templates().add(templates);
            return ret;
        }
        // The exception is only created and logged, never thrown, so callers of this method must
        // cope with a null return.
        new UncheckedException("no esriprint templates available in the project", null, CLIENT_ERROR_CODE.INVALID_ESRIPRINT_CONFIGURATION).log();
        return null;
    }

    private static Type_Gui5_Esri_Print_Template buildEsriPrintTemplate(EsriPrintTemplate esriPrintTemplate) {
        final Type_Gui5_Esri_Print_Template ret = new Type_Gui5_Esri_Print_Template();

        ret.setValue(esriPrintTemplate.getIdentifier());
        ret.setId(esriPrintTemplate.getIdentifier());
        ret.setLabel(esriPrintTemplate.getEstimatedSize());
        ret.setPrint_Scales(esriPrintTemplate.getTemplateName());
        ret.setIs_Free_Scale_Enabled(esriPrintTemplate.isPrintFreeScale());

        // When no low-resolution center is available, the printable width and height stay unset.
        ICoordinate center = esriPrintTemplate.getCenter(Resolution.LOW);
        if (center != null) {
            ret.setWidth_Printable((Integer) center.getX());
            ret.setHeight_Printable((Integer) center.getY());
        }

        ret.setIs_Default_Hires(esriPrintTemplate.isScaleFixed());
        ret.setIs_Legend_Modification_Enabled(esriPrintTemplate.canModifyLegend());
        ret.setIs_Modifiable_Legend_On(esriPrintTemplate.canModifyLegendOn());

        // Each print task becomes one print field with exactly one display value.
        for (EsriPrintTask esriPrintTask : esriPrintTemplate.getItems()) {
            final String value = esriPrintTask.getName();
            final String label = esriPrintTask.getCaption(null);
            final String displayValue = esriPrintTask.getValue(null);

            final Type_Gui5_Print_Field field = new Type_Gui5_Print_Field();
            field.setLabel(label);
            field.setValue(value);
            field.getValue_Displaies().add(displayValue);
            ret.getPrint_Fields().add(field);
        }

        // Each generic element becomes one dynamic field, whose value is the element's technical
        // name.
        for (PRINT_GENERIC_ELEMENT_Config p_g : esriPrintTemplate.getGenericElements()) {
            Type_Gui5_Esri_Print_Dynamic_Field f = new Type_Gui5_Esri_Print_Dynamic_Field();
            // The readonly flag is the inverse of the user-changeable setting.
            f.setIs_Readonly(!p_g.isUser_Changeable());

            // Every link of the chain is checked, so a missing text element, a missing or empty
            // resource list, or a null first value leaves the display values empty instead of
            // throwing; only the first resource is read.
            if (p_g.getTextelement_Field() != null && p_g.getTextelement_Field().getRESOURCES() != null && !p_g.getTextelement_Field().getRESOURCES().isEmpty() && p_g.getTextelement_Field().getRESOURCES().get(0).getValue() != null) {
                // split takes a regex in which a bare | means alternation, so the pipe is escaped;
                // "North|South|East" yields three display values.
                String[] vals = p_g.getTextelement_Field().getRESOURCES().get(0).getValue().split("\\|");
                f.getValue_Displaies().addAll(Arrays.asList(vals));
            }

            // Without a caption resource the label stays unset, while a null first value is passed
            // on as the label.
            if (p_g.getTextelement_Caption() != null && p_g.getTextelement_Caption().getRESOURCES() != null && !p_g.getTextelement_Caption().getRESOURCES().isEmpty()) {
                f.setLabel(p_g.getTextelement_Caption().getRESOURCES().get(0).getValue());
            }

            f.setValue(p_g.getTechnical_Name_Field());
            ret.getDynamic_Fields_Esris().add(f);
        }
        return ret;
    }
}
