/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class GroupLayer extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IGroupLayer, com.esri.arcgis.carto.ILayer, com.esri.arcgis.carto.ICompositeLayer, com.esri.arcgis.carto.ICompositeLayer2, com.esri.arcgis.carto.ILayerEffects, com.esri.arcgis.carto.ILayerGeneralProperties, com.esri.arcgis.system.IPersistStream {

	public GroupLayer() throws java.io.IOException {
		super();
	}

	@Override
	public String ILayerGeneralProperties_getLayerDescription() {
		return (String) get("LayerDescription");
	}

	@Override
	public void add(Object p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		list("").add(p0);
	}

	@Override
	public void clear() {
		list("").clear();
	}

	@Override
	public short getBrightness() {
		return getShort("Brightness");
	}

	@Override
	public short getContrast() {
		return getShort("Contrast");
	}

	@Override
	public int getCount() {
		return list("").size();
	}

	@Override
	public com.esri.arcgis.carto.ILayer getLayer(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.carto.ILayer) item(list(""), p0);
	}

	@Override
	public double getMaximumScale() {
		return getDouble("MaximumScale");
	}

	@Override
	public double getMinimumScale() {
		return getDouble("MinimumScale");
	}

	@Override
	public String getName() {
		return (String) get("Name");
	}

	@Override
	public double getTransparency() {
		return getDouble("Transparency");
	}

	@Override
	public boolean isExpanded() {
		return getBoolean("Expanded");
	}

	@Override
	public boolean isVisible() {
		return getBoolean("Visible");
	}

	@Override
	public void setBrightness(short p0) {
		set("Brightness", p0);
	}

	@Override
	public void setContrast(short p0) {
		set("Contrast", p0);
	}

	@Override
	public void setLayerDescription(String p0) {
		set("LayerDescription", p0);
	}

	@Override
	public void setMaximumScale(double p0) {
		set("MaximumScale", p0);
	}

	@Override
	public void setMinimumScale(double p0) {
		set("MinimumScale", p0);
	}

	@Override
	public void setName(String p0) {
		set("Name", p0);
	}

	@Override
	public void setTransparency(double p0) {
		set("Transparency", p0);
	}

	@Override
	public void setVisible(boolean p0) {
		set("Visible", p0);
	}

	/** Save the layer, with copies of its layers as they are now, into the stream. */
	@Override
	public void save(com.esri.arcgis.system.IMemoryBlobStream stream, int clearDirty) {
		((com.esri.arcgis.system.MemoryBlobStream) stream).write(copy(this));
	}

	/** Load the layer saved into the stream, with copies of its layers. */
	@Override
	public void load(com.esri.arcgis.system.IMemoryBlobStream stream) {
		// This stub reads back an in-memory copy and casts the stream to its own MemoryBlobStream.
		// ArcObjects persists the layer as serialized bytes. The stub's save also ignores
		// clearDirty.
		setProperties(copy((GroupLayer) ((com.esri.arcgis.system.MemoryBlobStream) stream).read()));
	}

	private static GroupLayer copy(GroupLayer layer) {
		try {
			final GroupLayer copy = (GroupLayer) layer.copyProperties();
			final java.util.List<Object> layers = copy.list("");
			for (int i = 0; i < layers.size(); i++) {
				final Object child = layers.get(i);
				layers.set(i, child instanceof GroupLayer ? copy((GroupLayer) child)
						: child instanceof com.esri.arcgis.interop.ComObject ? ((com.esri.arcgis.interop.ComObject) child).copyProperties() : child);
			}
			return copy;
		} catch (com.esri.arcgis.interop.AutomationException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
