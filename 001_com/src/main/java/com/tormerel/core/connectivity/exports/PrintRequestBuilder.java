/*
 * Turns a ParameterList into a GET_PRINT_Client. The map area comes first: a list of center-point
 * scales if the builder returns any, otherwise a multi center point or index geometry when its
 * scale is non-zero, otherwise an extent; the selection is added only when there is no
 * center-point list. Markup is then attached. A single pass over the parameters then fills the
 * scalar print options and joins id/value parameters into dynamic fields and external print
 * fields. Those pairs depend on parameter order, because each value attaches to the most recent
 * unmatched id.
 */
package com.tormerel.core.connectivity.exports;

import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_MULTI_Client;
import com.tormerel.comm.beans.wocomm_cs.DYNFIELDS_Client;
import com.tormerel.comm.beans.wocomm_cs.DYNFIELD_Client;
import com.tormerel.comm.beans.wocomm_cs.EXT_PRINTFIELDS_Client;
import com.tormerel.comm.beans.wocomm_cs.EXT_PRINTFIELD_Client;
import com.tormerel.comm.beans.wocomm_cs.Extent;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.INDEX_GEOMETRY_Client;
import com.tormerel.comm.beans.wocomm_cs.Print_Output_Filetype_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.CenterPointScaleBuilder;
import com.tormerel.core.connectivity.request.ExtentMapper;
import com.tormerel.core.connectivity.request.SelectionBuilder;
import com.tormerel.core.connectivity.request.SelectionMode;
import com.tormerel.core.connectivity.request.SubactionMapper;
import com.tormerel.core.connectivity.e.markup.MarkupParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

/**
 * Build {@link GET_PRINT_Client} commands.
 */
public final class PrintRequestBuilder {

    /**
     * Receives the warnings for a dynfield or ext print field value that arrives without a pending
     * id.
     */
    private static final Logger LOGGER = Logs.CONTROLLER;

    /**
     * Key of the print document name parameter.
     */
    private static final String PRINTDOCUMENT_NAME_KEY = "printdocument_name";

    /**
     * NAME, the name of the EXT_PRINTFIELD.
     */
    private static final String EXTPRINTFIELD_ID_KEY = "extprintfield_id";
    /**
     * VALUE of the EXT_PRINTFIELD.
     */
    private static final String EXTPRINTFIELD_VALUE_KEY = "extprintfield_value";

    /**
     * Private so the class is used only through the static build method.
     */
    private PrintRequestBuilder() {
    }

