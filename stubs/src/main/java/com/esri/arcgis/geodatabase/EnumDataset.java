/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.esri.arcgis.interop.ComObject;

/** Datasets or dataset names, enumerated. */
public class EnumDataset extends ComObject implements IEnumDataset {

	private final List<Object> items;
	private int cursor;

	public EnumDataset() throws IOException {
		this(new ArrayList<>());
	}

	EnumDataset(List<?> items) {
		this.items = new ArrayList<>(items);
	}

	@Override
	public IDataset next() {
		return cursor < items.size() ? (IDataset) items.get(cursor++) : null;
	}

	/** The names, when it enumerates names. */
	IDatasetName nextName() {
		return cursor < items.size() ? (IDatasetName) items.get(cursor++) : null;
	}

	@Override
	public void reset() {
		cursor = 0;
	}

	static IEnumDatasetName ofNames(List<IDatasetName> names) {
		EnumDataset e = new EnumDataset(names);
		return new IEnumDatasetName() {
			@Override
			public IDatasetName next() {
				return e.nextName();
			}

			@Override
			public void reset() {
				e.reset();
			}
		};
	}
}
