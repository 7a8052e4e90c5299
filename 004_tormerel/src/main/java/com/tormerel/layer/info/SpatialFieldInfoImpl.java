/*
 * Field description that also carries spatial grid settings as a map from grid index to size.
 * getGridInfos turns that map into a new list of Type_Spatial_Grid_Info beans on each call.
 */
package com.tormerel.layer.info;

import com.tormerel.comm.beans.ssc.Type_Spatial_Grid_Info;
import com.tormerel.layer.schema.SpatialFieldInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

final class SpatialFieldInfoImpl extends FieldInfoImpl implements SpatialFieldInfo {

	private final Map gridInfos;

	SpatialFieldInfoImpl(String name, boolean nullable, String format, int precision, int scale, Map gridInfos) {
		super(name, nullable, format, precision, scale);
		this.gridInfos = gridInfos;
	}

	@Override
	public final List getGridInfos() {
		final List list;
		// Keys must be Integer and values Double, or the casts below fail. For example, {1=0.5,
		// 2=4.0} yields two beans, (1, 0.5) and (2, 4.0), in the map's iteration order.
		list = new ArrayList(gridInfos.size());
		final Iterator it = gridInfos.entrySet().iterator();
		Entry e;
		Type_Spatial_Grid_Info info;
		while (it.hasNext()) {
			info = new Type_Spatial_Grid_Info();
			e = (Entry) it.next();
			info.setIndex((Integer) e.getKey());
			info.setSize((Double) e.getValue());
			list.add(info);
		}
		return list;
	}

}
