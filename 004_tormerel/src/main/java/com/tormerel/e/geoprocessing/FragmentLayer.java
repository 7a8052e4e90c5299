/*
 * Base for fragments that a map request turns into layers: it keeps the map fragment and leaves
 * prepare and createLayer to subclasses.
 */
package com.tormerel.e.geoprocessing;

import com.esri.arcgis.carto.ILayer;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;

public abstract class FragmentLayer {

	private final Type_Map_Fragment fragment;

	public Type_Map_Fragment getFragment() {
		return this.fragment;
	}

	public abstract ILayer createLayer(ISoeContext context);

	public abstract void prepare(ISoeContext context);

	/**
	 * A null fragment is rejected through the context's unchecked exception, so getFragment()
	 * never returns null.
	 */
	public FragmentLayer(Type_Map_Fragment fragment, ISoeContext context) {
		if (fragment == null) {
			throw context.getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS, "no map fragment available");
		}
		this.fragment = fragment;
	}
}
