/*
 * Exports a markup fragment as a map image from this service's default map and returns the image
 * location and the map scale. renderExport delegates to exportMarkup. exportMarkup registers the
 * request's geotransformations in the spatial reference factory's default set, prepares the map
 * description, and splits the fragment's layer descriptions by whether they have a data source.
 * When both sets are non-empty it exports each one, draws one image over the other and writes the
 * result as a PNG file; otherwise it makes a single export and takes the server's URL. A finally
 * block removes the registered transformations again, whether or not the export succeeds.
 */
package com.tormerel.handler;

import com.esri.arcgis.carto.IDynamicMapTableDescription;
import com.esri.arcgis.carto.IImageDescription;
import com.esri.arcgis.carto.IImageDisplay;
import com.esri.arcgis.carto.IImageType;
import com.esri.arcgis.carto.ILayerDescription;
import com.esri.arcgis.carto.ILayerDescriptions;
import com.esri.arcgis.carto.IMapArea;
import com.esri.arcgis.carto.IMapDescription;
import com.esri.arcgis.carto.IMapExtent;
import com.esri.arcgis.carto.IMapImage;
import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerInfo;
import com.esri.arcgis.carto.ImageDescription;
import com.esri.arcgis.carto.ImageDisplay;
import com.esri.arcgis.carto.ImageType;
import com.esri.arcgis.carto.LayerDescriptions;
import com.esri.arcgis.carto.MapExtent;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IGeoTransformation;
import com.esri.arcgis.geometry.IGeoTransformationOperationSet;
import com.esri.arcgis.geometry.ISpatialReferenceFactory2;
import com.esri.arcgis.geometry.SpatialReferenceEnvironment;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.maps.Type_Response_Export;
import com.tormerel.comm.beans.ssc.Type_Export_Options_Syn;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Options_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Markup;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Markup;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc_Export;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.esri.convert.Converters;
import com.tormerel.e.geoprocessing.MarkupFragment;
import com.tormerel.e.table.ImageFile;
import com.tormerel.e.table.OutputPaths;
import com.tormerel.handler.bytes.RasterUploadWorkspaces;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.f.transform.SpatialReferenceUtil;
import com.tormerel.util.StringUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import lombok.SneakyThrows;

public final class MarkupExportHandler extends BaseExportHandler {

	public MarkupExportHandler(Type_Subrequest_Markup subrequest, ISoeContext context) {
		super(subrequest, context);
	}

