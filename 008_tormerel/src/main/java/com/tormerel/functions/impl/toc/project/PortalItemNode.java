/*
 * Represents a portal item as a table-of-contents node that holds no children. createFromItem uses
 * AUTO for every flag, marks the node expandable and applies the default transparency.
 * createFromConfig takes these values from the item reference config instead. The private
 * constructor copies the identifier, URL, title and label from the item and resolves the flags
 * with true as the fallback. Expansion falls back to the item's own expand config. addChild
 * ignores what it is given, toList is empty, a legend is reported as available but not allowed,
 * and the base URL and short info are null.
 */
package com.tormerel.functions.impl.toc.project;

import com.tormerel.core.config.project.AGS_PORTAL_ITEM_REFERENCE_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.functions.geoserver.PortalItem;
import com.tormerel.functions.geoserver.TransparencyStyle;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class PortalItemNode extends TocParentNode<TocParentNode<?>> implements PortalItemView {
  private static final long serialVersionUID = 7218730805238342966L;

  private final String itemId;
  private final String itemName;
  private final String itemPortalUrl;
  private final RESOURCE_BUNDLE name;
  private final boolean mapVisible;
  private final boolean tocVisible;
  private final boolean tocSwitchable;
  private boolean expanded;
  private final boolean expandable;
  private final TransparencyStyle transparency;
  private final PortalItem item;

  /**
   * Validate.notNull throws a NullPointerException when item is null, before any node is built.
   */
  public static PortalItemNode createFromItem(PortalItem item) {
    Validate.notNull(item);
    return new PortalItemNode(item, Status_On_Off_List.AUTO, Status_On_Off_List.AUTO, Status_On_Off_List.AUTO, Status_On_Off_List.AUTO, true, TransparencyStyle.DEFAULT);
  }

  /**
   * Both arguments must be non-null. The transparency comes from the config through
   * TransparencyStyle.of.
   */
  public static PortalItemNode createFromConfig(PortalItem item, AGS_PORTAL_ITEM_REFERENCE_Config config) {
    Validate.notNull(item);
    Validate.notNull(config);
    return new PortalItemNode(item, config.getVisible(), config.getToc_Visible(), config.getToc_Switchable(), config.getIsexpd(), config.isExpandable(), TransparencyStyle.of(config.getTransparency()));
  }

  private PortalItemNode(PortalItem portalItem, Status_On_Off_List visible, Status_On_Off_List tocvisible, Status_On_Off_List tocSwitchable, Status_On_Off_List expanded, boolean expandable, TransparencyStyle transparency) {
    // The node's title passed to the parent class is the item's identifier.
    super(portalItem.getIdentifier());
    this.item = portalItem;
    this.itemId = portalItem.getId();
    this.itemPortalUrl = portalItem.getPortalUrl();
    this.itemName = portalItem.getItemTitle();
    this.name = portalItem.getLabel();

    this.mapVisible = com.tormerel.functions.impl.toc.support.TocConfigs.resolve(visible, true);
    this.tocVisible = com.tormerel.functions.impl.toc.support.TocConfigs.resolve(tocvisible, true);
    this.tocSwitchable = com.tormerel.functions.impl.toc.support.TocConfigs.resolve(tocSwitchable, true);
    this.expanded = com.tormerel.functions.impl.toc.support.TocConfigs.resolve(expanded, com.tormerel.functions.impl.toc.support.TocConfigs.isExpandedByDefault(portalItem.getExpandConfig()));
    this.expandable = expandable;
    this.transparency = transparency;
  }

  /**
   * Uses the default translation of the label when it is not blank. A null label or a blank
   * translation falls back to the item title.
   */
  @Override
  public String getDisplayName() {
    if (name != null) {
      String defaultTrans = com.tormerel.core.util.i18n.TranslationFacade.findDefaultTranslation(name);
      if (StringUtils.isNotBlank(defaultTrans)) {
        return defaultTrans;
      }
    }
    return itemName;
  }

  @Override
  public boolean isMapVisible() {
    return mapVisible;
  }

  @Override
  public boolean isTocVisible() {
    return tocVisible;
  }

  @Override
  public boolean isTocSwitchable() {
    return tocSwitchable;
  }

  @Override
  public boolean isExpanded() {
    return expanded;
  }

  @Override
  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  @Override
  public boolean isExpandable() {
    return expandable;
  }

  @Override
  public boolean isLeafNode() {
    return false;
  }

  /**
   * Always false, even though hasLegend always returns true.
   */
  @Override
  public boolean isAllowLegend() {
    return false;
  }

  @Override
  public Object getBaseUrlValue() {
    return null;
  }

  @Override
  public boolean hasLegend() {
    return true;
  }

  @Override
  public Object getShortInfoValue() {
    return null;
  }

  /**
   * Returns an empty list, so unlike MapServiceNode this node contributes no MapServiceNode
   * entries.
   */
  @Override
  public List<MapServiceNode> toList() {
    return Collections.emptyList();
  }

  /**
   * Discards every node passed in, so this node's children never change through addChild.
   */
  @Override
  void addChild(TocParentNode<?> n) {
	  
  }

  @Override
  void onShown() {
  }

  @Override
  public String getItemId() {
    return itemId;
  }

  @Override
  public String getItemName() {
    return itemName;
  }

  @Override
  public String getItemPortalUrl() {
    return itemPortalUrl;
  }

  @Override
  public TransparencyStyle getTransparency() {
    return transparency;
  }

  @Override
  public String toString() {
    final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.appendSuper(super.toString());
    builder.append("itemId", itemId);
    builder.append("itemPortalUrl", itemPortalUrl);
    builder.append("itemName", itemName);
    builder.append("itemTocVisible", tocVisible);
    builder.append("itemTocSwitchable", tocSwitchable);
    builder.append("itemMapVisible", mapVisible);
    builder.append("itemExpandable", expandable);
    builder.append("itemExpanded", expanded);
    builder.append("itemTransparency", transparency);
    return builder.toString();
  }

  @Override
  public PortalItem getItem() {
    return item;
  }
}
