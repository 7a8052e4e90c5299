/*
 * Converts the Esri print templates of the current group project into beans for the client. The
 * template registry is read from the group project's authorizer. When the registry is missing or
 * empty, an INVALID_ESRIPRINT_CONFIGURATION error is logged and null is returned. Otherwise every
 * template is converted and placed in one container template, which becomes the only entry of the
 * result, and the project's selected template is set as the default. Small static helpers fill in
 * each converted template: scales, printable size, flags, print fields and dynamic fields.
 */
package com.tormerel.gui5.extract.print;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Esri_Print_Dynamic_Field;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Esri_Print_Template;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Esri_Print_Templates;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Print_Field;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.check.tools.templates.print.EsriPrintTemplates;
import com.tormerel.core.config.project.PRINT_GENERIC_ELEMENT_Config;
import com.tormerel.core.config.project.RESOURCE_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.esriprint.PrintTemplateRegistry;
import com.tormerel.functions.geoserver.esriprint.EsriPrintOptions;
import com.tormerel.functions.impl.plot.esri.EsriPrintTemplateConfig;
import com.tormerel.gui5.providers.BeanProvider;

import java.util.Arrays;
import java.util.Iterator;

public class EsriPrintTemplatesFactory implements BeanProvider {

    @Override
    public Type_Gui5_Named_Bean createNamedBean(AuthorizedProject project, Type_Gui5_Qr qrNnb) {
        return createEsriPrintTemplates(project, qrNnb);
    }

    public Type_Gui5_Esri_Print_Templates createEsriPrintTemplates(AuthorizedProject project,
            Type_Gui5_Qr qrNnb) {
        EsriPrintTemplates esriPrintTemplates =
                GroupProjectSession.requireGroupProject().getAuthorizer().getEsriPrintTemplates();
        PrintTemplateRegistry esriteTemplates = esriPrintTemplates.getTemplates();
        // The null check runs first because of short-circuit evaluation, so iterator() is never
        // called on a null registry. The exception object is only logged, never thrown, so callers
        // must handle a null result rather than a caught exception.
        if (esriteTemplates == null || !esriteTemplates.iterator().hasNext()) {
            new UncheckedException("no esriprint templates available in the project", null,
                    CLIENT_ERROR_CODE.INVALID_ESRIPRINT_CONFIGURATION).log();
            return null;
        } else {
            Type_Gui5_Esri_Print_Templates esriPrintTemplatesConverted =
                    new Type_Gui5_Esri_Print_Templates();
            // all templates are collected under one container template
            Type_Gui5_Esri_Print_Template esriPrintTemplateConverted =
                    new Type_Gui5_Esri_Print_Template();
            // A new iterator is taken here because the one used for the emptiness check above was
            // discarded after a single hasNext call.
            final Iterator<EsriPrintTemplateConfig> iterator = esriteTemplates.iterator();
            while (iterator.hasNext()) {
                esriPrintTemplateConverted.getEsri_Print_Templates()
                        .add(toEsriPrintTemplate(iterator.next()));
            }
            // The selected template is passed on as it stands; nothing here checks it against the
            // identifiers of the converted templates.
            esriPrintTemplatesConverted.setDefaultTemplate(esriPrintTemplates.getSelectedTemplate());
            // The result therefore always holds exactly one entry, the container, and the real
            // templates sit one level below it.
            esriPrintTemplatesConverted.getEsri_Print_Templates().add(esriPrintTemplateConverted);
            return esriPrintTemplatesConverted;
        }
    }

    private static Type_Gui5_Esri_Print_Template toEsriPrintTemplate(
            EsriPrintTemplateConfig esriPrintTemplate) {
        Type_Gui5_Esri_Print_Template esriPrintTemplateConverted =
                new Type_Gui5_Esri_Print_Template();
        // The template identifier is used for both value and id, so the client can refer to a
        // template by either field.
        esriPrintTemplateConverted.setValue(esriPrintTemplate.getIdentifier());
        esriPrintTemplateConverted.setId(esriPrintTemplate.getIdentifier());
        esriPrintTemplateConverted.setLabel(esriPrintTemplate.getLabel());
        applyScales(esriPrintTemplate, esriPrintTemplateConverted);
        applyResolution(esriPrintTemplate, esriPrintTemplateConverted);
        esriPrintTemplateConverted.setIs_Default_Hires(esriPrintTemplate.isDefaultHires());
        esriPrintTemplateConverted
                .setIs_Legend_Modification_Enabled(esriPrintTemplate.isLegendModificationEnabled());
        esriPrintTemplateConverted.setIs_Modifiable_Legend_On(esriPrintTemplate.isModifiableLegendOn());
        applyPrintFields(esriPrintTemplate, esriPrintTemplateConverted);
        applyDynamicFields(esriPrintTemplate, esriPrintTemplateConverted);
        return esriPrintTemplateConverted;
    }

