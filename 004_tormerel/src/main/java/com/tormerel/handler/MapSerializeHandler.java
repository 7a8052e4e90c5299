/*
 * Serializes the requested dynamic layers of this service, or of a remote service named in the
 * request, into a base64 map fragment, and returns it with the map's reference scale and labelling
 * engine. handle picks the map wrapper and fills in the scale and labelling engine. It then calls
 * the static buildRootLayer, which puts map-sourced layers into grouping blocks and gives each
 * data-sourced layer its own block under one root block. The root layer built from these blocks
 * goes into a GroupLayerFragment, whose fragment is attached to the response. Failures are
 * rethrown as unchecked exceptions, under ERROR_MXD from buildRootLayer and under ERROR_HANDLER
 * from handle, except in the labelling step, where they are only logged.
 */
package com.tormerel.handler;

import com.esri.arcgis.carto.IAnnotateMap;
import com.tormerel.comm.beans.esri.Type_Layer_Source_Data;
import com.tormerel.comm.beans.esri.Type_Layer_Source_Map;
import com.tormerel.comm.beans.ssc.Enum_Hierarchy_Mode;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Labelling_Engine;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Layer_Base64;
import com.tormerel.comm.beans.ssc.Type_Service_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Map_Serialize;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Map_Serialize;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.block.AllSynBlock;
import com.tormerel.block.FilteredSynBlock;
import com.tormerel.block.LayerSourceBlock;
import com.tormerel.block.RootSynBlock;
import com.tormerel.block.SynBlockBuilder;
import com.tormerel.esri.convert.Converters;
import com.tormerel.e.geoprocessing.GroupLayerFragment;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.layer.MapWrapper;
import com.tormerel.layer.MapWrapperRegistry;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.util.List;

public final class MapSerializeHandler extends BaseHandler{

	public MapSerializeHandler(Type_Subrequest_Map_Serialize subrequest, ISoeContext context) {
		super(subrequest, context);
	}

	@Override
	protected final HandlerAction getType(){
		return HandlerAction.MAP_SERIALIZE;
	}


	@Override
	protected final Type_Subresponse_Ssc createResponse(){
		return new Type_Subresponse_Map_Serialize();
	}

	

	/**
	 * Groups the requested dynamic layers into blocks and builds the root layer wrapper from them.
	 */
	public static ConfigurableLayer buildRootLayer(Type_Service_Info_Remote info, List<Type_Dynamic_Layer_Syn> sourceWrappers, Enum_Hierarchy_Mode mode, ISoeContext context){
		try{
			context.getLog().debug(ELogCategory.MAP, "fetching map wrapper to be used for layer retrieval");
			MapWrapper mapwrapper = null;
			// A non-null info selects another service's wrapper by service and map name; null
			// falls back to this service's own wrapper.
			if(info!=null){
				mapwrapper = MapWrapperRegistry.getOtherServiceWrapper(context, info.getService_Name(), info.getMap_Name());
			}else{
				mapwrapper = MapWrapperRegistry.getOwnWrapper(context);
			}
			context.getLog().debug(ELogCategory.MAP, "got map wrapper, starting iteration of requested layers");
			
			//build the layer tree from the requested dynamic layers, map layers are grouped into blocks
			RootSynBlock rootWrapper = new RootSynBlock();
			// Block that map layers are currently added to; it stays null until the first map
			// layer, which always opens a block because its id is compared against
			// Integer.MAX_VALUE.
			SynBlockBuilder decoratorWrapper = null;

			//a map layer id that is not above the previous one starts a new group
			int layerId = Integer.MAX_VALUE;
			// Example in the default mode: map layer ids 0,1,2,0,1 give one AllSynBlock holding
			// 0,1,2 and a second one holding 0,1; with FLATTENED all five go into a single
			// FilteredSynBlock. Layers whose source is neither map nor data are skipped.
			for(Type_Dynamic_Layer_Syn layer : sourceWrappers){
				if((layer.getSource() instanceof Type_Layer_Source_Map)){
					Type_Layer_Source_Map map = (Type_Layer_Source_Map)layer.getSource();
					if(map.getMapLayerId()<=layerId){
						// In flattened mode the one FilteredSynBlock is reused for the whole
						// request, even after a data layer in between, so it keeps the place among
						// the root's children it got at the first map layer.
						if(mode != null && mode == Enum_Hierarchy_Mode.FLATTENED){
							//flattened = one group for all map layers
							if(decoratorWrapper == null){
								decoratorWrapper = new FilteredSynBlock(mapwrapper);
								rootWrapper.addChild(decoratorWrapper);
							}
						}else{
							//otherwise a new group for each restart of the layer ids
							decoratorWrapper = new AllSynBlock(mapwrapper);
							rootWrapper.addChild(decoratorWrapper);
						}
					}
					// decoratorWrapper cannot be null here, since the first map layer always
					// passes the id check above and creates a block.
					decoratorWrapper.addSyn(map.getMapLayerId(), layer);
					layerId = map.getMapLayerId();
				}else if(layer.getSource() instanceof Type_Layer_Source_Data){
					LayerSourceBlock wrapper = new LayerSourceBlock(layer, context);
					rootWrapper.addChild(wrapper);
					// Resetting to MAX_VALUE makes the next map layer open a new block, so in the
					// default mode map 0, data, map 1 yields AllSynBlock{0}, LayerSourceBlock,
					// AllSynBlock{1}.
					layerId = Integer.MAX_VALUE;
				}
			}
			context.getLog().debug(ELogCategory.MAP, "completed iteration of requested layers, creating root layer wrapper");
			return rootWrapper.buildBlock(context);
		}catch(Exception ex){
			throw context.getUncheckedException(ex, ELogCode.ERROR_MXD, "failed to handle map serialization");
		}
	}


