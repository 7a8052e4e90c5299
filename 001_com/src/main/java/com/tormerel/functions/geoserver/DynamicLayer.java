/*
 * A service layer whose getSubLayers2 is narrowed to dynamic layers. It adds a symbol layer,
 * dynamic info, a LayerPosition style, a visibility setter and a flipped flag.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.upload.LayerPosition;

import java.util.List;

/**
 * Representation of a dynamic layer.
 */

public interface DynamicLayer<T extends ServiceType> extends ServiceLayer2<T> {

	@Override
	List<? extends DynamicLayer<T>> getSubLayers2();

	LayerType2 getSymbolLayer();

	Type_Dynamic_Layer_Syn getDynamicInfo();

	LayerPosition getDynamicStyle();

	void setVisible( boolean newValue );

	boolean isFlipped( );

}
