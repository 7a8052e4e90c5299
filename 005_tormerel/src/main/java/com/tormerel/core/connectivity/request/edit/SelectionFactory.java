/*
 * Static helpers that turn connectivity parameters into parts of edit requests:
 * semicolon-separated URL lists, keyname/keyvalue parameter pairs, a field selection with a
 * default geometry type, and a feature id set on an edit request's selection.
 */
package com.tormerel.core.connectivity.request.edit;

import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.core.connectivity.ConnectivityParams;
import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.connectivity.request.FieldSelectionFactory;
import com.tormerel.core.connectivity.request.SelectionMode;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SelectionFactory {
    private static final String HASH = "#";

    private SelectionFactory() {
    }

    /**
     * Returns an empty list for null, empty or whitespace-only input. A single trailing separator
     * ends the list rather than adding an item, but blank items before it survive: "x;;" becomes
     * "x;;#", splits into x, a blank and the placeholder, and ends as [x, ""]. Every item, the
     * placeholder included, passes through TextUtil.fromUrl.
     */
    public static List<String> splitUrlList(String stringList) {
        final List<String> itemList = new ArrayList<String>();
        if (StringUtils.isBlank(stringList)) {
            return itemList;
        }
        // if the string ends with the separator, append a placeholder so that split keeps the blank items before it
        String text = new String(stringList);
        boolean appended = false;
        if (text.endsWith(";")) {
            text += HASH;
            appended = true;
        }
        final String[] itemArray = text.split(";");
        for (String item : itemArray) {
            itemList.add(TextUtil.fromUrl(item));
        }
        if (appended) {
            // remove the placeholder item again
            itemList.remove(itemList.size() - 1);
        }
        return itemList;
    }

    /**
     * Collect the parameters given as consecutive keyname/keyvalue pairs.
     */
    public static List<PARAMETER_Client> toParameterList(ConnectivityParams params) {
        final List<PARAMETER_Client> parameters = new ArrayList<PARAMETER_Client>();
        // A keyvalue without a keyname directly before it is ignored, as is every other parameter.
        // Example: keyname=a, keyvalue=1, other=x, keyname=b, keyvalue=2 yields two parameters,
        // a=1 and b=2.
        for (int i = 0; i < params.size(); i++) {
            NameValuePair2 parameter = params.get(i);
            if ("keyname".equals(parameter.getName())) {
                if (i >= params.size() - 1) {
                    throw ThrowableUtil.createException("keyname can not be the last parameter in a request", null);
                }
                // get the value parameter
                NameValuePair2 valueParameter = params.get(i + 1);
                if (!"keyvalue".equals(valueParameter.getName())) {
                    throw ThrowableUtil.createException("keyname must always be followed by a keyvalue parameter", null);
                }
                PARAMETER_Client parameterClient = new PARAMETER_Client();
                parameterClient.setName(parameter.getValue());
                parameterClient.setValue(valueParameter.getValue());
                parameters.add(parameterClient);
                // Skip the keyvalue just consumed so it is not examined again as a parameter of
                // its own.
                i++;
            }
        }
        return parameters;
    }

    /**
     * Returns null when no field selection can be built. The geometry type only fills a missing
     * type on an existing geometry and never replaces one; with a null type the selection is
     * returned as built.
     */
    public static SELECTION_Client selectionWithGeometryType(ConnectivityParams params, Geometry_Type_List geometryType) {
        SELECTION_Client selection = FieldSelectionFactory.createSelection(params, SelectionMode.MODE_ALL);
        if (selection == null) {
            return null;
        }
        if (geometryType != null && selection.getGEOMETRY() != null) {
            GEOMETRY geometry = selection.getGEOMETRY();
            if (geometry.getType() == null) {
                geometry.setType(geometryType);
            }
        }
        return selection;
    }

    /**
     * Only the first featureid parameter counts. It becomes the fidset of the edit's selection,
     * and an empty selection is created when none is set. A null params leaves edit untouched.
     */
    public static void applyFeatureId(ConnectivityParams params, Edit_Request edit) {
        if (params == null) { return; }
        for (NameValuePair2 param : params) {
            if ("featureid".equals(param.getName())) {
                if (edit.getSELECTION() == null) {
                    edit.setSELECTION(new SELECTION_Client());
                }
                edit.getSELECTION().setFidset(param.getValue());
                break;
            }
        }
    }
}
