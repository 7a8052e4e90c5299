package com.tormerel.functions.impl.print.elements;

import com.tormerel.comm.beans.plot.SET_DYNAMIC_ELEMENT;
import com.tormerel.comm.beans.plot.SET_DYNAMIC_ELEMENTS;
import com.tormerel.comm.beans.wocomm_cs.DYNFIELD_Client;
import com.tormerel.comm.beans.wocomm_cs.DYNFIELDS_Client;
import com.tormerel.core.util.TextUtil;
import com.tormerel.functions.geoserver.tasks.ElementTypeMapping;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;

import org.apache.commons.lang3.Validate;

/**
 * Builds the values of the dynamic elements of a plot layout: one element per field of the print
 * template. A field the user may change takes the value the client sent for it (dynamic field of
 * the same id), any other field its configured or computed value.
 */
final class DynamicElementsBuilder {

    private final PlotPrintJob job;

    private DynamicElementsBuilder(final PlotPrintJob job) {
        this.job = Validate.notNull(job);
    }

    static DynamicElementsBuilder of(final PlotPrintJob job) {
        return new DynamicElementsBuilder(job);
    }

    SET_DYNAMIC_ELEMENTS createElements() {
        final SET_DYNAMIC_ELEMENTS elements = new SET_DYNAMIC_ELEMENTS();
        for (final PrintTask field : job.getElementType().getAllFields()) {
            // a field without a name cannot be addressed in the layout
            if (field.getName() == null) {
                continue;
            }
            // Fields that are not an ElementContainer count as user-changeable, so a client value
            // is looked up for them too.
            String value = isUserChangeable(field) ? findClientValue(field.getName()) : null;
            // Only a missing client value falls back to the field's own value; any value the
            // client sent takes precedence.
            if (value == null) {
                value = field.getValue(job);
            }
            // Placeholders are replaced in client values as well as in configured values of title
            // fields.
            if (field instanceof TitleField && value != null) {
                value = ((TitleField) field).replacePlaceholders(value);
            }
            // The element is added even when the value is null, so the layout receives every named
            // field.
            elements.getSET_DYNAMIC_ELEMENTS().add(createElement(field.getName(), value, field.getElementType()));
        }
        return elements;
    }

    /**
     * A single field value of the dynamic elements, e.g. the legend image of one legend page.
     */
    static SET_DYNAMIC_ELEMENT createElement(final String id, final String value, final ElementTypeMapping type) {
        final SET_DYNAMIC_ELEMENT element = new SET_DYNAMIC_ELEMENT();
        element.setId_Dynamic_Element(id);
        element.setValue(value);
        // A null type yields a null plot type rather than an exception.
        element.setType(type != null ? type.getPlotType() : null);
        return element;
    }

    private static boolean isUserChangeable(final PrintTask field) {
        return !(field instanceof ElementContainer) || ((ElementContainer) field).isEnabled();
    }

    /**
     * The first dynamic field of the request with the given id, non-printable characters replaced;
     * null when the client sent none.
     */
    private String findClientValue(final String id) {
        final DYNFIELDS_Client dynFields = job.getName().getDYNFIELDS();
        if (dynFields == null) {
            return null;
        }
        for (final DYNFIELD_Client dynField : dynFields.getDYNFIELDS()) {
            // id is non-null because unnamed fields were skipped earlier. Only the first matching
            // client field counts; later duplicates are ignored.
            if (id.equals(dynField.getDynfield_Id())) {
                return TextUtil.replaceNonPrintable(dynField.getDynfield_Value());
            }
        }
        return null;
    }
}
