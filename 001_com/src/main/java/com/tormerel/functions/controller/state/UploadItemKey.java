/*
 * Identifies an uploaded layer item by layer type and layer info id, and serves as the map key
 * when upload layers are linked to or unlinked from a saved state. The layer-class constructors
 * fix the type and reject missing layer info. The persisted-item constructor rebuilds the key from
 * a stored Type_Upload_Item, so keys match between save and delete.
 */
package com.tormerel.functions.controller.state;

import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.beans.woupload_container.Type_Upload_Item;
import com.tormerel.comm.beans.woupload_container.Upload_Layer_Type_List;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.DynamicFeatureLayer;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.GroupLayer;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.RasterLayer;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/** Key identifying an uploaded layer item by its layer type and layer info id. */
public class UploadItemKey {
	private final Upload_Layer_Type_List layerType;
	private final Type_Layer_Info_Syn layerInfo;

	public UploadItemKey(GroupLayer groupLayer) {
		if (null == groupLayer) {
			throw new NullPointerException("groupLayer");
		} else if (null == groupLayer.getLayerInfo()) {
			throw new NullPointerException("layerInfo");
		}

		this.layerType = Upload_Layer_Type_List.FEATURE_GROUP;
		this.layerInfo = groupLayer.getLayerInfo();
	}

	public UploadItemKey(DynamicFeatureLayer featureLayer) {
		if (featureLayer == null) {
			throw new NullPointerException("featureLayer");
		} else if (featureLayer.getLayerInfo() == null) {
			throw new NullPointerException("layerInfo");
		}

		this.layerType = Upload_Layer_Type_List.FEATURE;
		this.layerInfo = featureLayer.getLayerInfo();
	}

	public UploadItemKey(RasterLayer rasterLayer) {
		if (rasterLayer == null) {
			throw new NullPointerException("rasterLayer");
		} else if (rasterLayer.getLayerInfo() == null) {
			throw new NullPointerException("layerInfo");
		}

		this.layerType = Upload_Layer_Type_List.RASTER;
		this.layerInfo = rasterLayer.getLayerInfo();
	}

	/**
	 * Copies type and layer info as stored without a null check; a null layer info makes getId,
	 * getName, hashCode and equals throw a NullPointerException.
	 */
	public UploadItemKey(Type_Upload_Item persistedUploadItem) {
		if (persistedUploadItem == null) {
			throw new NullPointerException("persistedUploadItem");
		}

		this.layerType = persistedUploadItem.getLayer_Type();
		this.layerInfo = persistedUploadItem.getLayer_Info();
	}

	public String getId() {
		return this.layerInfo.getId();
	}

	public String getName() {
		return this.layerInfo.getName();
	}

	public Upload_Layer_Type_List getLayerType() {
		return this.layerType;
	}

	public Type_Layer_Info_Syn getLayerInfo() {
		return this.layerInfo;
	}

	/**
	 * Uses only the layer info id and the type, matching equals; two keys with the same id and
	 * type but different names are equal.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(this.layerInfo.getId())
				.append(this.layerType)
				.toHashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (null == obj) {
			return false;
		} else if (obj == this) {
			// Compares exact classes, so an instance of a subclass never equals an UploadItemKey.
			return true;
		} else if (obj.getClass() != this.getClass()) {
			return false;
		} else {
			return new EqualsBuilder()
					.append(this.layerInfo.getId(), ((UploadItemKey)obj).layerInfo.getId())
					.append(this.layerType, ((UploadItemKey)obj).layerType)
					.isEquals();
		}
	}
}
