/*
 * Joins TokenPolicy with RenderableLayer and adds the server type and a scale range; getScaleRange
 * is declared abstract here, so every concrete implementer must provide it.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.measure.ScaleRange;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenPolicy;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;

public interface ServerLayer<T extends ServiceMarker> extends TokenPolicy, RenderableLayer<T> {

    Enum_Server getServerType();

    ScaleRange<Double> getScaleRange();

}
