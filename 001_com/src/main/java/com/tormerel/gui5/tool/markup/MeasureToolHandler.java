/*
 * Turns the markup tool into a measuring tool. The base still creates the response and attaches
 * the named beans; then the project's line, area and point measure configs become checked-state
 * and 3D flags on a Type_Gui5_Toolmeasure. Both execute and the erased createToolmarkup override
 * lead into the typed overload, and the factory overrides make the base create measure beans, so
 * the casts on either side hold for a query built by prepare. 3D flags are set only when the
 * product level is not basic, some config asks for 3D and the project has a valid terrain
 * description.
 */
package com.tormerel.gui5.tool.markup;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolmarkup;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolmeasure;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolmarkup;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolmeasure;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.project.TOOL_MEASURE_AREA_Config;
import com.tormerel.core.config.project.TOOL_MEASURE_LINE_Config;
import com.tormerel.core.config.project.TOOL_MEASURE_POINT_Config;
import com.tormerel.functions.impl.terrain.layer.TerrainDescription;
import com.tormerel.gui5.CheckedStates;
import com.tormerel.gui5.Gui5Page;

import java.util.List;

public class MeasureToolHandler extends AbstractMarkupToolHandler {

    protected Type_Gui5_Get_Toolmeasure newGetToolmeasure() {
        return new Type_Gui5_Get_Toolmeasure();
    }

    protected Type_Gui5_Toolmeasure newToolmeasure() {
        return new Type_Gui5_Toolmeasure();
    }

    public Type_Gui5_Toolmeasure createToolmarkup(Gui5Page page, Type_Gui5_Get_Toolmeasure measure, List<Type_Gui5_Named_Bean> namedBeans) {
        // super is a direct call, so this does not loop back into the erased override below; the
        // base calls newToolmarkup, which here returns a Type_Gui5_Toolmeasure, so the cast
        // succeeds.
        Type_Gui5_Toolmeasure toolmeasure = (Type_Gui5_Toolmeasure) super.createToolmarkup(page, measure, namedBeans);
        ProjectSession session = ProjectSession.getCurrent();

        /*
         * Measure Line Config
         */
        TOOL_MEASURE_LINE_Config measureLineConfig = session.getProject().getConfig(TOOL_MEASURE_LINE_Config.class);
        // A missing line config leaves every line flag at the bean's default rather than forcing
        // it off.
        if (measureLineConfig != null) {
            toolmeasure.setShow_Overall_Length(CheckedStates.toCheckedState(measureLineConfig.isShow_Overall_Length()));
            toolmeasure.setShow_Line_Segments(CheckedStates.toCheckedState(measureLineConfig.isShow_Segments()));
            toolmeasure.setShow_Line_Vertices(CheckedStates.toCheckedState(measureLineConfig.isShow_Vertices()));
            // Subtotal visibility is sent only when subtotal calculation is enabled; otherwise
            // Subtotal_Active is ignored.
            if (measureLineConfig.isUse_Subtotal_Calc()) {
                toolmeasure.setShow_Subtotals(CheckedStates.toCheckedState(measureLineConfig.isSubtotal_Active()));
            }
        }

        /*
         * Measure Area Config
         */
        TOOL_MEASURE_AREA_Config measureAreaConfig = session.getProject().getConfig(TOOL_MEASURE_AREA_Config.class);
        // As with lines, a missing area config leaves the area flags unset.
        if (measureAreaConfig != null) {
            toolmeasure.setShow_Area_Segments(CheckedStates.toCheckedState(measureAreaConfig.isShow_Segments()));
            toolmeasure.setShow_Area_Vertices(CheckedStates.toCheckedState(measureAreaConfig.isShow_Vertices()));
        }

        /*
         * 3D Measure Config
         */
        if (session.getProject().getProductLevels() != Product_Level_List.WEB_OFFICE___BASIC) {
            // This block is skipped, leaving all 3D flags unset, when the product level is exactly
            // WEB_OFFICE___BASIC (compared by reference). is3DAvailable becomes true if any one of
            // the three configs enables 3D measuring; for example, only the line config having
            // Measure_3D set is enough to reach the terrain check.
            TOOL_MEASURE_POINT_Config measure3DConfig = session.getProject().getConfig(TOOL_MEASURE_POINT_Config.class);

            boolean is3DAvailable = false;
            if ((measure3DConfig != null) && measure3DConfig.isMeasure_3D()) {
                is3DAvailable = true;
            }
            if ((measureLineConfig != null) && measureLineConfig.isMeasure_3D()) {
                is3DAvailable = true;
            }
            if ((measureAreaConfig != null) && measureAreaConfig.isMeasure_3D()) {
                is3DAvailable = true;
            }

            if (is3DAvailable) {
                // check if 3D is by Terrain Description
                TerrainDescription terrainDesc = session.getProject().getTerrainDescription();
                if ((terrainDesc != null) && terrainDesc.isValid()) {

                    if ((measure3DConfig != null) && measure3DConfig.isMeasure_3D()) {
                        toolmeasure.setIs_3D_Enabled_Point(Boolean.TRUE);
                    }
                    if ((measureLineConfig != null) && measureLineConfig.isMeasure_3D()) {
                        toolmeasure.setIs_3D_Enabled_Polyline(Boolean.TRUE);
                    }
                    if ((measureAreaConfig != null) && measureAreaConfig.isMeasure_3D()) {
                        toolmeasure.setIs_3D_Enabled_Polygon(Boolean.TRUE);
                    }
                }
            }
        }

        return toolmeasure;
    }

    // Routes the generic markup request to the measure-specific variant
    @Override
    public Type_Gui5_Toolmarkup createToolmarkup(Gui5Page page, Type_Gui5_Get_Toolmarkup request, List namedBeans) {
        // A request that is not a Type_Gui5_Get_Toolmeasure fails this cast with a
        // ClassCastException.
        return createToolmarkup(page, (Type_Gui5_Get_Toolmeasure) request, namedBeans);
    }

    @Override
    protected Type_Gui5_Toolmarkup newToolmarkup() {
        // Returning the measure bean here is what makes the cast in the typed overload succeed.
        return newToolmeasure();
    }

    @Override
    protected Type_Gui5_Get_Toolmarkup newQuery() {
        return newGetToolmeasure();
    }

    @Override
    public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr qr, List namedBeans) {
        // Unlike the base execute, this casts straight to the measure request, so the same type
        // rule applies to every query passed in.
        return createToolmarkup(page, (Type_Gui5_Get_Toolmeasure) qr, namedBeans);
    }
}
