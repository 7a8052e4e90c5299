/*
 * Builds one dynamic layer per style reference for a feature layer in either this service's map or
 * another service's map. handle selects the map wrapper, resolves the layer node by id, and
 * requires the layer to be an IFeatureLayer. For each Type_Data_Ref it calls
 * UploadUtil.buildDynamicLayer, gives the result a fresh id from the layer tree, and sets its
 * source back to the original map layer. If one reference fails, that entry carries an error
 * dynamic layer, so the remaining references are still processed.
 */
package com.tormerel.handler;

import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.ILayer;
import com.tormerel.comm.beans.esri.Enum_Layer_Source;
import com.tormerel.comm.beans.esri.Type_Layer_Source_Map;
import com.tormerel.comm.beans.ssc.Type_Data_Ref;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Service_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Static_Thematic_Style;
import com.tormerel.comm.beans.ssc.Type_Style_Refs;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Static_Thematic_Style;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Static_Thematic_Style;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.layer.LayerTree;
import com.tormerel.layer.MapWrapper;
import com.tormerel.layer.MapWrapperRegistry;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.log.ELogCode;

public final class StaticThematicStyleHandler extends BaseHandler {

	protected StaticThematicStyleHandler(final Type_Subrequest_Static_Thematic_Style req, final ISoeContext env) {
		super(req, env);
	}

	@Override
	protected final HandlerAction getType() {
		return HandlerAction.STATIC_THEMATIC_STYLE;
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse() {
		return new Type_Subresponse_Static_Thematic_Style();
	}

	@Override
	protected final void handle(final Type_Subrequest_Ssc req, final Type_Subresponse_Ssc res) {
		final Type_Subrequest_Static_Thematic_Style request = (Type_Subrequest_Static_Thematic_Style) req;
		final Type_Subresponse_Static_Thematic_Style response = (Type_Subresponse_Static_Thematic_Style) res;
		
		try {
			final MapWrapper wrapper;
			final Type_Service_Info_Remote info = request.getService_Info_Remote();
			// Without remote service info, the layer is looked up in this service's own map.
			if (info != null) {
				wrapper = MapWrapperRegistry.getOtherServiceWrapper(getContext(), info.getService_Name(), info.getMap_Name());
			} else {
				wrapper = MapWrapperRegistry.getOwnWrapper(getContext());
			}
			
			final int layerId = request.getLayerID();
			
			final LayerTree tree = wrapper.getLayerTree();
			final ConfigurableLayer clayer = (ConfigurableLayer) tree.getNode(layerId);
			final ILayer layerraw = clayer.getLayer(getContext());
			
			// The type check runs before the style refs are read, so a wrong layer type is
			// reported even when no refs are sent. This unchecked exception, and the one for
			// missing refs, are thrown inside the outer try. The final catch therefore rewraps
			// them as ERROR_HANDLER.
			if (!(layerraw instanceof IFeatureLayer)) {
				throw getContext().getUncheckedException(null, ELogCode.ERROR_LAYER_TYPE,
					"unexpected map layer type (layerID: %s, type: %s)", layerId, layerraw.getClass().getSimpleName());
			}
			
			final Type_Style_Refs refs = request.getStyle_Refs();
			if (refs != null) {
				final IFeatureLayer flayer = (IFeatureLayer) layerraw;
				for (final Type_Data_Ref ref : refs.getData_Reves()) {
					final Type_Static_Thematic_Style ts = new Type_Static_Thematic_Style();
					try {
						final Type_Dynamic_Layer_Syn dl = UploadUtil.buildDynamicLayer(flayer, ref, getContext());
						// An id is drawn from the same tree only after buildDynamicLayer succeeds.
						// A reference that fails inside buildDynamicLayer does not use up an id.
						dl.setId(tree.nextId());
						dl.setStyle_Id(ref.getData_Id());
						final Type_Layer_Source_Map source = new Type_Layer_Source_Map();
						source.setType(Enum_Layer_Source.MAP_LAYER);
						source.setMapLayerId(layerId);	
						dl.setSource(source);
						ts.setDynamic_Layer(dl);
					} catch (Exception e) {
						// The error layer takes the feature layer's name and the reference's data
						// id, so the client can still match the failed entry to its request.
						ts.setDynamic_Layer(UploadUtil.errorDynamicLayer(flayer.getName(), ref.getData_Id(), e, getContext()));
					}
					// Exactly one entry is added per reference, in request order, whether it
					// succeeded or failed.
					response.getStatic_Thematic_Styles().add(ts);
				}
			} else {
				throw getContext().getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS, "no style refs in request");
			}
			
		} catch (Exception ex) {
			throw getContext().getUncheckedException(ex, ELogCode.ERROR_HANDLER, "failed to handle static thematic mapping request");
		}
	}
}
