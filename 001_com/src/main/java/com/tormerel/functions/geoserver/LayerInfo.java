package com.tormerel.functions.geoserver;

import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.util.Identifiable;
import com.tormerel.functions.geoserver.entity.ServiceType;

/**
 * What the table of contents and the tables know of any layer: its id, name, type and the id of
 * its configuration. Every {@link Layer2} is one.
 */
public interface LayerInfo<T extends ServiceType> extends Identifiable {

	String getName();

	Layer_Type_List getType();

	/**
	 * The id of the layer's configuration, kept apart from the layer's own identifier given by
	 * getIdentifier.
	 */
	String getConfigID();
}
