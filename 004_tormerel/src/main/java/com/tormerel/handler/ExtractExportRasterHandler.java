/*
 * Exports a raster fragment as a GeoTIFF through the export machinery of BaseExportHandler, then
 * packs the result into a zip under the configured extract directory. renderExport passes the
 * request to exportRaster, which builds a RasterFragmentLayer, converts the requested
 * geotransformations and calls exportMap. It then zips the image with an optional world file and
 * fills href, extent and scale on the returned export response. Unsupported formats and missing
 * configuration end in the context's unchecked ERROR_HANDLER exception.
 */
package com.tormerel.handler;

import com.esri.arcgis.geometry.IGeoTransformation;
import com.tormerel.comm.beans.esri.Type_Map_Options;
import com.tormerel.comm.beans.extract.Export_Output_Rasterfiletype_List;
import com.tormerel.comm.beans.maps.Type_Response_Export;
import com.tormerel.comm.beans.ssc.Type_Export_Options_Syn;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Extract_Export_Raster;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Extract_Export_Raster;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc_Export;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.e.geoprocessing.RasterFragmentLayer;
import com.tormerel.log.ELogCode;
import com.tormerel.f.transform.FileOperations;
import com.tormerel.f.transform.SpatialReferenceUtil;

import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class ExtractExportRasterHandler extends BaseExportHandler {

  protected ExtractExportRasterHandler(Type_Subrequest_Extract_Export_Raster request,
      ISoeContext context) {
    super(request, context);
  }

  @Override
  protected final HandlerAction getType() {
    return HandlerAction.EXTRACT_EXPORT_RASTER;
  }

  /**
   * Returns an export response whose href, extent and scale are set only when exportMap produced a
   * file whose name ends with the image format. Otherwise those fields stay unset.
   */
  private Type_Response_Export exportRaster(Type_Subrequest_Extract_Export_Raster rasterRequest) {
  	Type_Response_Export exportResponse = new Type_Response_Export();
  	
    RasterFragmentLayer rasterLayer = null;
    try {
      // construct raster layer
      rasterLayer =
          new RasterFragmentLayer(rasterRequest.getMap_Fragment_Raster(), getContext());
      Type_Export_Options_Syn exportOptions = rasterRequest.getExportOptions();
      Type_Map_Options mapOptions = rasterRequest.getMapOptions();
      List<IGeoTransformation> geoTransformations = new ArrayList<IGeoTransformation>();
      if (!rasterRequest.getTransformations().isEmpty()) {
        for (Type_Geotransformation_Syn syn : rasterRequest.getTransformations()) {
          // Requested transformations that SpatialReferenceUtil cannot resolve come back null and
          // are skipped, so the list can be shorter than the request's.
          IGeoTransformation transformation = SpatialReferenceUtil.toGeoTransformation(syn, getContext());
          if (transformation != null) {
            geoTransformations.add(transformation);
          }
        }
      }

      // geotiff export
      Export_Output_Rasterfiletype_List exportFormat =
          rasterRequest.getExportOptions().getExtractFormat();
      switch (exportFormat) {
        case GEOTIFF:
        	EImageFormat imageFormat = EImageFormat.TIFF;
        	// The request's own export options object is changed here so that exportMap is asked
        	// for a georeferenced image.
        	exportOptions.setCreateGeoImage(true);
          Path outputPath =
              exportMap(rasterLayer, exportOptions, mapOptions, geoTransformations, imageFormat, false);
          // no output path available => no export performed
          if (outputPath == null) {
            // A null path ends the switch without setting href, and the empty response is still
            // returned.
            break;
          }

          // construct output paths
          String resultPath = getContext().getSoePropertyValue(ESoeProperty.EXTRACTEXPORTPATH);
          if (resultPath == null || resultPath.trim().isEmpty()) {
            throw new IllegalArgumentException("EXTRACTEXPORTPATH is empty");
          }
          String resultUrl = getContext().getSoePropertyValue(ESoeProperty.EXTRACTEXPORTURL);
          if (resultUrl == null || resultUrl.trim().isEmpty()) {
            throw new IllegalArgumentException("EXTRACTEXPORTURL is empty");
          }
          // A trailing slash is added so later resolve calls append the archive name instead of
          // replacing the last path segment.
          URI url = new URI(resultUrl + (resultUrl.endsWith("/") ? "" : "/"));
          String exportFileName = outputPath.getFileName().toString();

          // only an export file with the image file format is archived
          if (exportFileName.endsWith(imageFormat.getFileFormat())) {
          	// The minus one drops the dot before the extension. For example, if getFileFormat()
          	// yields tif, then map.tif gives indexOf 4 and the base name map.
          	String imageFileName = exportFileName.substring(0, exportFileName.indexOf(imageFormat.getFileFormat()) - 1);
          	String archiveFileName = imageFileName + ".zip";
          	// The archive is written into EXTRACTEXPORTPATH rather than beside the export output,
          	// and it is served under the same name below EXTRACTEXPORTURL.
          	Path archivePathLocal = Paths.get(resultPath).resolve(archiveFileName);
          	URI archivePathUrl = url.resolve(archiveFileName);
          	String archiveWorldFile = null; 
          	// The null check is needed because isCreateWorldfile returns a Boolean, and unboxing
          	// null would throw. When the flag is not true, archiveWorldFile is passed on as null.
          	if (exportOptions.isCreateWorldfile() != null && exportOptions.isCreateWorldfile()  ) {
          		archiveWorldFile = imageFileName + "." + imageFormat.getWorldFileFormat();
          	}
          	// copy all relevant export result files to a single archive
	          try {
	        		FileOperations.zipFiles(outputPath.getParent(), archivePathLocal, exportFileName, archiveWorldFile);
	        		
	        		// result is an archive file
	  					exportResponse.setHref(archivePathUrl.toString());
	  					exportResponse.setExtent(mapOptions.getExtent());
	  					exportResponse.setScale(mapOptions.getScale());
						} catch (Exception e) {
							// The outer catch catches this exception and wraps it again as
							// ERROR_HANDLER, with this one as its cause.
							throw getContext().getUncheckedException(e, ELogCode.ERROR_FILE, "failed to create result archive for GET_EXTRACT_EXPORT_RASTER request (exportResultPath: " + outputPath.getParent().toString() + ", archivePathLocal: " + archivePathLocal.toString() + ")");
						}
          }

          break;
        default:
          throw getContext().getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS,
              "unsupported raster extract format: " + exportFormat);
      }
    } catch (Exception e) {
      throw getContext().getUncheckedException(e, ELogCode.ERROR_HANDLER,
          "failed to process GET_EXTRACT_EXPORT_RASTER request against SYN_EXPORTSERVICE");
    } finally {
      // Runs whether or not the export succeeded, but only when the layer was constructed.
      if (rasterLayer != null) {
        rasterLayer.prepare(getContext());
      }
    }
    return exportResponse;
  }

  @Override
  final Type_Response_Export renderExport(Type_Subrequest_Ssc_Export request,
      Type_Subresponse_Ssc_Export response) {
  	Type_Response_Export exportResponse = exportRaster((Type_Subrequest_Extract_Export_Raster) request);
    return exportResponse;
  }

  @Override
  protected final Type_Subresponse_Ssc createResponse() {
    return new Type_Subresponse_Extract_Export_Raster();
  }

}
