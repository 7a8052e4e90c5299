/*
 * Answers a mapserver info request for this service, or for a remote one named in the request. It
 * lists layer infos for the root layers of the map's layer tree and adds the map's reference
 * scale, its labelling engine and the layer index's transformations. Any failure, including a root
 * layer that yields no layer info, is rethrown unchecked under ERROR_HANDLER.
 */
package com.tormerel.handler;

import com.esri.arcgis.carto.IAnnotateMap;
import com.tormerel.comm.beans.ssc.Type_Labelling_Engine;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Mapserver_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Mapserver_Syn;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.esri.convert.Converters;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.layer.LayerTree;
import com.tormerel.layer.MapWrapper;
import com.tormerel.layer.MapWrapperRegistry;
import com.tormerel.log.ELogCode;

import java.util.List;

/**
 * Collects the layer infos, reference scale, labelling engine and transformations of a map service.
 *
 */
public final class MapserverInfoHandler extends BaseHandler{

	/**
	 * Only code in com.tormerel.handler can create this handler, since the constructor is
	 * protected and the class is final.
	 */
	protected MapserverInfoHandler(Type_Subrequest_Mapserver_Syn subrequest, ISoeContext context) {
		super(subrequest, context);
	}

	@Override
	protected final HandlerAction getType(){
		return HandlerAction.MAPSERVER_SYN;
	}


	@Override
	protected final Type_Subresponse_Ssc createResponse(){
		return new Type_Subresponse_Mapserver_Syn();
	}

	@Override
	protected final void handle(Type_Subrequest_Ssc request, Type_Subresponse_Ssc response) {
		Type_Subrequest_Mapserver_Syn subrequest = (Type_Subrequest_Mapserver_Syn) request;
		Type_Subresponse_Mapserver_Syn output = (Type_Subresponse_Mapserver_Syn) response;
		try {
			//get the current map
			MapWrapper mapwrapper = null;
			if(subrequest.getService_Info_Remote()!=null){
				mapwrapper = MapWrapperRegistry.getOtherServiceWrapper(getContext(), subrequest.getService_Info_Remote().getService_Name(), subrequest.getService_Info_Remote().getMap_Name());
			}else{
				mapwrapper = MapWrapperRegistry.getOwnWrapper(getContext());
			}
			//get a layer tree from it
			LayerTree tree = mapwrapper.getLayerTree();
			// The raw cast assumes every root of the tree is a ConfigurableLayer; any other
			// element fails with a ClassCastException when the loop reads it.
			List<ConfigurableLayer> layers = (List<ConfigurableLayer>) (List) tree.getRoots();
			for(final ConfigurableLayer layer : layers){
				// A root without layer info, such as one whose feature class is not available,
				// aborts the whole request instead of being skipped, so no partial layer list is
				// returned.
				Type_Layer_Info_Syn layerSyn = layer.toLayerInfo(true);
				if(layerSyn != null){
					output.getLayer_Infos().add(layerSyn);
				}else{
					throw getContext().getUncheckedException(null, ELogCode.ERROR_DATA, "feature class not available for layer '%s' :: please check your service for broken datasources.", layer.getName());
				}
			}
			//output base info
			double refscale = mapwrapper.getReferenceScale();
			IAnnotateMap labelling = mapwrapper.getAnnotateMap();
			Type_Labelling_Engine engine = Converters.toLabellingEngine(labelling, getContext());
			engine.setRotate_Labels_With_Dataframe(mapwrapper.isRotateLabelWithDataFrame2());
			output.setReference_Scale(refscale);
			output.setLabelling_Engine(engine);
			
			
			output.getTransformations().addAll(mapwrapper.getLayerIndex().getTransformations(getContext()));
		} catch(Exception ex){
			throw getContext().getUncheckedException(ex, ELogCode.ERROR_HANDLER, "failed to get extended mapserver/maplayer info");
		}
	}
	
}
