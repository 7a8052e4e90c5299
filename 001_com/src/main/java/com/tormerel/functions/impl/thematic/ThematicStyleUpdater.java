/*
 * Defines the single updateStyle operation that the updaters implement, and picks the updater for
 * a grouped layer config. A configured default style wins and resets the thematic style. Otherwise
 * a referenced style is applied, but only when its own layer and this layer map to the same REST
 * layer. A reference to another layer disables that style with an error code and falls back to the
 * no-op updater, as does a layer with neither setting.
 */
package com.tormerel.functions.impl.thematic;

import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.core.config.project.GROUPEDLAYER_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;

@FunctionalInterface
public interface ThematicStyleUpdater
{
  public void updateStyle(UserTocNode2<?> toc_Node);

  public static ThematicStyleUpdater forGroupedLayer(GROUPEDLAYER_Config currentLayer)
  {
    if (currentLayer.getDEFAULT_STYLE() != null)
    {
      // default style configured: reset the thematic style
      return ResetStyleUpdater.getInstance();
    }
    else if (currentLayer.getREFERENCED_STYLE() != null)
    {
      // The referenced style must be an ANALYSIS_STYLE_Config, or the cast throws
      // ClassCastException.
      final ANALYSIS_STYLE_Config referencedStyle = (ANALYSIS_STYLE_Config) currentLayer.getREFERENCED_STYLE().getRef_Analysis_Style();
      final LayerMapping myLayer = LayerMappingFactory.createMapping(currentLayer);
      // The layer of the referenced style is its nearest LAYER_Config ancestor.
      final LayerMapping referencedLayer = LayerMappingFactory.createMapping(referencedStyle.getAncestor(LAYER_Config.class));
      // The two REST layers are compared with equals. When they are equal, a FixedStyleUpdater is
      // returned with the style id as a string, e.g. "42".
      if (myLayer.getRestLayer().equals(referencedLayer.getRestLayer()))
      {
        return FixedStyleUpdater.create(String.valueOf(referencedStyle.getId_Analysis_Style()));
      }
      // report problem
      referencedStyle.disable("FAILED :: map view thematic style could not be created for layer (" + myLayer
              .getLayerIdentifier() + ") because the referenced style (" + referencedStyle.getLayer_File_Path()
              + ") belongs to a different layer (" + referencedLayer.getLayerIdentifier() + ")!", null, CLIENT_ERROR_CODE.THEMATIC_MAPPING_FAILED);
    }
    // Reached with no default and no reference, or after a mismatched reference has been disabled.
    return NoOpStyleUpdater.getInstance();
  }
}
