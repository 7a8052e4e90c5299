/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.interop.ComObject;
import com.esri.arcgis.system.IName;

/** A dataset of a workspace that holds feature classes. */
public class FeatureDataset extends ComObject implements IFeatureDataset, IGeoDataset, IGeoDatasetSchemaEdit {

	private final Workspace workspace;
	private final String name;
	private ISpatialReference spatialReference;
	private final Map<String, FeatureClass> classes = new LinkedHashMap<>();

	FeatureDataset(Workspace workspace, String name, ISpatialReference spatialReference) {
		this.workspace = workspace;
		this.name = name;
		this.spatialReference = spatialReference;
	}

	synchronized Object find(String className) {
		for (Map.Entry<String, FeatureClass> e : classes.entrySet()) {
			if (e.getKey().equalsIgnoreCase(className)) {
				return e.getValue();
			}
		}
		return null;
	}

	synchronized void add(FeatureClass fc) {
		classes.put(fc.getName(), fc);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getType() {
		return esriDatasetType.esriDTFeatureDataset;
	}

	@Override
	public IName getFullName() throws IOException {
		return Names.ofDataset(workspace, name, 0);
	}

	@Override
	public IWorkspace getWorkspace() {
		return workspace;
	}

	@Override
	public synchronized IEnumDataset getSubsets() {
		return new EnumDataset(new ArrayList<>(classes.values()));
	}

	@Override
	public synchronized ISpatialReference getSpatialReference() {
		return spatialReference;
	}

	@Override
	public boolean isCanAlterSpatialReference() {
		return true;
	}

	/** Set the spatial reference of the dataset and of its classes (their coordinates stay). */
	@Override
	public synchronized void alterSpatialReference(ISpatialReference spatialReference) throws IOException {
		this.spatialReference = spatialReference;
		for (FeatureClass fc : classes.values()) {
			fc.alterSpatialReference(spatialReference);
		}
	}

	/** @return the extent of all features of its classes */
	@Override
	public synchronized IEnvelope getExtent() throws IOException {
		com.esri.arcgis.geometry.Envelope extent = new com.esri.arcgis.geometry.Envelope();
		for (FeatureClass fc : classes.values()) {
			IEnvelope e = fc.getExtent();
			if (!e.isEmpty()) {
				extent.putCoords(extent.isEmpty() ? e.getXMin() : Math.min(extent.getXMin(), e.getXMin()),
						extent.isEmpty() ? e.getYMin() : Math.min(extent.getYMin(), e.getYMin()),
						extent.isEmpty() ? e.getXMax() : Math.max(extent.getXMax(), e.getXMax()),
						extent.isEmpty() ? e.getYMax() : Math.max(extent.getYMax(), e.getYMax()));
			}
		}
		extent.setSpatialReferenceByRef(spatialReference);
		return extent;
	}

	@Override
	public String toString() {
		return name;
	}
}
