/*
 * A legend-item leaf under a UserTocLayer, whose display name is settled once in the constructor.
 * When translation is requested and the root's service source is a REST layer, a localized string
 * is looked up for that map service endpoint, first by the identifier and then by the identifier
 * with the layer suffix trimmed. Otherwise it falls back to the project node's display name.
 * multilangLegend records whether a translation was found, and UserTocLayer uses it to report
 * missing translations. Conversions pass only this node to the shared visitors.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.TOC_5_NODE;
import com.tormerel.comm.beans.wocomm_cs.TOC_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.functions.controller.LegendHandler;
import com.tormerel.functions.geoserver.LayerDescriptorImpl;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceEndpoint;
import com.tormerel.functions.impl.toc.project.LegendTocNode;
import com.tormerel.functions.impl.toc.project.TocNode.ServiceType;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * UserTocNode implementation for user TOCs. This node type represents legend items of user layers.
 */
public class UserTocLegendNode
    extends EmptyUserTocNode<AUserTocBasenode<?, ?>, LegendTocNode> {

  /** {@code serialVersionUID} for serialization. */
  private static final long serialVersionUID = -7354071148894789630L;

  /** Visitor class. */
  private static final UserTocElementVisitor elementVisitor =
      ApplicationLifecycle.getInjector().getInstance(UserTocElementVisitor.class);

  /** Visitor class. */
  private static final UserTocNodeVisitor nodeVisitor =
      ApplicationLifecycle.getInjector().getInstance(UserTocNodeVisitor.class);

  /**
   * Serves as the title; setLabel can replace it only with a non-blank value.
   */
  private String name;
  /**
   * True only when the constructor found a non-blank localized name.
   */
  private final boolean multilangLegend;

  /**
   * Constructor.
   *
   * @param context     the model node context to use
   * @param parent      the model node parent
   * @param legendNode  the legend node to initialize by
   * @param translate   Should a translated name be looked up.
   */
  UserTocLegendNode(final UserTocModel context, final UserTocLayer parent,
      final LegendTocNode legendNode, boolean translate) {
    super(context, parent, legendNode);

    LegendTocNode node = this.getProjectNode();
    String multilangName = null;
    // The lookup runs only when translation was requested and the root's service source is an
    // AbstractRestLayer; in every other case the project display name is used.
    if (translate && this.getRootNode()
        .getServiceSource() instanceof AbstractRestLayer) {
      MapServiceEndpoint mapServiceEndpoint =
          DefaultServiceProvider.INSTANCE.resolveMapService(
              (AbstractRestLayer) (this.getRootNode()
                  .getServiceSource())).getServer();
      multilangName = LegendHandler.getLocalizedString(mapServiceEndpoint,
          getIdentifier());
      // If the full identifier has no entry, the same lookup is retried with the layer suffix
      // trimmed.
      if (multilangName == null) {
        multilangName =
            LegendHandler.getLocalizedString(mapServiceEndpoint,
                LayerDescriptorImpl.trimLayerSuffix(this.getIdentifier()));
      }
    }
    // A blank translation counts as missing, so the node falls back to the project display name
    // and is not marked as translated.
    this.multilangLegend = StringUtils.isNotBlank(multilangName);
    this.name = StringUtils.isNotBlank(multilangName)
        ? multilangName
        : node.getDisplayName();
  }

  /**
   * The legend image shown as the node's icon.
   */
  ImageResource getIcon() {
    return this.getProjectNode().getImage();
  }

  /**
   * Returns true if there was a multilanguage name for the legend node.
   *
   * @return boolean
   */
  public boolean isMultilangLegend() {
    return this.multilangLegend;
  }

  @Override
  public TOC_5_NODE toNode(TOC_STATE_Client baseState, boolean legend) {
    // The visitor builds the node from this legend item alone; the base state and the legend flag
    // do not affect the result, and the same holds for the other conversions.
    return nodeVisitor.toNode(this);
  }


  @Override
  public TOC_5_NODE toClientNode(TOC_STATE_Client baseState, boolean legend) {
    return nodeVisitor.toClientNode(this);
  }


  @Override
  public <T extends Request> TOC_ELEMENT toElement(TOC_STATE_Client baseState, Class<T> clazz,
      boolean consumeChildren) {
    return elementVisitor.toElement(this);
  }


  @Override
  public <T extends Request> TOC_ELEMENT toClientElement(TOC_STATE_Client baseState, Class<T> clazz,
      boolean consumeChildren) {
    return elementVisitor.toClientElement(this);
  }

  @Override
  public String getTitle() {
    return this.name;
  }

  @Override
  public void setLabel(String label) {
    // Null or blank labels are ignored, leaving the current name in place.
    if (StringUtils.isNotBlank(label)) {
      this.name = label;
    }
  }

  @Override
  public ServiceType getProjectType() {
    return this.isBasemap()
        ? ServiceType.BASEMAP_LEGEND
        : ServiceType.LEGEND;
  }

  @Override
  public boolean isWritable() {
    return this.getParentGroup().updateExpanded(true);
  }

  @Override
  public String getNodeType() {
    return "";
  }

  @Override
  public String getLabel4() {
    // For example, an inherited label "X" with the translated name "Roads" gives "XL Roads
    // (translated)".
    return String.format("%sL %s", super.getLabel4(),
        String.format("%s%s", this.name, this.multilangLegend
            ? " (translated)"
            : ""));
  }

  @Override
  public String getIdentifier3() {
    // Follows the same pattern as getLabel4, with an "L" marker followed by this node's
    // identifier.
    return String.format("%sL %s", super.getIdentifier3(), this.getIdentifier());
  }

  @Override
  public String toString() {
    ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    sb.appendSuper(super.toString());
    sb.append("name", this.name);
    sb.append("multilangLegend", this.multilangLegend);
    return sb.toString();
  }


}
