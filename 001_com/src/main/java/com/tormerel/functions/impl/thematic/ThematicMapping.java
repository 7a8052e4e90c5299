/*
 * Groups the thematic styles of one resource layer and view under a generated unique id. The
 * constructor copies the style list and links each style back to this mapping, so a style is meant
 * to belong to one mapping only. findStyle then scans the copy in order by style id. Both factory
 * methods go through the private constructor; the shorter one passes an empty list.
 */
package com.tormerel.functions.impl.thematic;

import com.tormerel.core.util.Identifiable;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ThematicMapping<T extends ServiceType> implements Identifiable
{
  private final ServiceSource<T> resourceLayer;
  private final Layer2<T> resourceView;
  private final List<ThematicStyle<T>> styles;
  /**
   * Created by StringUtil.createUID on each construction, so two mappings over the same layer and
   * styles still get different ids.
   */
  private final String mappingId;

  private ThematicMapping(ServiceSource<T> resourceLayer2, Layer2<T> resourceView, final List<ThematicStyle<T>> styles)
  {
    this.resourceLayer = resourceLayer2;
    this.resourceView = resourceView;
    this.mappingId = StringUtil.createUID();
    // Because of the copy, later changes to the caller's list don't reach this mapping; getStyles
    // returns the copy itself, so changes made through it do.
    this.styles = new ArrayList<>(styles);
    for (final ThematicStyle<T> thematicStyle : this.styles)
    {
      // setMapping asserts it runs once per style, so a style already linked to another mapping
      // fails here when assertions are enabled.
      thematicStyle.setMapping(this);
    }
  }

  /**
   * Returned as a raw type, so callers lose the T parameter.
   */
  public ServiceSource getResourceLayer()
  {
    return resourceLayer;
  }
  
  public Layer2 getResourceView()
  {
    return resourceView;
  }

  public static <T extends ServiceType> ThematicMapping<T> create(final ServiceSource<T> resourceLayer, final Layer2<T> resourceView,
          final List<ThematicStyle<T>> styles)
  {
    return new ThematicMapping<>(resourceLayer, resourceView, styles);
  }
  
  public static <T extends ServiceType> ThematicMapping<T> create(final ServiceSource<T> resourceLayer, final Layer2<T> resourceView)
  {
    return new ThematicMapping<>(resourceLayer, resourceView, new ArrayList<>());
  }

  @Override
  public String getIdentifier()
  {
    return mappingId;
  }

  public List<ThematicStyle<T>> getStyles()
  {
    return styles;
  }

  public boolean hasStyles()
  {
    return CollectionUtils.isNotEmpty(styles);
  }

  public ThematicStyle<T> findStyle(final String styleIdentifier)
  {
    for (ThematicStyle<T> thematicStyle : getStyles())
    {
      // The first style whose id equals the argument wins. A null argument never matches, since
      // String.valueOf never yields a null id.
      if (thematicStyle.getIdentifier().equals(styleIdentifier))
        return thematicStyle;
    }
    return null;
  }

  @Override
  public String toString()
  {
    final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    // Prints the view name under the label resourceLayer, or --- when there is no view.
    builder.append("resourceLayer", getResourceView() != null ? getResourceView().getName() : "---");
    builder.append("mappingId", mappingId);
    // An empty style list prints as empty instead of [].
    builder.append("thematicStyles", hasStyles() ? (Object) styles : "empty");
    return builder.toString();
  }
}
