/*
 * A copyable entity describing a sublayer: its identifier, a short layer order, a visible scale
 * range, drawing info and child items. getIdentifier is redeclared with @Override from a
 * supertype.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.esri.Type_Drawing_Info;
import com.tormerel.comm.measure.ScaleRange;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.Entity;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;

import java.util.List;

public interface SubLayer<T extends ServiceMarker> extends Copyable, Entity {

    @Override
    String getIdentifier();

    /**
     * The order is a short, so it is limited to the range -32768 to 32767.
     */
    short getLayerOrder();

    ScaleRange<Double> getVisibleScaleRange();

    Type_Drawing_Info getDrawingInfo();

    List<? extends Item> getChildren();

}
