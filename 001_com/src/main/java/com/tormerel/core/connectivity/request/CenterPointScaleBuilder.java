/*
 * Builds center-point-and-scale request beans from a ParameterList in three shapes: a single view,
 * a multi-page view with page index pairs, and a list of views sharing one scale. Each public
 * method scans the whole list once, matching parameter names exactly, and then assembles or
 * validates the result; unmatched names are ignored. Only the single-view builder tolerates
 * missing values, through the two private parse helpers; the other two pass raw text straight to
 * Double.valueOf or Integer.valueOf.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_MULTI_Client;
import com.tormerel.comm.beans.wocomm_cs.Page_Index;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.collections.CollectionUtils;

public class CenterPointScaleBuilder {

    private CenterPointScaleBuilder() {
    }

    /**
     * Any of the seven recognised names may be absent, which leaves that field unset; a later
     * duplicate overwrites an earlier one.
     */
    public static CENTERPOINT_SCALE_Client buildCenterPointScale(ParameterList parameterList) {
        CENTERPOINT_SCALE_Client centerPointScale = new CENTERPOINT_SCALE_Client();
        for (Parameter2 parameter : parameterList) {
            if ("x".equals(parameter.getName())) {
                centerPointScale.setX(parseDoubleOrNull(parameter.getValue()));
            } else if ("y".equals(parameter.getName())) {
                centerPointScale.setY(parseDoubleOrNull(parameter.getValue()));
            } else if ("scale".equals(parameter.getName())) {
                centerPointScale.setScale(parseDoubleOrNull(parameter.getValue()));
                // Supplying scale, even as "undefined", marks the scale as user-chosen, because
                // the flag is set whether or not parsing produced null.
                centerPointScale.setIs_User_Scale(Boolean.TRUE);
            } else if ("rotation".equals(parameter.getName())) {
                centerPointScale.setRotation(parseDoubleOrNull(parameter.getValue()));
            } else if ("lat".equals(parameter.getName())) {
                centerPointScale.setLat(parseDoubleOrNull(parameter.getValue()));
            } else if ("lon".equals(parameter.getName())) {
                centerPointScale.setLon(parseDoubleOrNull(parameter.getValue()));
            } else if ("geo_tf".equals(parameter.getName())) {
                centerPointScale.setGeo_Tf(parseIntegerOrNull(parameter.getValue()));
            }
        }
        return centerPointScale;
    }

    /**
     * Maps void input and the literal "undefined" to null so that unset client values don't raise;
     * any other non-numeric text still throws NumberFormatException from Double.valueOf.
     */
    private static Double parseDoubleOrNull(String parameterValue) {
        return (Objects.isVoid(parameterValue) || "undefined".equals(parameterValue))
                ? null
                : Double.valueOf(parameterValue);
    }

    private static Integer parseIntegerOrNull(String parameterValue) {
        return (Objects.isVoid(parameterValue) || "undefined".equals(parameterValue))
                ? null
                : Integer.valueOf(parameterValue);
    }

    /**
     * Unlike the single-view builder, values are parsed without null guards, so a non-numeric x,
     * y, scale, rotation or overlap throws NumberFormatException.
     */
    public static CENTERPOINT_SCALE_MULTI_Client buildCenterPointScaleMulti(ParameterList parameterList) {
        CENTERPOINT_SCALE_MULTI_Client cjpsm = new CENTERPOINT_SCALE_MULTI_Client();
        String[] x_indices = null;
        String[] y_indices = null;
        double scale = 0.0;
        double rotation = 0.0;
        int overlap = 0;
        for (Parameter2 parameter : parameterList) {
            if ("x".equals(parameter.getName())) {
                cjpsm.setX(Double.valueOf(parameter.getValue()));
            } else if ("y".equals(parameter.getName())) {
                cjpsm.setY(Double.valueOf(parameter.getValue()));
            } else if ("x_index".equals(parameter.getName())) {
                x_indices = parameter.getValue().split(";");
            } else if ("y_index".equals(parameter.getName())) {
                y_indices = parameter.getValue().split(";");
            } else if ("scale".equals(parameter.getName())) {
                scale = Double.valueOf(parameter.getValue());
            } else if ("rotation".equals(parameter.getName())) {
                rotation = Double.valueOf(parameter.getValue());
            } else if ("overlap".equals(parameter.getName())) {
                overlap = Integer.valueOf(parameter.getValue());
            }
        }
        // A zero or absent scale leaves scale, rotation, overlap and page indices all unset, so
        // the returned bean carries at most x and y.
        if (scale != 0) {
            cjpsm.setScale(scale);
            cjpsm.setRotation(rotation);
            cjpsm.setOverlap(overlap);
            // Indices are paired by position, so both lists need equal, non-zero length; for
            // example x_index "0;1" with y_index "2;3" adds pages (0,2) and (1,3), while "0;1"
            // with "2" adds none.
            if ((x_indices != null) && (y_indices != null) && (x_indices.length == y_indices.length) && (x_indices.length > 0) && (y_indices.length > 0)) {
                for (int i = 0; i < x_indices.length; i++) {
                    Page_Index pi = new Page_Index();
                    pi.setX_Index(Integer.valueOf(x_indices[i]));
                    pi.setY_Index(Integer.valueOf(y_indices[i]));
                    cjpsm.getPAGE_INDICES().add(pi);
                }
            }
        }
        return cjpsm;
    }

    /**
     * Produces one CENTERPOINT_SCALE_Client per position across the three semicolon-separated
     * lists, all sharing the single scale, which stays 0.0 if not given.
     */
    public static Collection<CENTERPOINT_SCALE_Client> buildCenterPointScaleList(ParameterList parameterList) {
        Collection<CENTERPOINT_SCALE_Client> res = new ArrayList<>();
        double scale = 0.0;
        Collection<Double> x_s = null;
        Collection<Double> y_s = null;
        Collection<Double> rotations = null;
        for (Parameter2 parameter : parameterList) {
            if ("centerpoints_x".equals(parameter.getName())) {
                x_s = PointColl.processDoubleCsvString(parameter.getValue(), ";");
            } else if ("centerpoints_y".equals(parameter.getName())) {
                y_s = PointColl.processDoubleCsvString(parameter.getValue(), ";");
            } else if ("centerpoints_rotation".equals(parameter.getName())) {
                rotations = PointColl.processDoubleCsvString(parameter.getValue(), ";");
            } else if ("scale".equals(parameter.getName())) {
                scale = Double.valueOf(parameter.getValue());
            }
        }
        // All three lists must be non-empty and of equal size, otherwise the result is an empty
        // list rather than a partial one; this equal-size check is what lets the loop advance
        // yIter and rotIter without their own hasNext checks.
        if (CollectionUtils.isNotEmpty(x_s) && CollectionUtils.isNotEmpty(y_s) && CollectionUtils.isNotEmpty(rotations) && (x_s.size() == y_s.size()) && (y_s.size() == rotations.size())) {
            Iterator<Double> xIter = x_s.iterator();
            Iterator<Double> yIter = y_s.iterator();
            Iterator<Double> rotIter = rotations.iterator();
            while (xIter.hasNext()) {
                double x = xIter.next();
                double y = yIter.next();
                double rot = rotIter.next();
                CENTERPOINT_SCALE_Client centerpointScale = new CENTERPOINT_SCALE_Client();
                centerpointScale.setX(x);
                centerpointScale.setY(y);
                centerpointScale.setRotation(rot);
                centerpointScale.setScale(scale);
                res.add(centerpointScale);
            }
        }
        return res;
    }

}