    /**
     * Build {@link GET_PRINT_Client} commands.
     * 
     * @param parameters
     *            the parameters to create a print request with
     * @return a fully configured {@link GET_PRINT_Client}
     */
    public static GET_PRINT_Client build(final ParameterList parameters) {
        final GET_PRINT_Client getPrint = new GET_PRINT_Client();

        // A non-empty center-point list takes precedence: in that case no index geometry, multi
        // center point, extent or selection is set.
        Collection centerPoints = CenterPointScaleBuilder.buildCenterPointScaleList(parameters);
        if (CollectionUtils.isNotEmpty(centerPoints)) {
            getPrint.getCENTERPOINT_SCALES().addAll(centerPoints);
        } else {
            CENTERPOINT_SCALE_MULTI_Client centerPointScaleMulti =
            		CenterPointScaleBuilder.buildCenterPointScaleMulti(parameters);
            INDEX_GEOMETRY_Client indexGeometry = null;
            // A scale of 0 means no multi center point is in use, so the area falls back to an
            // extent.
            if (centerPointScaleMulti.getScale() != 0) {
                // Extract geometry and index_seamless
                for (Parameter2 parameter : parameters) {
                    // Each index_geometry parameter builds a new LINE geometry that uses the
                    // multi's scale and replaces any earlier one, so the last occurrence wins.
                    if ("index_geometry".equals(parameter.getName())) {
                        indexGeometry = new INDEX_GEOMETRY_Client();
                        GEOMETRY geometry = new GEOMETRY();
                        geometry.setType(Geometry_Type_List.LINE);
                        geometry.setGeometry(parameter.getValue());
                        indexGeometry.setGEOMETRY(geometry);
                        indexGeometry.setScale(centerPointScaleMulti.getScale());
                        getPrint.setINDEX_GEOMETRY(indexGeometry);
                    } else if ("index_seamless".equals(parameter.getName())) {
                        // Boolean.parseBoolean gives true only for "true" in any letter case; any
                        // other text, or null, gives false.
                        getPrint.setIndex_Seamless(Boolean.parseBoolean(parameter.getValue()));
                    }
                }
                // The multi center point is sent only when no index_geometry was found.
                // index_seamless is set in either case.
                if (indexGeometry == null) {
                    // always prefer index_geometry first
                    getPrint.setCENTERPOINT_SCALE_MULTI(centerPointScaleMulti);
                }
            } else {
                Extent extent = ExtentMapper.toExtent(parameters);
                // An empty extent is left unset rather than sent.
                if (!ExtentMapper.isEmpty(extent)) {
                    getPrint.setEXTENT(extent);
                }
            }
            getPrint.setSELECTION(SelectionBuilder.buildSelection(parameters, SelectionMode.MODE_FIDSET));
        }

        // MARKUP is set only when the parser yields a value.
        MarkupParser.parse(parameters).ifPresent(getPrint::setMARKUP);
        DYNFIELD_Client dynfield = null;
        EXT_PRINTFIELD_Client extPrintField = null;

        for (Parameter2 parameter : parameters) {
            // SubactionMapper gets the first chance at each parameter; if it applies the
            // parameter, none of the names below is checked for it.
            if (SubactionMapper.applyParameter(parameter, getPrint)) {
                continue;
            } else if ("printpage_id".equals(parameter.getName())) {
                getPrint.setPrintpage_Id(parameter.getValue());
            } else if ("id_repmodel".equals(parameter.getName())) {
                getPrint.setId_Repmodel(parameter.getValue());
            } else if ("id_projection".equals(parameter.getName())) {
                getPrint.setId_Projection(parameter.getValue());
            } else if ("printoutput".equals(parameter.getName())) {
                // valueOf throws IllegalArgumentException unless the value exactly matches a
                // constant name of Print_Output_Filetype_List.
                getPrint.setPrintoutput(Print_Output_Filetype_List.valueOf(parameter.getValue()));
            } else if ("hires_option_checked".equals(parameter.getName())) {
                getPrint.setHires_Option_Checked(Boolean.parseBoolean(parameter.getValue()));
            } else if ("dynamic_legend".equals(parameter.getName())) {
                getPrint.setDynamic_Legend_Option_Checked(Boolean.parseBoolean(parameter.getValue()));
            } else if ("minimal_legend".equals(parameter.getName())) {
                getPrint.setMinimal_Legend_Option_Checked(Boolean.parseBoolean(parameter.getValue()));
            } else if ("document_display".equals(parameter.getName())) {
                getPrint.setDocument_Display(Boolean.parseBoolean(parameter.getValue()));
            } else if (PRINTDOCUMENT_NAME_KEY.equals(parameter.getName())) {
                getPrint.setPrintdocument_Name(parameter.getValue());
            } else if ("plot_rotation".equals(parameter.getName())) {
                // The angle is negated, so "30" is stored as -30.0. A value that Objects.isVoid
                // accepts becomes 0.0.
                getPrint.setPlot_Rotation(Objects.isVoid(parameter.getValue()) ? 0.0 : -Double.parseDouble(parameter.getValue()));
            } else if ("dynfield_id".equals(parameter.getName())) {
                // A new dynfield_id replaces any pending id that has no value yet: the sequence id
                // A, id B, value X yields one field, B=X.
                dynfield = new DYNFIELD_Client();
                dynfield.setDynfield_Id(parameter.getValue());
            } else if ("dynfield_value".equals(parameter.getName())) {
                if (dynfield != null) {
                    dynfield.setDynfield_Value(parameter.getValue());
                    // if we at the end of the dyn filed block, add it to the print request
                    if (getPrint.getDYNFIELDS() == null) {
                        getPrint.setDYNFIELDS(new DYNFIELDS_Client());
                    }
                    // The field is added only once its value arrives; the DYNFIELDS container is
                    // created lazily on the first pair.
                    getPrint.getDYNFIELDS().getDYNFIELDS().add(dynfield);
                    // Clearing the pending field makes a second value without a new id fall into
                    // the warning branch instead of overwriting this field.
                    dynfield = null;
                } else {
                    // The orphan value is logged and dropped; the build continues.
                    ThrowableUtil.logWarning(LOGGER,
                            "received a KEY_DYNFIELD_VALUE value without preceeding KEY_DYNFIELD_ID", null);
                }
            } else if (EXTPRINTFIELD_ID_KEY.equals(parameter.getName())) {
                // Pairs with the following extprintfield_value in the same way dynfields do; a
                // second id before a value discards the first.
                extPrintField = new EXT_PRINTFIELD_Client();
                extPrintField.setExt_Printfield_Id(parameter.getValue());
            } else if (EXTPRINTFIELD_VALUE_KEY.equals(parameter.getName())) {
                if (extPrintField != null) {
                    extPrintField.setExt_Printfield_Value(parameter.getValue());
                    // if we at the end of the ext print field block, add it to the print request
                    if (getPrint.getEXT_PRINTFIELDS() == null) {
                        getPrint.setEXT_PRINTFIELDS(new EXT_PRINTFIELDS_Client());
                    }
                    getPrint.getEXT_PRINTFIELDS().getEXT_PRINTFIELDS().add(extPrintField);
                    // Reset so that only one value is attached per id.
                    extPrintField = null;
                } else {
                    ThrowableUtil.logWarning(LOGGER,
                            "received a KEY_EXT_PRINTFIELD value without preceeding KEY_EXT_PRINTFIELD_ID", null);
                }
            } else if ("overview_border_color".equals(parameter.getName())) {
                getPrint.setOverview_Border_Color(parameter.getValue());
            }
        }
        // Fields whose parameters are absent are left at the bean's defaults.
        return getPrint;
    }
}