	@Override
	protected final void handle(Type_Subrequest_Ssc request, Type_Subresponse_Ssc response) {
		Type_Subrequest_Map_Serialize subrequest = (Type_Subrequest_Map_Serialize) request;
		Type_Subresponse_Map_Serialize output = (Type_Subresponse_Map_Serialize) response;
		try {
			//get the map wrapper, from the remote service if one is given
			MapWrapper mapwrapper = null;
			getContext().getLog().debug(ELogCategory.MAP, "fetching map wrapper to be used for layer retrieval");
			// Same wrapper choice as in buildRootLayer, which repeats the lookup with the same
			// remote info; here the wrapper only supplies the scale and labelling engine.
			if(subrequest.getService_Info_Remote()!=null){
				mapwrapper = MapWrapperRegistry.getOtherServiceWrapper(getContext(), subrequest.getService_Info_Remote().getService_Name(), subrequest.getService_Info_Remote().getMap_Name());
			}else{
				mapwrapper = MapWrapperRegistry.getOwnWrapper(getContext());
			}
			getContext().getLog().debug(ELogCategory.MAP, "got map wrapper, starting iteration of requested layers");
			//output reference scale
			output.setReference_Scale(mapwrapper.getReferenceScale());
			//output labelling engine, a failure is only logged
			try{
				IAnnotateMap labelling = mapwrapper.getAnnotateMap();
				Type_Labelling_Engine engine = Converters.toLabellingEngine(labelling, getContext());
				if(engine==null) {
					throw getContext().getUncheckedException(null, ELogCode.ERROR_CONVERSION, "failed to convert map wrappers labelling engine to json");
				}
				engine.setRotate_Labels_With_Dataframe(mapwrapper.isRotateLabelWithDataFrame2());
				output.setLabelling_Engine(engine);
			}catch (Exception e) {
				getContext().getUncheckedException(e, ELogCode.ERROR_OBJECT_INSTANCE,  "failed to evaulate labelling engine for serialization response...");
				getContext().getLog().warn(ELogCategory.MAP, e);
			}
			
			//build the root layer from the requested dynamic layers
			ConfigurableLayer rootLayer= buildRootLayer(subrequest.getService_Info_Remote(), subrequest.getDynamicLayers(), subrequest.getHierarchy_Mode(), this.getContext());
			
			getContext().getLog().debug(ELogCategory.MAP, "got root wrapper, converting root wrapper to map fragment and serializing layer to base64 representation");
			GroupLayerFragment fragment = new GroupLayerFragment(rootLayer, getContext());
			// The cast requires a base64 fragment; any other fragment type raises a
			// ClassCastException, which the outer catch reports.
			Type_Map_Fragment_Layer_Base64 b64Fragment = (Type_Map_Fragment_Layer_Base64)fragment.getFragment();
			getContext().getLog().debug(ELogCategory.MAP, "got base64 representation, attaching to response");
			output.setMap_Fragment(b64Fragment);
			
			
			getContext().getLog().debug(ELogCategory.MAP, "response is complete, finished serializing requested layers");
		} catch(Exception ex){
			throw getContext().getUncheckedException(ex, ELogCode.ERROR_HANDLER, "failed to handle map serialization");
		}
	}

	


}
