/*
 * Turns a client request and a raster extract profile into a GET_EXTRACT_RASTER bean, which is
 * built once and reused as the rendered content. The CRS codes come from the shared base class,
 * the file format from the request, and the name, compression and world file flag from the
 * profile.
 */
package com.tormerel.functions.impl.extract;

import com.tormerel.comm.beans.extract.Export_Compression_List;
import com.tormerel.comm.beans.extract.GET_EXTRACT_RASTER;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTRACT_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.config.project.Export_Output_Rasterfiletype_List;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.impl.output.OutputTemplate;
import com.tormerel.functions.selection2.SelectionContainer;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

public class RasterExtract extends AbstractExtract {

	private double width;
	private double height;

	GET_EXTRACT_RASTER raster;

	public RasterExtract(GET_EXTRACT_Client request, AbstractExtractProfile extractProfile, SelectionContainer rsvResult) {
		super(request, extractProfile, rsvResult);
	}

	@Override
	protected Object createFileFormat(Request request, OutputTemplate outputTemplate) {
		return resolveRasterFileType((GET_EXTRACT_Client) request, (AbstractExtractProfile) outputTemplate);
	}

	protected Export_Output_Rasterfiletype_List resolveRasterFileType(GET_EXTRACT_Client request, AbstractExtractProfile outputTemplate) {
		String valueRequest = request.getExtractoutput().value();
		return Export_Output_Rasterfiletype_List.fromValue(valueRequest);
	}

	public GET_EXTRACT_RASTER buildRaster(LayerInfoProvider<?> layerInfoService) {
		// The first built bean is cached in raster, so later calls return the same object whatever
		// provider they pass.
		if (raster != null) {
			return raster;
		}

		GET_EXTRACT_RASTER extract = new GET_EXTRACT_RASTER();

		Pair<String, String> crsEpsgPair = getCrsEpsgPair();
		extract.setInput_Crs_Epsg(crsEpsgPair.getLeft());
		extract.setOutput_Crs_Epsg(crsEpsgPair.getRight());

		// outputFormat holds the constant name, so the comm enum's valueOf must know a constant
		// with the same name.
		extract.setFileformat(com.tormerel.comm.beans.extract.Export_Output_Rasterfiletype_List.valueOf(outputFormat));
		getExtractGeometry().configureRasterExtract(extract);

		// The cast requires that this job was created with a RasterExtractProfile.
		RasterExtractProfile rasterExtractProfile = (RasterExtractProfile) getElementType();
		// The name is the profile's localized profile name, or GeoTIFF when there is none.
		extract.setName(rasterExtractProfile.getEstimatedSize());
		// The name of the profile's compression type is mapped onto the comm compression enum
		// through fromValue.
		extract.setCompression(Export_Compression_List.fromValue(rasterExtractProfile.getCompression().getType().name()));
		extract.setExtractWorldfile(rasterExtractProfile.isCreateWorldfile());

		raster = extract;
		return raster;
	}

	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		sb.appendSuper(super.toString());
		sb.append("width", width);
		sb.append("height", height);
		return sb.toString();
	}

	@Override
	public Object renderContent(LayerInfoProvider layerInfoProvider) {
		return buildRaster(layerInfoProvider);
	}
}