    private static void applyScales(EsriPrintTemplateConfig esriPrintTemplate,
            Type_Gui5_Esri_Print_Template esriPrintTemplateConverted) {
        esriPrintTemplateConverted.setPrint_Scales(esriPrintTemplate.getPrintScales());
        esriPrintTemplateConverted.setIs_Free_Scale_Enabled(esriPrintTemplate.isFreeScaleEnabled());
    }

    private static void applyResolution(EsriPrintTemplateConfig esriPrintTemplate,
            Type_Gui5_Esri_Print_Template esriPrintTemplateConverted) {
        // Only the printable size for the LOW resolution is exposed. When it is null, width and
        // height are left unset. Otherwise getX and getY must return Integer instances, or the
        // casts throw ClassCastException.
        ICoordinate resolution_coordinate = esriPrintTemplate.getPrintableSize(Resolution.LOW);
        if (resolution_coordinate != null) {
            esriPrintTemplateConverted.setWidth_Printable((Integer) resolution_coordinate.getX());
            esriPrintTemplateConverted.setHeight_Printable((Integer) resolution_coordinate.getY());
        }
    }

    private static void applyPrintFields(EsriPrintTemplateConfig esriPrintTemplate,
            Type_Gui5_Esri_Print_Template esriPrintTemplateConverted) {
        for (EsriPrintOptions field : esriPrintTemplate.getPrintFields()) {
            esriPrintTemplateConverted.getPrint_Fields().add(toPrintField(field));
        }
    }

    private static Type_Gui5_Print_Field toPrintField(EsriPrintOptions field) {
        Type_Gui5_Print_Field printFieldConverted = new Type_Gui5_Print_Field();
        // Label and value display are both read with a null argument, and each field gets exactly
        // one value display entry.
        printFieldConverted.setLabel(field.getLabel(null));
        printFieldConverted.setValue(field.getName());
        printFieldConverted.getValue_Displaies().add(field.getValueDisplay(null));
        return printFieldConverted;
    }

    private static void applyDynamicFields(EsriPrintTemplateConfig esriPrintTemplate, Type_Gui5_Esri_Print_Template esriPrintTemplateConverted) {
        for (PRINT_GENERIC_ELEMENT_Config dynamicField : esriPrintTemplate.getDynamicFields()) {
            esriPrintTemplateConverted.getDynamic_Fields_Esris()
                    .add(toDynamicField(dynamicField));
        }
    }

    private static Type_Gui5_Esri_Print_Dynamic_Field toDynamicField(
            PRINT_GENERIC_ELEMENT_Config dynamicField) {
        Type_Gui5_Esri_Print_Dynamic_Field esriPrintDynamicFieldConverted = new Type_Gui5_Esri_Print_Dynamic_Field();
        // The readonly flag is the negation of the user-changeable flag.
        esriPrintDynamicFieldConverted.setIs_Readonly(!dynamicField
                .isUser_Changeable());
        // the first resource holds the selectable values, separated by '|'
        if (dynamicField.getTextelement_Field() != null && dynamicField
                .getTextelement_Field().getRESOURCES() != null && !dynamicField
                .getTextelement_Field().getRESOURCES().isEmpty() && ((RESOURCE_Config) dynamicField
                        .getTextelement_Field().getRESOURCES().get(0)).getValue() != null) {
            // The nested guard above checks each link of the chain in turn (text element, resource
            // list, non-empty list, value), so a gap anywhere leaves the value displays empty.
            // String.split drops trailing empty strings, so "A|B|C" gives three entries but "A|B|"
            // gives only two.
            final String[] dl_entries = ((RESOURCE_Config) dynamicField
                    .getTextelement_Field()
                    .getRESOURCES().get(0)).getValue()
                    .split("\\|");
            // Entries are added in the order they appear in the resource value.
            esriPrintDynamicFieldConverted.getValue_Displaies().addAll(Arrays.asList(dl_entries));
        }
        // The caption label comes from the first caption resource. Unlike the field branch, the
        // resource value is not null-checked here, so a null value is passed on as the label. When
        // there are no caption resources, the label stays unset.
        if (dynamicField.getTextelement_Caption() != null && dynamicField.getTextelement_Caption().getRESOURCES() != null && !dynamicField.getTextelement_Caption().getRESOURCES().isEmpty()) {
            esriPrintDynamicFieldConverted.setLabel(((RESOURCE_Config) dynamicField.getTextelement_Caption().getRESOURCES().get(0)).getValue());
        }
        // The technical field name becomes the value that identifies the dynamic field to the
        // client.
        esriPrintDynamicFieldConverted.setValue(dynamicField.getTechnical_Name_Field());
        return esriPrintDynamicFieldConverted;
    }
}
