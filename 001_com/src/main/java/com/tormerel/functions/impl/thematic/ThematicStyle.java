/*
 * One configured analysis style tied to a layer renderer, identified by the string form of its
 * config id. The parent ThematicMapping is set after construction by the mapping's constructor and
 * stays null until then. When assertions are enabled, setMapping allows only one assignment.
 */
package com.tormerel.functions.impl.thematic;

import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.core.config.project.Analysis_Style_Name_Config;
import com.tormerel.core.util.Identifiable;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.LayerRenderer;
import com.tormerel.functions.geoserver.entity.ServiceType;

public class ThematicStyle<T extends ServiceType> implements Identifiable
{
  private final String styleId;
  private final Analysis_Style_Name_Config styleName;
  private final ANALYSIS_STYLE_Config config;
  private final LayerRenderer<T> layerSource;
  private ThematicMapping<T> mapping;
  
  public ThematicStyle(final ANALYSIS_STYLE_Config config, final LayerRenderer<T> layerSource)
  {
    // config must be non-null because its id is read here; an id of 42, for example, becomes the
    // identifier "42".
    this.styleId = String.valueOf(config.getId_Analysis_Style());
    this.config = config;
    this.styleName = config.getAnalysis_Style_Name();
    this.layerSource = layerSource;    
  }

  public ANALYSIS_STYLE_Config getConfig()
  {
    return config;
  }

  public LayerRenderer<T> getLayerSource()
  {
    return layerSource;
  }

  @Override
  public String getIdentifier()
  {
    return styleId;
  }

  public String getStyleName()
  {
    // The configured name is turned into text on every call.
    return TextUtil2.toText(styleName);
  }

  @Override
  public String toString()
  {
    final StringBuilder builder = new StringBuilder(styleId);
    // The constructor already read config, so the config's text is appended in parentheses after
    // the id, e.g. 42(...).
    if (getConfig() != null)
    {
      builder.append("(").append(getConfig().toString()).append(")");
    }
    return builder.toString();
  }

  public void setMapping(ThematicMapping<T> mapping)
  {
    assert this.mapping == null: "parent mapping supposed to be set only once";
    this.mapping = mapping;
  }

  public ThematicMapping<T> getMapping()
  {
    return mapping;
  }
}
