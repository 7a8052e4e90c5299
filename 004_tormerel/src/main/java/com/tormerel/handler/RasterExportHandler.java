/*
 * Exports a window of a server-side raster as an image file and returns a link to it. renderExport
 * takes the fragment, output spatial reference, extent, resolution and rotation from the request.
 * It temporarily adds the requested geotransformations to the shared default set, cuts the cells
 * covering the extent, resamples only when rotation is non-zero, and writes the encoded bytes
 * through ImageFile. The helpers that add and remove transformations must run in pairs around that
 * work, so the shared set ends as it started; resolveRasterPath turns the written file name into
 * the href of the response.
 */
package com.tormerel.handler;

import com.esri.arcgis.carto.IRasterLayer;
import com.esri.arcgis.datasourcesraster.IRaster2Proxy;
import com.esri.arcgis.datasourcesraster.IRasterPropsProxy;
import com.esri.arcgis.geodatabase.IRaster;
import com.esri.arcgis.geometry.IGeoTransformation;
import com.esri.arcgis.geometry.IGeoTransformationOperationSet;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.ISpatialReferenceFactory2;
import com.esri.arcgis.geometry.SpatialReferenceEnvironment;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.maps.Type_Response_Export;
import com.tormerel.comm.beans.ssc.Type_Export_Options_Syn;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Raster;
import com.tormerel.comm.beans.ssc.Type_Map_Options_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Raster;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Raster;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc_Export;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.esri.convert.Converters;
import com.tormerel.e.table.ImageFile;
import com.tormerel.e.table.OutputPaths;
import com.tormerel.e.geoprocessing.RasterFragmentLayer;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.handler.file.ImageExtent;
import com.tormerel.handler.file.ImageSource;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.handler.bytes.RasterUploadWorkspaces;
import com.tormerel.log.ELogCode;
import com.tormerel.unit.IAngle;
import com.tormerel.unit.angle.Angles;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import lombok.SneakyThrows;

public final class RasterExportHandler extends BaseExportHandler {

	protected RasterExportHandler(Type_Subrequest_Raster request, ISoeContext context) {
		super(request, context);
	}

	@Override
	protected final HandlerAction getType() {
		return HandlerAction.RASTER;
	}

	//creates the requested geotransformations from their wkids
	private static List createTransformations(Type_Subrequest_Raster request, ISpatialReferenceFactory2 srFact) throws IOException {
		List createdTransformations = new ArrayList();
		if (!request.getTransformations().isEmpty()){
			for (Type_Geotransformation_Syn trans : request.getTransformations()) {
				IGeoTransformation geotrans = srFact.createGeoTransformation(trans.getWkid());
				createdTransformations.add(geotrans);
			}
		}
		return createdTransformations;
	}

	private static void applyTransformations(List transformations, IGeoTransformationOperationSet transSet) {
		// With no transformations the shared set is left untouched.
		if (!transformations.isEmpty()){
			for (int i = 0; i < transformations.size(); i++){
				IGeoTransformation geoTrans = (IGeoTransformation) transformations.get(i);

				//add forward and reverse
				transSet.set(0, geoTrans);
				transSet.set(1, geoTrans);
			}

			transSet.reset();
		}

	}

	private static void removeTransformations(List transformations, IGeoTransformationOperationSet transSet) {
		if (!transformations.isEmpty()){
			for (int i = 0; i < transformations.size(); i++){
				IGeoTransformation geoTrans = (IGeoTransformation) transformations.get(i);

				//remove from transformations (both directions as we added)
				transSet.remove(0, geoTrans);
				transSet.remove(1, geoTrans);
			}

			transSet.reset();
		}
	}

	private static String resolveRasterPath(OutputPaths paths, String fileName, ISoeContext context) {
		try {
			//resolve the file name against the virtual output dir
			String virtualDir = paths.getVirtualDir();
			// Appends a trailing slash when missing, because URI.resolve replaces the last path
			// segment otherwise: "/out" with "a.png" gives "/a.png", while "/out/" gives
			// "/out/a.png".
			String outputDir = String.format("%s%s", virtualDir, virtualDir.endsWith("/") ? "" : "/");
			URI baseUri = new URI(outputDir);
			URI fullUri = baseUri.resolve(fileName);

			return fullUri.toString();
		} catch (Exception ex) {
			// Any failure, such as a malformed directory or file name, is rethrown unchecked with
			// a workspace error code.
			throw context.getUncheckedException(ex, ELogCode.ERROR_WORKSPACE, "failed to build raster path");
		}
	}

