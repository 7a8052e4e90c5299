/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.esri.arcgis.interop.ComObject;

/** A set of objects in the order they were added. */
public class Set extends ComObject implements ISet {

	private final List<Object> elements = new ArrayList<>();
	private int cursor;

	public Set() throws IOException {
	}

	@Override
	public void add(Object element) {
		if (!elements.contains(element)) {
			elements.add(element);
		}
	}

	@Override
	public int getCount() {
		return elements.size();
	}

	@Override
	public void reset() {
		cursor = 0;
	}

	@Override
	public Object next() {
		return cursor < elements.size() ? elements.get(cursor++) : null;
	}
}