	@Override
	protected final HandlerAction getType(){
		return HandlerAction.MARKUP;
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse(){
		return new Type_Subresponse_Markup();
	}

	

	@Override
	protected final Type_Response_Export renderExport(Type_Subrequest_Ssc_Export marupSubrequest, Type_Subresponse_Ssc_Export markupSubresponse) {
		return exportMarkup((Type_Subrequest_Markup)marupSubrequest);
	}

	/**
	 * Exports the markup fragment of the request as an image and returns its location and scale.
	 */
	@SuppressWarnings("deprecation")
	@SneakyThrows
	private Type_Response_Export exportMarkup(Type_Subrequest_Markup subrequest){
		//get and extract data
		Type_Map_Options_Syn jspOptions = subrequest.getMapOptions();
		// The extent supplies the spatial reference for the markup fragment and the map
		// description, and the envelope for the map area.
		Type_Envelope envelope = jspOptions.getExtent();
		
		//register the requested geotransformations as defaults, warn for each one that fails
		ISpatialReferenceFactory2 refFactory = this.getContext().createObject(ISpatialReferenceFactory2.class, SpatialReferenceEnvironment.class);
		IGeoTransformationOperationSet geoSet = refFactory.getGeoTransformationDefaults();
		// Transformations put into the default set are tracked here, so the finally block can
		// remove exactly those again.
		List<IGeoTransformation> wrkTransformations = new ArrayList<>();
		if(!subrequest.getTransformations().isEmpty()){
			for(Type_Geotransformation_Syn transformationIndividual : subrequest.getTransformations()){
				IGeoTransformation wrkTransformation = SpatialReferenceUtil.toGeoTransformation(transformationIndividual, this.getContext());
				if(wrkTransformation != null){
					// Each transformation is set under both index values 0 and 1, and the cleanup
					// removes it under both.
					geoSet.set(0, wrkTransformation);
					geoSet.set(1, wrkTransformation);
					wrkTransformations.add(wrkTransformation);
				}else{
					// A transformation that can't be built is logged as a warning and skipped, so
					// the export runs without it and there is nothing to remove for it later.
					this.getContext().getLog().warn(ELogCategory.MAP, this.getContext().getUncheckedException(null, ELogCode.ERROR_GEOTRANSFORMATION, (String)null, "mxd generator, failed to apply geotransformation (wkid: %s, wkt: %s)...", transformationIndividual.getWkid(), transformationIndividual.getWkt()));
				}
			}
			geoSet.reset();
		}
		
		Type_Response_Export response = new Type_Response_Export();
		try{
		MarkupFragment fragment = new MarkupFragment(subrequest.getMap_Fragment_Markup(), envelope.getSpatialReference(),  this.getContext());
		IMapServer mapserver = (IMapServer)getContext().getServerObject();
		String mapname = mapserver.getDefaultMapName();
		IMapServerInfo mapserverinfo = mapserver.getServerInfo(mapname);
		// The default map description is modified here: its extent, spatial reference, transparent
		// colour and layer descriptions are all set before the exports.
		IMapDescription mapdescription = mapserverinfo.getDefaultMapDescription();
		//split layers with a data source from plain layers
		ILayerDescriptions dataLayers = this.getContext().createObject(ILayerDescriptions.class, LayerDescriptions.class);
		ILayerDescriptions plainLayers = this.getContext().createObject(ILayerDescriptions.class, LayerDescriptions.class);
		
		List<ILayerDescription> layerDescriptions = fragment.collectLayerDescriptions(getContext());
		for(ILayerDescription descriptionIndividual : layerDescriptions){
			// Every description from the fragment must implement IDynamicMapTableDescription; one
			// with a non-null source goes to dataLayers, all others go to plainLayers.
			IDynamicMapTableDescription tableDescription = (IDynamicMapTableDescription)descriptionIndividual;
			if(tableDescription.esri_getSource()!=null){
				dataLayers.add(descriptionIndividual);
			}else{
				plainLayers.add(descriptionIndividual);
			}
		}
		
		//format output properties
		IEnvelope mapEnvelope = Converters.toEnvelope(envelope, getContext());
		
		IMapExtent mapextent = this.getContext().createObject(IMapExtent.class, MapExtent.class);
		mapextent.setExtent(mapEnvelope);
		
		mapdescription.setSpatialReferenceByRef(mapEnvelope.getSpatialReference());
		
		mapdescription.setMapArea((IMapArea)mapextent);
		mapdescription.setTransparentColor(mapserverinfo.getBackgroundColor());
		
		
		// Set output image properties and export to ArcGIS Server
		Type_Export_Options_Syn exportOptions = subrequest.getExportOptions();
		IImageDescription imagedescription = this.getContext().createObject(IImageDescription.class, ImageDescription.class);
		
		IImageDisplay imagedisplay = this.getContext().createObject(IImageDisplay.class, ImageDisplay.class);
		// Width and height come from the base export handler and dpi from the request's export
		// options; every export below uses this same image description.
		imagedisplay.setWidth(this.getWidth());
		imagedisplay.setHeight(this.getHeight());
		imagedisplay.setDeviceResolution(exportOptions.getDpi());
		imagedescription.setDisplay(imagedisplay);
		IImageType imagetype = this.getContext().createObject(IImageType.class, ImageType.class);
		imagetype.setFormat(13);		
		imagedescription.setType(imagetype);
		
		this.getContext().getLog().fine(ELogCategory.HANDLER, "done setting up export (%s)", System.currentTimeMillis());
		this.getContext().getLog().fine(ELogCategory.HANDLER, "begin exporting (%s)", System.currentTimeMillis());
		
		String url = null;
		double scale = -1;
		
		// Example: two layers with a source and one without give two exports and a merged PNG;
		// layers of only one kind give a single export; no layers give no export, leaving url null
		// and scale -1 in the response.
		if(dataLayers.getCount()>0 && plainLayers.getCount()>0){
			//export both layer sets as image data and merge them into a single image
			imagetype.setReturnType(1);
			mapdescription.setLayerDescriptions(dataLayers);
			IMapImage dataImage = mapserver.exportMapImage(mapdescription, imagedescription);
			// The layer descriptions are swapped on the same map description between the two
			// calls, so each export sees only its own set.
			mapdescription.setLayerDescriptions(plainLayers);
			IMapImage plainImage = mapserver.exportMapImage(mapdescription, imagedescription);
			
			// Both images are decoded with ImageIO, then the plain one is drawn over the data one
			// at the origin; they use the same image display, so their sizes match.
			BufferedImage dataImageRaster = ImageIO.read(new ByteArrayInputStream(dataImage.getMimeData()));
			
			BufferedImage plainImageRaster = ImageIO.read(new ByteArrayInputStream(plainImage.getMimeData()));
			
			//merge both rasters and push the image content out again
			dataImageRaster.getGraphics().drawImage(plainImageRaster, 0, 0, null);
			
			RasterUploadWorkspaces workspace;
			try(ByteArrayOutputStream out = new ByteArrayOutputStream();){
				ImageIO.write(dataImageRaster, "png", out);
				
				workspace = new RasterUploadWorkspaces(out.toByteArray());
			}
			// The URL is the virtual directory followed directly by the file name, with no
			// separator added between them.
			OutputPaths paths = new OutputPaths(this.getContext());
			ImageFile imageFile = new ImageFile(paths, workspace, EImageFormat.PNG);
			imageFile.writeFile(getContext());
			url = StringUtil.getMessage("%s%s", paths.getVirtualDir(), imageFile.getFileName());
			
			
			// The scale comes from the data export; both exports use the same extent and display.
			scale = dataImage.getMapScale();
		}else if(dataLayers.getCount()>0){
			//one request only
			imagetype.setReturnType(0);
			mapdescription.setLayerDescriptions(dataLayers);
			IMapImage mapimage = mapserver.exportMapImage(mapdescription, imagedescription);
			url = mapimage.getURL();
			scale = mapimage.getMapScale();
		}else if(plainLayers.getCount()>0){
			//one request only
			imagetype.setReturnType(0);
			mapdescription.setLayerDescriptions(plainLayers);
			IMapImage mapimage = mapserver.exportMapImage(mapdescription, imagedescription);
			url = mapimage.getURL();
			scale = mapimage.getMapScale();
		}
		
		this.getContext().getLog().fine(ELogCategory.HANDLER, "done exporting (%s)", System.currentTimeMillis());
		
		
		response.setHref(url);
		response.setScale(scale);
		}finally{
		//clean remains from environment
		if(!wrkTransformations.isEmpty()){
			// Only transformations that were actually registered are removed, under the same two
			// index values, and then the set is reset again.
			for(int i=0;i<wrkTransformations.size();i++){
				IGeoTransformation transformation = wrkTransformations.get(i);
				geoSet.remove(0, transformation);
				geoSet.remove(1, transformation);	
			}
			geoSet.reset();
		}
		}

		// Reached only when the export succeeded; on failure the exception propagates after the
		// cleanup, undeclared because of SneakyThrows.
		this.getContext().getLog().fine(ELogCategory.HANDLER, "finished export handling (%s)", System.currentTimeMillis());
		
		return response;
	}



}
