/*
 * Assembles a SELECTION_Client in stages: base fields first, then geometry and fidset as the
 * SelectionMode flags allow, then a final emptiness check. Each stage rescans the full list and
 * writes to the one shared selection bean. Callers get null both for a null list and for a list
 * that set none of the six fields the check inspects, so a non-null result always carries at least
 * one value.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public final class SelectionBuilder {

    private SelectionBuilder() {
    }

    /**
     * Once the list is non-null the mode must be non-null too, since its flags are read directly.
     */
    public static SELECTION_Client buildSelection(ParameterList parameterList, SelectionMode mode) {
        if (parameterList == null) {
            return null;
        }
        SELECTION_Client selection = buildBaseSelection(parameterList);
        if (mode.usesGeometry()) {
            applyGeometry(parameterList, selection);
        }
        if (mode.usesFidset()) {
            applyFidset(parameterList, selection);
        }
        if (isEmptySelection(selection)) {
            return null;
        }
        return selection;
    }

    private static SELECTION_Client buildBaseSelection(ParameterList parameterList) {
        SELECTION_Client client = new SELECTION_Client();
        for (Parameter2 parameter : parameterList) {
            if ("selection_type".equals(parameter.getName())) {
                client.setSelection_Type(Selection_Type_List.fromValue(parameter.getValue()));
            } else if ("layerid".equals(parameter.getName())) {
                client.setLayerid(parameter.getValue());
            } else if ("multilayer_select".equals(parameter.getName())) {
                client.setMulitlayer_Select(Boolean.valueOf(parameter.getValue()));
            }
        }
        return client;
    }

    private static void applyGeometry(ParameterList parameterList, SELECTION_Client selection) {
        // Geometry is created lazily so that a list without geometry or type entries leaves
        // GEOMETRY null, which the emptiness check relies on.
        GEOMETRY geometry = null;
        for (Parameter2 parameter : parameterList) {
            if ("geometry".equals(parameter.getName())) {
                if (geometry == null) {
                    geometry = new GEOMETRY();
                }
                geometry.setGeometry(parameter.getValue());
            } else if ("type".equals(parameter.getName())) {
                // The type value ExtEdit is a flag on the selection rather than a geometry type,
                // so it never reaches Geometry_Type_List.fromValue and on its own creates no
                // GEOMETRY.
                if ("ExtEdit".equals(parameter.getValue())) {
                    selection.setExtEdit(Boolean.TRUE);
                } else {
                    if (geometry == null) {
                        geometry = new GEOMETRY();
                    }
                    geometry.setType(Geometry_Type_List.fromValue(parameter.getValue()));
                }
            }
        }
        selection.setGEOMETRY(geometry);
    }

    /**
     * Only the first fidset is used; the early return ignores later duplicates, unlike the other
     * fields, where the last one wins.
     */
    private static void applyFidset(ParameterList parameterList, SELECTION_Client selection) {
        for (Parameter2 parameter : parameterList) {
            if ("fidset".equals(parameter.getName())) {
                selection.setFidset(parameter.getValue());
                return;
            }
        }
    }

    /**
     * A Boolean false still counts as set, so multilayer_select=false on its own keeps the
     * selection from being dropped.
     */
    private static boolean isEmptySelection(SELECTION_Client selection) {
        if (selection.getFidset() != null) {
            return false;
        }
        if (selection.isMulitlayer_Select() != null) {
                return false;
            }
        if (selection.getGEOMETRY() != null) {
                return false;
            }
        if (selection.getSelection_Type() != null) {
                return false;
            }
        if (selection.getLayerid() != null) {
                return false;
            }
        if (selection.isExtEdit() != null) {
            return false;
        }
        return true;
    }
}