	/**
	 * Lombok's SneakyThrows lets checked exceptions from the ArcObjects and ImageIO calls leave
	 * this method without declaring them.
	 */
	@Override
	@SneakyThrows
	protected final Type_Response_Export renderExport(Type_Subrequest_Ssc_Export exportRequest, Type_Subresponse_Ssc_Export b) {
		//raster export

		//get objects
		Type_Subrequest_Raster request = (Type_Subrequest_Raster)exportRequest;

		ISpatialReferenceFactory2 srFact = getContext().createObject(
			ISpatialReferenceFactory2.class, SpatialReferenceEnvironment.class);

		//get fragment and image type
		RasterFragmentLayer frag = new RasterFragmentLayer(request.getMap_Fragment_Raster(), getContext());
		// The image format comes from the raster fragment and later chooses both the ImageIO
		// writer name and the file written by ImageFile.
		EImageFormat imgFormat = RasterFragmentLayer.toImageFormat((Type_Map_Fragment_Raster)frag.getFragment());

		//get objects
		Type_Export_Options_Syn exportOptions = request.getExportOptions();
		Type_Map_Options_Syn mapOptions = request.getMapOptions();

		ISpatialReference outSr = Converters.toSpatialReference(mapOptions.getSpatialReference(), getContext());

		//define paths
		OutputPaths sett = frag.getSettings();

		//response for client
		Type_Response_Export brp = new Type_Response_Export();

		//get information bits from rendering options
		Type_Envelope env = mapOptions.getExtent();
		double scale = mapOptions.getScale();
		// A rotation of zero degrees means the cut window is written as is, with no resampling.
		IAngle rot = Angles.fromDegreeValue(mapOptions.getRotation());

		//calculate image extent from geographic extent and resolution
		double res = mapOptions.getResolution();

		//get export image rotation center
		ICoordinate rotCenter = ((IPointCollSinglepoint)UploadUtil.toPointColl(mapOptions.getCenter(), getContext())).getCoordinate();

		//create transformations
		List transformations = createTransformations(request, srFact);
		// These are the shared default transformations; they are changed here and removed again
		// after writing, also when an exception occurs in between.
		IGeoTransformationOperationSet transOpSet = srFact.getGeoTransformationDefaults();

		//apply transformations
		applyTransformations(transformations, transOpSet);
		// Both are assigned only inside the try, so they are read only when writing succeeded.
		Path createdImage;
		String createdImageName;
		try {

		//create new layer from fragment properties
		IRasterLayer rasLay = frag.createLayer2(getContext());
		IRaster ras = rasLay.getRaster();

		//ensure that raster and image have same spatial reference and transformation in
		//order to extract image window
		IRasterPropsProxy rasProps = new IRasterPropsProxy(ras);
		IRaster2Proxy raster2 = new IRaster2Proxy(ras);
		// The raster is put into the output spatial reference with the adjusted shared
		// transformation set before the grid is read, so its lower-left and upper-right corners
		// compare directly with the requested extent.
		rasProps.setSpatialReference(outSr);
		raster2.setGeoTransformationsByRef(transOpSet);

		//cut bite from server-side raster
		ImageExtent rasGrid  = UploadUtil.getGridInfo(ras);
		// Pixel counts are the extent sizes divided by the resolution, rounded: an extent 1000
		// wide at resolution 2.5 gives 400 columns.
		ImageExtent imgGrid = UploadUtil.createGridInfo((int)Math.round((env.getXmax() - env.getXmin()) / res), (int)Math.round((env.getYmax() - env.getYmin()) / res), env.getXmin(), env.getYmin(), env.getXmax(), env.getYmax());

		//make the subsample on the raster's orientation (split scaling and shifting)
		int l = (int)Math.floor((imgGrid.getLowerLeft().getX() - rasGrid.getLowerLeft().getX()) / rasGrid.getCellWidth());
		int r = (int)Math.floor((rasGrid.getUpperRight().getX() - imgGrid.getUpperRight().getX()) / rasGrid.getCellWidth());
		int b0 = (int)Math.floor((imgGrid.getLowerLeft().getY() - rasGrid.getLowerLeft().getY()) / rasGrid.getCellHeight());
		int t = (int)Math.floor((rasGrid.getUpperRight().getY() - imgGrid.getUpperRight().getY()) / rasGrid.getCellHeight());
		ImageExtent rectSub  = UploadUtil.createGridInfo(rasGrid.getColumns() - r - l, rasGrid.getRows() - t - b0, rasGrid.getLowerLeft().getX()+rasGrid.getCellWidth()*l, rasGrid.getLowerLeft().getY()+rasGrid.getCellHeight()*b0, rasGrid.getUpperRight().getX()-rasGrid.getCellWidth()*r, rasGrid.getUpperRight().getY()-rasGrid.getCellHeight()*t);

		//read the image from raster, load a matching grid
		ImageSource srcImg = UploadUtil.readRasterWindow(ras, rectSub, getContext());
		// The window read is wrapped so it is addressed on the requested image grid rather than on
		// the raster's own cells.
		srcImg = UploadUtil.wrapSource(srcImg, imgGrid);

		//run export ops and write to disk
		ImageSource targetImg;
		if (rot.isZero()) {
			targetImg = srcImg;
		} else { //rotate!
			// Rotation resamples around the requested center into the first two output sizes from
			// the export options.
			targetImg = UploadUtil.createGridSampler(srcImg, rotCenter, rot, exportOptions.getOutputSizes().get(0), exportOptions.getOutputSizes().get(1));
		}

		//prepare image and write
		ByteArrayOutputStream rasterBytes = new ByteArrayOutputStream();
		// The rendered image is encoded in memory first and only then passed to ImageFile, which
		// writes it to disk.
		ImageIO.write(targetImg.render(), imgFormat.getFileFormat(), rasterBytes);
		RasterUploadWorkspaces memImage = new RasterUploadWorkspaces(rasterBytes.toByteArray());
		rasterBytes.close();

		//write out
		ImageFile imgFile = new ImageFile(sett, memImage, imgFormat);
		imgFile.writeFile(getContext());

		createdImage = Paths.get(imgFile.getPath());
		createdImageName = imgFile.getFileName();

		} finally {
		//reverse what we changed
		removeTransformations(transformations, transOpSet);
		}
		// Reached only when writing succeeded and the transformations were already removed.
		frag.prepare(getContext());

		//create response
		if (createdImage != null && (createdImageName != null && !createdImageName.trim().isEmpty())){
			brp.setExtent(env);
			brp.setHref(resolveRasterPath(sett, createdImageName, getContext()));
			brp.setScale(scale);
		}

		return brp;
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse() {
		return new Type_Subresponse_Raster();
	}
}
