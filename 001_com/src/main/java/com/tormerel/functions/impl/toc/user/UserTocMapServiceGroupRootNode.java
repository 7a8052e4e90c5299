/*
 * A grouping node whose children are UserTocMapServiceRootNodes, standing for a service group of
 * the project TOC. It keeps its own mapVisible flag, starting from the project node and changed
 * through the first setFlags argument. It reports that flag as its visibility in saved state and
 * as its scope answer. Writability, scope and scale visibility are true when at least one child
 * answers true for its own node. The saved state is a State_Servicegroup_Reference with no map
 * service reference.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.State_Base_Reference;
import com.tormerel.comm.beans.wocomm_cs.State_Servicegroup_Reference;
import com.tormerel.comm.beans.wocomm_cs.TOC_5_NODE;
import com.tormerel.comm.beans.wocomm_cs.TOC_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.toc.project.MapServiceGroupTocNode;
import com.tormerel.functions.impl.toc.project.TocNode.ServiceType;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;
import com.tormerel.functions.impl.toc.user.inscale.TreeExpansion;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Grouping node for map services. It represents a MapServiceGroupTocNode from the project TOC and is the parent of the
 * actual UserTocMapServiceRootNodes.
 */
public class UserTocMapServiceGroupRootNode extends
    UserTocGroup<UserTocMapServiceRootNode, MapServiceGroupTocNode> {

  /** {@code serialVersionUID} for serialization. */
  private static final long serialVersionUID = -1430485213666655669L;

  private static final UserTocElementVisitor elementVisitor =
      ApplicationLifecycle.getInjector().getInstance(UserTocElementVisitor.class);

  private static final UserTocNodeVisitor nodeVisitor =
      ApplicationLifecycle.getInjector().getInstance(UserTocNodeVisitor.class);

  /**
   * Read by isInScope for every scope, and saved as the group's visible state.
   */
  private boolean mapVisible;

  /**
   * Constructor.
   *
   * @param context the model node context to use
   * @param node the project node to initialize by
   */
  UserTocMapServiceGroupRootNode(UserTocModel context, final MapServiceGroupTocNode node) {
    super(context, node);
    this.mapVisible = node.isVisible();
  }

  @Override
  public List<UserTocMapServiceRootNode> getNodeList() {
    // Builds a new list on each call, so changes to the returned list do not alter the group's
    // children.
    List<UserTocMapServiceRootNode> list = new ArrayList<>();
    for (UserTocMapServiceRootNode child : this) {
      list.add(child);
    }
    return list;
  }

  @Override
  public boolean isGroup() {
    return true;
  }

  @Override
  public TOC_5_NODE toNode(TOC_STATE_Client baseState, boolean legend) {
    return nodeVisitor.toNode(this, baseState, legend);

  }


  @Override
  public TOC_5_NODE toClientNode(TOC_STATE_Client baseState, boolean legend) {
    return nodeVisitor.toClientNode(this, baseState, legend);
  }


  @Override
  public <T extends Request> TOC_ELEMENT toElement(TOC_STATE_Client baseState, Class<T> clazz,
      boolean consumeChildren) {
    return elementVisitor.toElement(this);
  }


  @Override
  public <T extends Request> TOC_ELEMENT toClientElement(TOC_STATE_Client baseState, Class<T> clazz,
      boolean consumeChildren) {
    // The client conversion uses the visitor overload that receives the state, request class and
    // child flag, while toElement passes only the node.
    return elementVisitor.toElement(this, baseState, clazz, consumeChildren);
  }

  @Override
  public void reset() {

    // Only the children are reset; mapVisible and the group's own flags stay unchanged.
    for (AUserTocBasenode<?, ?> child : this) {
      child.reset();
    }
  }

  @Override
  public void setFlags(Boolean hidden, Boolean expanded, Boolean expandable, Boolean allowLegend,
      Boolean switchable, Boolean visible, boolean alive) {
    // Each setting is changed only when its argument is non-null. The first argument sets
    // mapVisible through setReadonly, which also raises an update hint.
    if (hidden != null) {
      this.setReadonly(hidden.booleanValue());
    }
    if (expanded != null) {
      this.setChecked(expanded.booleanValue());
    }
    if (expandable != null) {
      this.setExpandable(expandable.booleanValue());
    }
    if (allowLegend != null) {
      this.setAllowLegend(allowLegend.booleanValue());
    }
    if (switchable != null) {
      this.setSwitchable(switchable.booleanValue());
    }
  }

  @Override
  public boolean isDirty() {
    throw UncheckedException.ni("not yet implemented. mantis 31055");
  }

  @Override
  public State_Base_Reference getStateReference() {
    // Hidden is saved as the inverse of isEnabled, allowLegend comes from updateExpanded(false)
    // and switchable from isLoaded; the map service reference is always null.
    final State_Servicegroup_Reference stateServiceGroup = new State_Servicegroup_Reference();
    stateServiceGroup.setServicegroup_Identifier(this.getJsxId());
    stateServiceGroup.setRef_Mapservice(null);
    stateServiceGroup.setVisible(this.mapVisible);
    stateServiceGroup.setHidden(!this.isEnabled());
    stateServiceGroup.setExpanded(this.isChecked());
    stateServiceGroup.setExpandable(this.isExpandable());
    stateServiceGroup.setAllowLegend(this.updateExpanded(false));
    stateServiceGroup.setSwitchable(this.isLoaded());
    return stateServiceGroup;
  }

  @Override
  public String getNodeType() {
    return "";
  }

  @Override
  public ServiceType getProjectType() {
    return this.isBasemap()
        ? ServiceType.BASEMAP_SERVICE_GROUP
        : ServiceType.SERVICE_GROUP;
  }

  @Override
  public boolean isInScope(NodeScope scope) {
    // Returns mapVisible whatever scope is passed.
    return this.mapVisible;
  }

  @Override
  public boolean isWritable() {
    // Only basemap groups, or groups under the core client, can be writable, and then only when at
    // least one child is writable; an empty group gives false.
    if (this.isBasemap() || ClientFacade.isCore()) {
      boolean isWritable = false;
      for (UserTocMapServiceRootNode node : this) {
        if (node.isWritable()) {
          isWritable = true;
          break;
        }
      }
      return isWritable;
    }
    return false;
  }

  @Override
  public void setOpacity(double opacity) {
    // not implemented
  }

  @Override
  public boolean hasScope(NodeScope scope) {
    // The scope argument is not used; the result is true as soon as any child has its own-node
    // scope, and false for an empty group.
    boolean hasScope = false;
    for (UserTocMapServiceRootNode node : this) {
      if (node.hasScope(NodeScope.THIS_NODE_ONLY)) {
        hasScope = true;
        break;
      }
    }
    return hasScope;
  }

  @Override
  public boolean isVisibleAt(double scale, NodeScope scope) {
    // True as soon as any child is visible at the given scale for its own node; an empty group
    // gives false.
    boolean visible = false;
    for (UserTocMapServiceRootNode node : this) {
      if (node.isVisibleAt(scale, NodeScope.THIS_NODE_ONLY)) {
        visible = true;
        break;
      }
    }
    return visible;
  }

  boolean isMapVisible() {
    return this.mapVisible;
  }

  private void setReadonly(boolean visible) {
    this.mapVisible = visible;
    // The partial-flat hint reports the visibility change so the tree can be updated.
    this.setUpdateHint(TreeExpansion.PARTIAL_FLAT);
  }

  @Override
  public String toString() {

    ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    sb.appendSuper(super.toString());
    sb.append("mapVisible", this.mapVisible);
    return sb.toString();
  }
}
