/*
 * Static, stateless helpers that convert flat request parameters into edit beans. They split
 * encoded list strings, pair adjacent name and value parameters, and prepare selection data built
 * by SelectionBuilder in MODE_ALL. A malformed key pair raises an exception, while a null
 * selection or a null parameter list leads to a null result or no change.
 */
package com.tormerel.core.connectivity.request.param;

import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.SelectionBuilder;
import com.tormerel.core.connectivity.request.SelectionMode;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class EditSelectionRequests {
    /**
     * Placeholder appended after a trailing semicolon so that split does not drop the empty entry
     * before it; the placeholder's own entry is removed again below.
     */
    private static final String TRAILING_SEPARATOR = "#";

    private EditSelectionRequests() {
    }

    public static List<String> splitUrlList(final String urlList) {
        final List<String> protocolList = new ArrayList<String>();

        // Null, empty or whitespace-only input yields an empty mutable list.
        if (StringUtils.isBlank(urlList)) {
            return protocolList;
        }

        //Correct unregular url list ending. Otherwise the last entry is ommited.
        boolean correctedEnding = false;
        String cUrlList = new String(urlList);
        // String.split drops trailing empty strings. For example, "a;;" splits into one entry, but
        // "a;;#" splits into three, and after the removal below two entries remain.
        if (cUrlList.endsWith(";")) {
            cUrlList += TRAILING_SEPARATOR;
            correctedEnding = true;
        }

        final String[] strings = cUrlList.split(";");
        for (final String proto : strings) {
            // Each part is passed through TextUtil.fromUrl only after splitting, so only literal
            // semicolons separate entries.
            protocolList.add(TextUtil.fromUrl(proto));
        }

        if (correctedEnding) {
            // Removes the entry produced from the appended placeholder, which is always the last
            // part.
            protocolList.remove(protocolList.size() - 1);
        }

        return protocolList;
    }

    public static List<PARAMETER_Client> parseParameters(final ParameterList parameters) {
        final List<PARAMETER_Client> edit_parameters = new ArrayList<PARAMETER_Client>();

        for (int i = 0; i < parameters.size(); i++) {
            final Parameter2 parameter = parameters.get(i);
            // Uses the same adjacency rule as buildOutputParameters, but with keyname/keyvalue.
            // For example, [keyname=width, keyvalue=5] gives one PARAMETER_Client named width with
            // value 5, while a keyname that is last or followed by another name throws.
            if ("keyname".equals(parameter.getName())) {
                if (i >= parameters.size() - 1) {
                    throw ThrowableUtil.create(
                            "keyname can not be the last parameter in a request", null);
                }
                final Parameter2 nextParameter = parameters.get(i + 1);
                if (!"keyvalue".equals(nextParameter.getName())) {
                    throw ThrowableUtil.create(
                            "keyname must always be followed by a keyvalue parameter", null);
                }

                final PARAMETER_Client parm = new PARAMETER_Client();
                parm.setName(parameter.getValue());
                parm.setValue(nextParameter.getValue());

                edit_parameters.add(parm);
                i++;
            }
        }

        return edit_parameters;
    }

    public static SELECTION_Client applySelectionGeometryType(final ParameterList parameters,
                                                              final Geometry_Type_List geometryTypeString) {
        final SELECTION_Client selection = SelectionBuilder.buildSelection(parameters, SelectionMode.MODE_ALL);
        // When buildSelection yields no selection there is nothing to type, so null is returned.
        if (selection == null) {
            return null;
        }
        // Without a geometry type the selection is returned unchanged
        if (geometryTypeString == null) {
            return selection;
        }

        // A type is filled in only when the selection has a geometry that still has no type. An
        // existing type is never overwritten, and no geometry is created.
        if (selection.getGEOMETRY() != null) {
            final GEOMETRY geometry = selection.getGEOMETRY();
            if (geometry.getType() == null) {
                geometry.setType(geometryTypeString);
            }
        }
        return selection;
    }

    public static void applyFeatureIds(final ParameterList parameters,
                                       final Edit_Request request) {
        // A null list leaves the request untouched, and so does a list without any featureid.
        if (parameters == null) {
            return;
        }

        for (final Parameter2 parameter : parameters) {
            if (!"featureid".equals(parameter.getName())) {
                continue;
            }

            // Übergebene featureid verteilen
            if (request.getSELECTION() == null) {
                // An empty selection is created only when the request has none, so an existing
                // selection keeps its other content.
                request.setSELECTION(new SELECTION_Client());
            }
            request.getSELECTION().setFidset(parameter.getValue());
            // Only the first featureid is used; later featureid parameters are ignored.
            break;
        }
    }
}
