package com.tormerel.functions.geoserver.wms.config;

import com.tormerel.functions.geoserver.cache.CacheBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

@XmlTransient
public class ConfigNode extends CacheBase {
	
	/**
	 * retrieve the configuration nodes of the given type
	 * @param clazz the configuration node class to look for
	 * @param source the list of nodes to iterate
	 * @return the nodes of the source that are instances of the given class
	 */
	public static <T extends ConfigNode> List<T> getConfig(final Class<T> clazz, final List<? extends Object> source) {
		 // Order of the source is kept, so callers that take the first match get the first node of
		 // that type; an empty source gives an empty list, and a null element fails on getClass.
		 final List<T> result = new ArrayList<>();
		 for (final Object capability : source) {
			 // Subclasses of the given class match too, not only exact instances.
			 if (clazz.isAssignableFrom(capability.getClass())) {
				 result.add((T)capability);
			 }
		 }
		 return result;
	}

}
