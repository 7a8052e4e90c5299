/*
 * A ValueList subtype built from an existing list and registered with the short application cache
 * under its own name.
 */
package com.tormerel.functions.lookup;

import com.tormerel.core.data.ValueList;
import com.tormerel.core.util.Cached;

@Cached(type = Cached.CacheType.APPLI_SHORT, name = "Value Lists (Big List)")
public class BigValueList extends ValueList {
	public BigValueList(final ValueList valueList) {
		super(valueList);
	}
}
