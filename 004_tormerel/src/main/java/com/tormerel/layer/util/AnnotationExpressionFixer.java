/*
 * Finds the label classes of a geo-feature layer whose expression is flagged simple but starts
 * like script code, switches them to non-simple and returns how many it switched. Each annotation
 * class is fetched into one reused holder. Only displayed classes with a non-null expression that
 * ScriptLanguage recognises are changed, and any other layer type returns 0.
 */
package com.tormerel.layer.util;

import com.esri.arcgis.carto.IAnnotateLayerProperties;
import com.esri.arcgis.carto.IAnnotateLayerPropertiesCollection;
import com.esri.arcgis.carto.IGeoFeatureLayer;
import com.esri.arcgis.carto.ILabelEngineLayerProperties;
import com.esri.arcgis.carto.ILayer;
import com.tormerel.arrays.AnnotateLayerPropertiesHolder;
import com.tormerel.handler.ISoeContext;

public final class AnnotationExpressionFixer {

	public static int simplifyAnnotationExpressions(ILayer layer, ISoeContext context) {
		int outcome;
		ILabelEngineLayerProperties lelprop;
		IAnnotateLayerProperties alprop;
		String expr;
		final int sCount;
		final AnnotateLayerPropertiesHolder alphArray;
		final IAnnotateLayerPropertiesCollection annotationProperties;
		outcome = 0;
		if (layer instanceof IGeoFeatureLayer) {
			sCount = (annotationProperties = ((IGeoFeatureLayer) layer).getAnnotationProperties()).getCount();
			alphArray = new AnnotateLayerPropertiesHolder();
			for (int i = 0; i < sCount; i++) {
				// queryItem writes the class at index i into the holder's array, and getFirst then
				// reads it back.
				annotationProperties.queryItem(i, (IAnnotateLayerProperties[]) alphArray.getValues(), null, null);
				alprop = (IAnnotateLayerProperties) alphArray.getFirst();
				if (alprop.isDisplayAnnotation()) {
					lelprop = (ILabelEngineLayerProperties) alprop;
					if (lelprop.isExpressionSimple() && (expr = lelprop.getExpression()) != null) {
						if (ScriptLanguage.isScriptLanguage(expr)) {
							lelprop.setIsExpressionSimple(false);
							++outcome;
						}
					}
				}
			}
		}
		return outcome;
	}

}
