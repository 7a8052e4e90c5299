/*
 * Builds the print template tree shown to the client. The "printpage_id" property of the query
 * both goes to PrintTemplates.getPrintTemplates and serves as the candidate default. Each template
 * is converted recursively. A default is set only when that id passes the isVoid check and turns
 * up somewhere in the tree. Paged templates become leaves that carry scales, printable size,
 * multipage options and fields, while every other template becomes a group node whose children are
 * converted the same way.
 */
package com.tormerel.gui5.extract.print;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Print_Field;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Print_Multipage;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Print_Template;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Print_Templates;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.connectivity.model.PrintFieldInfo;
import com.tormerel.core.connectivity.model.PrintTemplateInfo;
import com.tormerel.core.connectivity.model.print.PagedPrintTemplate;
import com.tormerel.gui5.print.PrintTemplates;
import com.tormerel.gui5.providers.BeanProvider;

import java.util.List;

public class PrintTemplatesFactory implements BeanProvider {

    @Override
    public Type_Gui5_Named_Bean createNamedBean(AuthorizedProject project, Type_Gui5_Qr qrNnb) {
        return createPrintTemplates(project, qrNnb);
    }

    public Type_Gui5_Print_Templates createPrintTemplates(AuthorizedProject project,
            Type_Gui5_Qr qrNnb) {
        // The same property value decides which templates are loaded and which template is
        // proposed as the default.
        final String defaultTemplateValue = qrNnb.getPropertyValueByName("printpage_id");
        final List<PrintTemplateInfo> printTemplates = PrintTemplates.getPrintTemplates(defaultTemplateValue);
        Type_Gui5_Print_Templates printTemplatesConverted =
                new Type_Gui5_Print_Templates();
        for (PrintTemplateInfo printTemplate : printTemplates) {
            printTemplatesConverted.getPrint_Templates().add(toPrintTemplate(printTemplate));
        }
        // When the requested id is void, or is not found at any depth of the tree, the default
        // template value stays unset instead of pointing at a missing template.
        if (!Objects.isVoid(defaultTemplateValue)) {
            if (containsDefaultValue(defaultTemplateValue, printTemplates)) {
                printTemplatesConverted.setDefault_Template_Value(defaultTemplateValue);
            }
        }
        return printTemplatesConverted;
    }

    // searches the template tree recursively
    private static boolean containsDefaultValue(String defaultValue,
            List<PrintTemplateInfo> printTemplates) {
        // The accumulation with |= does not stop early, so every node is visited even after a
        // match. For a group "a" with a child "b" and default "b", the top-level check gives
        // false, the recursive call gives true, and the result is true.
        boolean contained = false;
        for (PrintTemplateInfo printTemplate : printTemplates) {
            contained |=
                    printTemplate.getId().equals(defaultValue);
            if (!printTemplate.getChildren().isEmpty()) {
                contained |= containsDefaultValue(defaultValue,
                        printTemplate.getChildren());
            }
        }
        return contained;
    }

    private static Type_Gui5_Print_Template toPrintTemplate(
            PrintTemplateInfo printTemplate) {
        // Paged templates are handled before the generic path, so their children are read as print
        // fields and not as nested templates.
        if (printTemplate instanceof PagedPrintTemplate) {
            return toPagedPrintTemplate((PagedPrintTemplate) printTemplate);
        }
        Type_Gui5_Print_Template printTemplateConverted =
                new Type_Gui5_Print_Template();
        // The id is sent in its string form through String.valueOf, the same form used for paged
        // templates and fields.
        printTemplateConverted.setValue(String.valueOf(printTemplate.getId()));
        printTemplateConverted.setLabel(printTemplate.getLabel());
        // Recursion follows the children to any depth, so nested groups keep their structure in
        // the converted tree.
        for (PrintTemplateInfo field : printTemplate.getChildren()) {
            printTemplateConverted.getPrint_Templates().add(toPrintTemplate(field));
        }
        return printTemplateConverted;
    }

