/*
 * Collects the distinct line type, color index and width combinations present in a CAD feature
 * class. It queries only the three legend fields and reads them row by row. Complete combinations
 * go into an insertion-ordered set that drops duplicates, and they are returned sorted by
 * LegendKey's string order in a read-only collection.
 */
package com.tormerel.cad.legend;

import com.esri.arcgis.geodatabase.IFeature;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IFeatureCursor;
import com.esri.arcgis.geodatabase.IQueryFilter;
import com.esri.arcgis.geodatabase.QueryFilter;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.util.SoeSonarSootherUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

enum LegendKeyReader {

	INSTANCE;

	private LegendKeyReader() {
	}

	/**
	 * A null feature class yields an empty set. On a read failure the error is logged at debug
	 * level when a context is given, and the keys gathered before the failure are still returned.
	 */
	public static Collection<LegendKey> readLegendKeys(IFeatureClass cadFeatureClass, ISoeContext context) {
		if (cadFeatureClass == null)
			return Collections.emptySet();
		Collection<LegendKey> legendKeys = new LinkedHashSet<LegendKey>();

		try {
			IQueryFilter query = new QueryFilter();

			query.addField(LegendField.TYPE.getFieldName());
			query.addField(LegendField.COLOR_CAD_IDX.getFieldName());
			query.addField(LegendField.WIDTH.getFieldName());

			// Passing true asks for a recycling cursor, which may reuse one feature object across
			// rows, so each row's values are copied into a new key at once.
			IFeatureCursor resultCursor = cadFeatureClass.search(query, true);
			// Field positions are looked up once on the cursor, before the loop.
			int typeIndex = resultCursor.findField(LegendField.TYPE.getFieldName());
			int colorIdxIndex = resultCursor.findField(LegendField.COLOR_CAD_IDX.getFieldName());
			int widthIndex = resultCursor.findField(LegendField.WIDTH.getFieldName());

			IFeature feature;
			String type = null;
			short colorIdx = -1;
			short width = -1;
			Object curVal;
			while ((feature = resultCursor.nextFeature()) != null) {

				if ((curVal = feature.getValue(typeIndex)) != null || curVal instanceof String) {
					type = String.class.cast(curVal);
				}
				if ((curVal = feature.getValue(colorIdxIndex)) != null || curVal instanceof Short) {
					colorIdx = Short.class.cast(curVal);
				}
				if ((curVal = feature.getValue(widthIndex)) != null || curVal instanceof Short) {
					width = Short.class.cast(curVal);
				}
				// A key is added only when a type has been read and neither short still holds its
				// -1 starting value.
				if (type != null && colorIdx != -1 && width != -1) {
					legendKeys.add(new LegendKey(type, colorIdx, width));
				}
			}

		} catch (IOException e) {
			SoeSonarSootherUtil.forgetException(e);
			String msg = String.format("Error creating CAD Legend for feature class: %s :: %s", cadFeatureClass,
					e.getMessage());
			if (context != null)
				context.getLog().debug(ELogCategory.UTIL, msg, new Object[0]);
		}
		// Copying into a list and sorting it gives a legend in string order, whatever order the
		// features came in.
		List<LegendKey> orderedKeys = new ArrayList<LegendKey>(legendKeys);
		Collections.sort(orderedKeys);
		return Collections.unmodifiableCollection(orderedKeys);
	}
}
