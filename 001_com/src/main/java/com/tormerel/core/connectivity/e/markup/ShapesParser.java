/*
 * Converts a JSON array string from the client into Type_Gui5_Shape objects by binding each array
 * element through AJAXBBean, with one shared event handler and the RestContext instance. A blank
 * string gives a new empty list.
 */
package com.tormerel.core.connectivity.e.markup;

import com.esri.arcgis.server.json.JSONArray;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper class for {@link MarkupParser} that parses {@link Type_Gui5_Shape}s.
 */
class ShapesParser {

    private ShapesParser() {
    }

    public static List<Type_Gui5_Shape> parseShapes(final String jsonArray) {
        if (StringUtils.isBlank(jsonArray)) {
            return new ArrayList<>();
        }
        final BindEventHandler eventHandler = new BindEventHandler();
        final List<Type_Gui5_Shape> shapes = new ArrayList<>();
        // Any failure, in parsing the array or in binding one element, is logged as a warning and
        // stops the loop. Shapes bound before the failure are still returned, so a bad third
        // element yields the first two.
        try {
            final JSONArray shapeArray = new JSONArray(jsonArray);
            for (int i = 0; i < shapeArray.length(); i++) {
                final Type_Gui5_Shape shape = AJAXBBean
                        .bindJO(RestContext.getInstance(), eventHandler, Type_Gui5_Shape.class, shapeArray.getJSONObject(i));
                shapes.add(shape);
            }
        } catch (final Exception e) {
            /* just log and continue */
            ThrowableUtil.handleWarning(Logs.CLIENT, "Failed to parse client shapes", e);
        }
        return shapes;
    }
}
