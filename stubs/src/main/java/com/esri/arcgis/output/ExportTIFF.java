/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.output;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class ExportTIFF extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.output.IExportTIFF, com.esri.arcgis.output.IExport, com.esri.arcgis.output.IExportImage, com.esri.arcgis.output.IWorldFileSettings, com.esri.arcgis.display.IOutputRasterSettings {

	public ExportTIFF() throws java.io.IOException {
		super();
	}

	@Override
	public void cleanup() {
		invoked("cleanup");
	}

	@Override
	public void finishExporting() {
		invoked("finishExporting");
	}

	@Override
	public void setBackgroundColor(com.esri.arcgis.display.IColor p0) {
		set("BackgroundColor", p0);
	}

	@Override
	public void setCompressionType(int p0) {
		set("CompressionType", p0);
	}

	@Override
	public void setExportFileName(String p0) {
		set("ExportFileName", p0);
	}

	@Override
	public void setGeoTiff(boolean p0) {
		set("GeoTiff", p0);
	}

	@Override
	public void setMapExtent(com.esri.arcgis.geometry.IEnvelope p0) {
		set("MapExtent", p0);
	}

	@Override
	public void setOutputWorldFile(boolean p0) {
		set("OutputWorldFile", p0);
	}

	@Override
	public void setPixelBounds(com.esri.arcgis.geometry.IEnvelope p0) {
		set("PixelBounds", p0);
	}

	@Override
	public void setResampleRatio(int p0) {
		set("ResampleRatio", p0);
	}

	@Override
	public void setResolution(double p0) {
		set("Resolution", p0);
	}

	@Override
	public int startExporting() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		// Always throws in this stub, unlike ArcObjects, where this call starts the export.
		throw notAvailable("startExporting");
	}
}