    private static Type_Gui5_Print_Template toPagedPrintTemplate(
            PagedPrintTemplate pagedPrintTemplate) {
        Type_Gui5_Print_Template printTemplateConverted =
                new Type_Gui5_Print_Template();
        printTemplateConverted.setLabel(pagedPrintTemplate.getLabel());
        printTemplateConverted.setValue(String.valueOf(pagedPrintTemplate.getId()));
        printTemplateConverted.setPrint_Scales(pagedPrintTemplate.getPrintScales());
        printTemplateConverted.setIs_Free_Scale_Enabled(pagedPrintTemplate.isFreeScaleEnabled());
        printTemplateConverted.setIs_Free_Sr_Enabled(pagedPrintTemplate.isFreeSrEnabled());
        printTemplateConverted.setWidth_Printable(pagedPrintTemplate.getWidthPrintable());
        printTemplateConverted.setHeight_Printable(pagedPrintTemplate.getHeightPrintable());
        printTemplateConverted.setIs_Default_Hires(pagedPrintTemplate.isDefaultHires());
        printTemplateConverted.setRotation_Default(pagedPrintTemplate.getRotationDefault());
        printTemplateConverted.setExtcallid(pagedPrintTemplate
                .getExtcallid());
        // The series block is created only when the template has a print series; otherwise print
        // series stays unset. Series settings use overlap, while the index block below uses the
        // seamless flag instead.
        if (pagedPrintTemplate.hasPrintSeries()) {
            Type_Gui5_Print_Multipage printSeries =
                    new Type_Gui5_Print_Multipage();
            printSeries.setMax_Pages(pagedPrintTemplate.getSeriesMaxPages());
            printSeries.setOverlap(pagedPrintTemplate.getOverlap());
            printSeries
                    .setOverview_Page_Border_Colorpicker_Enabled(pagedPrintTemplate
                            .isSeriesOverviewBorderColorpickerEnabled());
            printTemplateConverted.setPrint_Series(printSeries);
        }
        // Index settings reuse the multipage bean type, and are likewise left unset when the
        // template has no print index.
        if (pagedPrintTemplate.hasPrintIndex()) {
            Type_Gui5_Print_Multipage printIndex =
                    new Type_Gui5_Print_Multipage();
            printIndex.setMax_Pages(pagedPrintTemplate.getIndexMaxPages());
            printIndex.setIs_Index_Seamless(pagedPrintTemplate
                    .isIndexSeamless());
            printIndex
                    .setOverview_Page_Border_Colorpicker_Enabled(pagedPrintTemplate
                            .isIndexOverviewBorderColorpickerEnabled());
            printTemplateConverted.setPrint_Index(printIndex);
        }
        printTemplateConverted
                .setIs_Legend_Modification_Enabled(pagedPrintTemplate.isLegendModificationEnabled());
        printTemplateConverted
                .setIs_Minimal_Modification_Enabled(pagedPrintTemplate.isMinimalModificationEnabled());
        printTemplateConverted.setIs_Default_Minimal(pagedPrintTemplate
                .isDefaultMinimal());
        printTemplateConverted.setIs_Modifiable_Legend_On(pagedPrintTemplate
                .isModifiableLegendOn());
        printTemplateConverted.setHas_Multipage_Legend(pagedPrintTemplate
                .hasMultipageLegend());
        // Every child of a paged template must be a PrintFieldInfo, or the cast throws
        // ClassCastException. Value displays are copied one at a time and keep their order.
        for (PrintTemplateInfo field : pagedPrintTemplate.getChildren()) {
            PrintFieldInfo fieldObj =
                    (PrintFieldInfo) field;
            Type_Gui5_Print_Field printField =
                    new Type_Gui5_Print_Field();
            printField.setLabel(fieldObj.getLabel());
            printField.setValue(String.valueOf(fieldObj.getId()));
            for (String valueDisplay : fieldObj.getValueDisplays()) {
                printField.getValue_Displaies().add(valueDisplay);
            }
            printTemplateConverted.getPrint_Fields().add(printField);
        }
        return printTemplateConverted;
    }
}
