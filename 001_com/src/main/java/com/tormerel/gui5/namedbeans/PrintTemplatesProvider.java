/*
 * Builds the client-side tree of print templates for a request. buildPrintTemplates reads the
 * preset id from the request's printpage_id property and fetches the template nodes from
 * PrintSupport, passing the preset along. It then converts each node with buildPrintTemplate,
 * which recurses through grouping nodes and hands PrintElement nodes to
 * buildDetailedPrintTemplate. The preset becomes the default only if containsTemplateValue finds
 * it somewhere in the fetched tree. Detailed templates carry scales, printable size, optional
 * series and index settings, legend flags, and one field per ChoiceElement child.
 */
package com.tormerel.gui5.namedbeans;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Print_Field;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Print_Multipage;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Print_Template;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Print_Templates;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.connectivity.elements.ChoiceElement;
import com.tormerel.core.connectivity.elements.PrintElement;
import com.tormerel.gui5.selection.PrintSupport;

import java.util.List;

public class PrintTemplatesProvider implements NamedBeanProvider {

    @Override
    public Type_Gui5_Named_Bean provide(final ProjectSession projectSession, final Type_Gui5_Qr qr) {
        return buildPrintTemplates(projectSession, qr);
    }

    // -- Construction  ---------------------------------------------------

    public Type_Gui5_Print_Templates buildPrintTemplates(final ProjectSession projectSession, final Type_Gui5_Qr qr) {
        // get default value
        final String presetValue = qr.getPropertyValueByName("printpage_id");
        // get available templates
        final List<ElementNode> printElements = PrintSupport.getPrintTemplates(presetValue);

        // build ret
        final Type_Gui5_Print_Templates ret = new Type_Gui5_Print_Templates();
        // Top-level nodes keep their list order; nesting below them is rebuilt by
        // buildPrintTemplate.
        for (ElementNode node : printElements) {
            final Type_Gui5_Print_Template type_templates = buildPrintTemplate(node);
            ret.getPrint_Templates().add(type_templates);
        }

        // check preset value
        if (!Objects.isVoid(presetValue)) {
            // With printpage_id "A4" and only nodes valued "A3", the default stays unset; because
            // the search descends into children, a nested "A4" node does set it.
            if (containsTemplateValue(presetValue, printElements)) {
                // preset only a template that is available
                ret.setDefault_Template_Value(presetValue);
            }
        }
        return ret;
    }

    /**
     * Depth-first search over the node tree; it keeps scanning after a match, so every node is
     * visited, and an empty list gives false.
     */
    private static boolean containsTemplateValue(final String value, final List<ElementNode> printElements) {
        boolean contains = false;
        for (ElementNode printElement : printElements) {
            // A node with a null value does not match.
            contains |= value.equals(printElement.getValue2());
            // Only nodes with children recurse, so the descent ends at leaves.
            if (!printElement.getChildElements().isEmpty()) {
                contains |= containsTemplateValue(value, printElement.getChildElements());
            }
        }
        return contains;
    }

    /**
     * The output mirrors the input tree: any node that is not a PrintElement is treated as a group
     * whose children become nested templates, while a PrintElement's children are read as fields
     * instead of being recursed into.
     */
    private static Type_Gui5_Print_Template buildPrintTemplate(final ElementNode node) {
        if (node instanceof PrintElement) {
            return buildDetailedPrintTemplate((PrintElement) node);
        } else {
            final Type_Gui5_Print_Template ret = new Type_Gui5_Print_Template();
            // Group nodes carry only a value and a label besides their nested templates.
            ret.setValue(String.valueOf(node.getValue2()));
            ret.setLabel(node.getLabel2());
            for (ElementNode childNode : node.getChildElements()) {
                final Type_Gui5_Print_Template child = buildPrintTemplate(childNode);
                ret.getPrint_Templates().add(child);
            }
            return ret;
        }
    }

    private static Type_Gui5_Print_Template buildDetailedPrintTemplate(final PrintElement element) {
        final Type_Gui5_Print_Template ret = new Type_Gui5_Print_Template();

        ret.setLabel(element.getLabel2());
        ret.setValue(String.valueOf(element.getValue2()));

        ret.setPrint_Scales(element.getPrintScales());
        ret.setIs_Free_Scale_Enabled(element.isFreeScaleFlag());
        ret.setIs_Free_Sr_Enabled(element.isFreeSpatialReferenceFlag());
        ret.setWidth_Printable(element.getWidthValue());
        ret.setHeight_Printable(element.getHeightValue());
        ret.setIs_Default_Hires(element.isDefaultHiresFlag());
        ret.setRotation_Default(element.getDefaultPrintRotation());
        ret.setExtcallid(element.getPrintTemplateName());

        // The series block is attached only when series are allowed; otherwise the print series
        // stays unset on the template.
        if (element.isAllowSeriesFlag()) {
            final Type_Gui5_Print_Multipage templates = new Type_Gui5_Print_Multipage();
            templates.setMax_Pages(element.getMaxSeriesPages());
            templates.setOverlap(element.getOverlap());
            templates.setOverview_Page_Border_Colorpicker_Enabled(element.isAllowTextFlag());
            ret.setPrint_Series(templates);
        }

        // Index printing follows the same pattern with its own page limit, so a template can carry
        // a series block, an index block, both or neither.
        if (element.isAllowIndexFlag()) {
            final Type_Gui5_Print_Multipage templates = new Type_Gui5_Print_Multipage();
            templates.setMax_Pages(element.getMaxIndexPages());
            templates.setIs_Index_Seamless(element.isPrintRotationEnabledFlag());
            templates.setOverview_Page_Border_Colorpicker_Enabled(element.isAllowSeriesCoversFlag());
            ret.setPrint_Index(templates);
        }

        ret.setIs_Legend_Modification_Enabled(element.isAllowLegendModificationFlag());
        ret.setIs_Minimal_Modification_Enabled(element.isAllowMinimalModification());
        ret.setIs_Default_Minimal(element.getDefaultMinimalLegend());
        ret.setIs_Modifiable_Legend_On(element.isLegendVisibility());
        ret.setHas_Multipage_Legend(element.hasPrintTemplateFlag());

        for (ElementNode childNode : element.getChildElements()) {
            // Every child of a print element is assumed to be a ChoiceElement. Any other type
            // throws a ClassCastException.
            final ChoiceElement fieldElement = (ChoiceElement) childNode;
            final Type_Gui5_Print_Field field = new Type_Gui5_Print_Field();
            field.setLabel(fieldElement.getLabel2());
            field.setValue(String.valueOf(fieldElement.getValue2()));
            // Display values are copied in their original order, each as a separate entry.
            for (String valueDisplay : fieldElement.getDisplayValues()) {
                field.getValue_Displaies().add(valueDisplay);
            }
            ret.getPrint_Fields().add(field);
        }
        return ret;
    }
}
