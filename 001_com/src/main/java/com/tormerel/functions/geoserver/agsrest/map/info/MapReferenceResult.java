package com.tormerel.functions.geoserver.agsrest.map.info;

import com.tormerel.comm.beans.ssc.Type_Dataframe_Reference;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Reference;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map document that the server extension assembled for an output job (map assembly): the
 * document reference that later print, ePaper and extract requests send back, and the layer tree
 * of each of its data frames, by which the layers of the job are found in the document.
 */
public class MapReferenceResult implements LayerInfoProvider<LocalServiceType> {

	// ******************************************************
	// Variables
	private final Type_Map_Reference mapReference;

	// ******************************************************
	// Construction
	public MapReferenceResult(final Type_Map_Reference mapReference) {
		// May be null. Every lookup then finds nothing.
		this.mapReference = mapReference;
	}

	// ******************************************************
	// Accessors
	public Type_Map_Reference getMapReference() {
		return this.mapReference;
	}

	/**
	 * Lists the layer infos of one service within the data frame named by context: the layers
	 * below the top level entry whose key (syn id) or name is the service, or every top level
	 * entry of the data frame when no service is given. Empty when the data frame or the service
	 * is not part of the assembled document.
	 */
	@Override
	public List<Type_Layer_Info_Syn> listLayerInfos(final String context, final String service) {
		// The result is a new list each time, so callers may modify it without touching the
		// document.
		final Type_Dataframe_Reference dataframe = findDataframe(context);
		if (dataframe == null) {
			return Collections.emptyList();
		}
		if (service == null) {
			return new ArrayList<Type_Layer_Info_Syn>(dataframe.getLayers());
		}
		for (Type_Layer_Info_Syn root : dataframe.getLayers()) {
			// Only top level entries are matched. A service is never searched for deeper in the
			// tree.
			if (service.equals(root.getSyn_Id()) || service.equals(root.getName())) {
				return new ArrayList<Type_Layer_Info_Syn>(root.getLayers());
			}
		}
		return Collections.emptyList();
	}

	/**
	 * Resolves the title that the layer with the given key (syn id) carries in the data frame
	 * named by context; null when the layer is not part of the assembled document.
	 */
	@Override
	public String resolveTitle(final String context, final String layer) {
		final Type_Dataframe_Reference dataframe = findDataframe(context);
		if (dataframe == null || layer == null) {
			return null;
		}
		// Searched through the whole tree, not just the service level.
		final Type_Layer_Info_Syn info = findLayer(dataframe.getLayers(), layer);
		return info != null ? info.getName() : null;
	}

	// ******************************************************
	// Misc
	private Type_Dataframe_Reference findDataframe(final String name) {
		if (this.mapReference == null) {
			return null;
		}
		for (Type_Dataframe_Reference dataframe : this.mapReference.getDataframe_References()) {
			// A null name matches the first data frame of the document.
			if (name == null || name.equals(dataframe.getName())) {
				return dataframe;
			}
		}
		return null;
	}

	/**
	 * Depth-first in document order. A parent is checked before its children, and the first match
	 * wins. The key must not be null.
	 */
	private static Type_Layer_Info_Syn findLayer(final List<Type_Layer_Info_Syn> layers, final String key) {
		for (Type_Layer_Info_Syn info : layers) {
			if (key.equals(info.getSyn_Id())) {
				return info;
			}
			final Type_Layer_Info_Syn child = findLayer(info.getLayers(), key);
			if (child != null) {
				return child;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return "map reference (" + (this.mapReference != null ? this.mapReference.getMxd() : null) + ")";
	}
}
