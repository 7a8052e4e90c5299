/*
 * Turns a bean into a JSONObject; convert accepts any Object, not only TSource.
 */
package com.tormerel.comm.json;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.beans.AJAXBBean;

public interface IJsonObjectConverter<TSource extends AJAXBBean> {

	JSONObject convert(Object source);

}
