/*
 * Turns an upload sub-request's map fragment into a concrete upload fragment chosen by its upload
 * format, and loads that fragment's data source before handing it back. Instances of the class
 * separately hold a key and three lists. The getters return the same references that were given to
 * the constructor.
 */
package com.tormerel.e.geoprocessing;

import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Upload;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload;
import com.tormerel.upload.layer.FeatureRecordSetLayer;
import com.tormerel.upload.layer.LayerFileUploadLayer;
import com.tormerel.upload.layer.RasterUploadFragment;
import com.tormerel.upload.layer.ShapefileUploadFragment;
import com.tormerel.upload.layer.UploadFragmentBase;
import com.tormerel.cad.layers.DwgLayerProvider;
import com.tormerel.cad.layers.DxfLayerProvider;
import com.tormerel.e.b.a.layer.UploadLayerBuilder;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;

import java.util.List;

public class FragmentFactory {

	/**
	 * Every fragment built here except RASTER and TXT also gets the request's style references.
	 * TXT gets the whole request instead.
	 */
	public static UploadFragmentBase createFragment(Type_Subrequest_Upload request,
			Type_Map_Fragment_Upload fragment, ISoeContext context) {
		// Fails at once with a NullPointerException naming the argument, before the format is
		// read.
		if (fragment == null) {
			throw new NullPointerException("fragment");
		}
		UploadFragmentBase backward;
		switch (fragment.getUploadFormat()) {
		case LPK:
			backward = new LayerFileUploadLayer(fragment, request.getStyle_Refs(), context);
			break;
		case SHP:
			backward = new ShapefileUploadFragment(fragment, request.getStyle_Refs(), context);
			break;
		case DWG:
			backward = new DwgLayerProvider(fragment, request.getStyle_Refs(), context);
			break;
		case DXF:
			backward = new DxfLayerProvider(fragment, request.getStyle_Refs(), context);
			break;
		case FRC:
			backward = new FeatureRecordSetLayer(fragment, request.getStyle_Refs(), context);
			break;
		case RASTER:
			backward = new RasterUploadFragment(fragment, context);
			break;
		case TXT:
			backward = new UploadLayerBuilder(fragment, context, request);
			break;
		// Any format without a case here ends in an unchecked data error from the context, naming
		// the format.
		default:
			throw context.getUncheckedException(null, ELogCode.ERROR_DATA, "non-implemented upload format (%s)",
					fragment.getUploadFormat());
		}
		// Loading here means a fragment is returned only once it is bound to its source; if
		// loading fails, that failure propagates and no fragment is returned.
		backward.loadDataSource(context);
		return backward;
	}

	private final Object key;
	private final List layers;
	private final List names;
	private final List items;

	public FragmentFactory(Object key, List layers, List names, List items) {
		this.key = key;
		this.layers = layers;
		this.names = names;
		this.items = items;
	}

	public List getLayers() {
		return layers;
	}

	public List getNames() {
		return names;
	}

	public List getItems() {
		return items;
	}

	public Object getKey() {
		return key;
	}
}
