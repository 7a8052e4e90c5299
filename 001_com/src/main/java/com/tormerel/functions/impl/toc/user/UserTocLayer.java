/*
 * A table-of-contents node for one map-document layer that manages its legend children and an
 * optional static thematic style. When the project node has children, the node starts with a
 * placeholder child. On the first expansion it builds legend children from the project node,
 * unless a thematic style is already applied, in which case it only sets a partial-tree update
 * hint. applyThematicMapping replaces the renderer on the mutable map-document entry, refreshes
 * the document, rebuilds the children from the style's symbols and relabels the node.
 * resetThematicMapping reverses this using the project legend. The applied style id marks the node
 * dirty, is written into its saved layer reference and controls the style part of the tooltip.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.esri.Type_Drawing_Info;
import com.tormerel.comm.beans.esri.Type_Renderer_Class_Breaks;
import com.tormerel.comm.beans.esri.Type_Renderer_Simple;
import com.tormerel.comm.beans.esri.Type_Renderer_Unique;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.State_Layer_Reference;
import com.tormerel.comm.beans.wocomm_cs.TOC_5_NODE;
import com.tormerel.comm.beans.wocomm_cs.TOC_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerDescriptor;
import com.tormerel.functions.geoserver.LayerRenderer;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MutableTocLayer;
import com.tormerel.functions.geoserver.ScaleVisible;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.wms.WmsLayerDescription;
import com.tormerel.functions.impl.thematic.ThematicStyle;
import com.tormerel.functions.impl.toc.nodes.Separator;
import com.tormerel.functions.impl.toc.nodes.TocStateHelper;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.project.LayerGroupTocNode;
import com.tormerel.functions.impl.toc.project.LegendTocNode;
import com.tormerel.functions.impl.toc.project.ProjectTocFactory;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;
import com.tormerel.functions.impl.toc.user.inscale.TreeExpansion;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * UserTocNode implementation for user TOCs. This node type represents map document layer descriptions.
 */
public class UserTocLayer
    extends AUserTocBaselayer<AUserTocBasenode<?, ?>, LayerGroupTocNode> {

  /** {@code serialVersionUID} for serialization. */
  private static final long serialVersionUID = -4546834002630178487L;

  /** ProjectTocFactory instance. */
  private static final ProjectTocFactory projectTocFactory =
      ApplicationLifecycle.getInjector().getInstance(ProjectTocFactory.class);

  /** Visitor class. */
  private static final UserTocElementVisitor elementVisitor =
      ApplicationLifecycle.getInjector().getInstance(UserTocElementVisitor.class);

  /** Visitor class. */
  private static final UserTocNodeVisitor nodeVisitor =
      ApplicationLifecycle.getInjector().getInstance(UserTocNodeVisitor.class);

  /** ID of the thematic mapping. */
  private final String thematicMappingId;

  /** Visibility settings for the layer. */
  private final ScaleVisible visibilityRange;

  /** Flag if this layer has been expanded before. */
  private boolean wasExpanded;

  /** ID of the applied thematic style. */
  private Optional<String> thematicStyleId = Optional.empty();

  /** The name of the rendered style. */
  private Optional<String> thematicStyleI18nName = Optional.empty();

  /** The name of the mapped field. */
  private Optional<String> thematicStyleMappedFieldName = Optional.empty();

  /** The name of the TOC node. */
  private final String displayName;

  /**
   * Constructor for normal nodes.
   *
   * @param context
   *          the model node context to use
   * @param parent
   *          the model node parent
   * @param node
   *          the project node to initialize by
   * @param thematicMappingId
   *          ID for styling
   * @param visibilityRange
   *          visibility settings e.g. MinScale
   */
  UserTocLayer(final UserTocModel context, final AUserTocBasegroup<?, ?> parent, final LayerGroupTocNode node,
      final String thematicMappingId, final ScaleVisible visibilityRange) {

    // The superclass is set up first because the placeholder child below is added to this node's
    // own child list.
    super(context, parent, node);

    if (node.hasChildren()) {
      // The placeholder stands in until real legend nodes exist. canLoadChildren and
      // canExpandOnToggle skip it, and both legend builders clear it away with clearChildren.
      this.addChild(new LoaderTocLayer(context, this)); // dummy node.
    }

    this.displayName = node.getDisplayName();
    this.thematicMappingId = thematicMappingId;
    this.visibilityRange = visibilityRange;
    this.wasExpanded = false;
    this.updateChildVisibility(false);
  }

  /**
   * The wasExpanded flag makes the legend build happen only on the first switch to expandable, so
   * later toggles do not rebuild and replace existing legend children.
   */
  @Override
  protected void setExpandable(final boolean expandable) {
    super.setExpandable(expandable);
    if (expandable) {
      if (!this.wasExpanded) {
        // With a style applied, the children already come from the style's symbols, so only an
        // update hint is raised instead of reloading the project legend.
        if (this.thematicStyleId.isPresent()) {
          this.setUpdateHint(TreeExpansion.PARTIAL_TREE);
        }
        else {
          this.loadLegendNodes();
        }
        this.wasExpanded = true;
      }
    }
  }

  @Override
  public List<ScaleVisible> getScaleDependentLayers() {
    // Adds this layer's own range to the ranges collected by the superclass; addIgnoreNull skips
    // it when visibilityRange is null. This assumes the inherited list can be modified.
    List<ScaleVisible> list = super.getScaleDependentLayers();
    CollectionUtils.addIgnoreNull(list, this.visibilityRange);
    return list;
  }

  @Override
  public TOC_5_NODE toNode(TOC_STATE_Client baseState, boolean legend) {
    // The superclass builds the base node, and the shared visitor then completes it for this layer
    // type; the same pattern is used for the client node and both element conversions below.
    return nodeVisitor.toNode(this, super.toNode(baseState, legend));

  }


  @Override
  public TOC_5_NODE toClientNode(TOC_STATE_Client baseState, boolean legend) {
    return nodeVisitor.toClientNode(this, super.toClientNode(baseState, legend));
  }


  @Override
  public <T extends Request> TOC_ELEMENT toElement(TOC_STATE_Client baseState, Class<T> clazz,
      boolean consumeChildren) {
    return elementVisitor.toElement(this, super.toElement(baseState, clazz, consumeChildren));
  }


  @Override
  public <T extends Request> TOC_ELEMENT toClientElement(TOC_STATE_Client baseState, Class<T> clazz,
      boolean consumeChildren) {
    return elementVisitor.toClientElement(this, super.toClientElement(baseState, clazz, consumeChildren));
  }

  /**
   * Loader placeholders and disabled children are never counted. Without a WMS limit, every
   * enabled child must be in scope. For WMS layers with a positive maximum, only the first maximum
   * enabled children must be in scope. For example, with a maximum of 2, in-scope children A and B
   * followed by an out-of-scope C give true once C is reached, while A in scope and B out of scope
   * give false at B.
   */
  @Override
  boolean canLoadChildren() {
    int visibleStyler = 0, selected = 0;
    for (AUserTocBasenode<?, ?> node : this) {
      if (!(node instanceof LoaderTocLayer) && node.isEnabled()) {
        // for WMS layers only the first nodes up to the maximum count are checked
        if (this.getServiceLayer() instanceof WmsLayerDescription
            && TocStateHelper.getMaxVisibleNodes() > 0) {
          ++visibleStyler;
          if (visibleStyler <= TocStateHelper.getMaxVisibleNodes()) {
            // selected counts in-scope children among those within the limit; both counters
            // advance together, so any difference means the current child is out of scope.
            selected = node.isInScope(NodeScope.THIS_NODE_ONLY) ? ++selected : selected;
            if (visibleStyler != selected) {
              return false;
            }
            continue;
          }
          // The first enabled child past the limit ends the check with true, and the rest are not
          // examined.
          return true;
        }
        if (!node.isInScope(NodeScope.THIS_NODE_ONLY)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Returns false as soon as any enabled non-placeholder child is in scope, and true when none is,
   * including when there are no children.
   */
  @Override
  boolean canExpandOnToggle() {
    for (AUserTocBasenode<?, ?> node : this) {
      if (!(node instanceof LoaderTocLayer) && node.isEnabled()) {
        if (node.isInScope(NodeScope.THIS_NODE_ONLY)) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public void load() {
    // i counts only enabled children, because disabled ones are skipped before it is incremented.
    int i = 0;

    Boolean visible = true;

    for (AUserTocBasenode<?, ?> node : this) {
      if (!node.isEnabled()) {
        continue;
      }
      if (this.getServiceLayer() instanceof WmsLayerDescription) {
        // For WMS layers, only the first getMaxVisibleNodes enabled children get true. With a
        // maximum of 3, the fourth enabled child onward gets false, and a maximum of 0 or less
        // gives false to all of them. Other layer types keep true for every child.
        visible = TocStateHelper.getMaxVisibleNodes() > i++;
      }

      // The computed value is passed as the first setFlags argument; null leaves the remaining
      // flags unchanged.
      node.setFlags(visible, null, null, null, null, null, false);
    }
  }

  public void expandAll() {
    // Shows every enabled, switchable child that is hidden (as UserTocLayer2 does).
    for (AUserTocBasenode<?, ?> node : this) {
      if (node.isEnabled() && node.isLoaded() && !node.isVisible()) {
        // Only enabled, loaded, currently invisible children are touched, and unlike load and
        // hideAll the final argument is true.
        node.setFlags(true, null, null, null, null, null, true);
      }
    }
  }

  public void hideAll() {
    // Every child is affected here, including disabled children and the placeholder.
    for (AUserTocBasenode<?, ?> node : this) {
      node.setFlags(false, null, null, null, null,
          null, false);
    }
  }

  @Override
  String getTooltip(final Separator separator) {
    final Language language = Language.getCurrent();
    final Messages messages = Messages.getInstance();
    // The base text depends only on this node's visibility; style and scale details are appended
    // to it.
    String tooltip = this.isVisible()
        ? messages.getMessage(language, "TOC.TIP.NOTSWITCHABLE", true)
        : messages.getMessage(language, "TOC.TIP.MENU", true);
    // styles
    if (this.thematicMappingId != null && this.thematicStyleId.isPresent()) {
      tooltip = TocUtils.buildStyleTooltip(tooltip, separator, this.thematicStyleI18nName,
          this.thematicStyleMappedFieldName);
    }
    // Scale ranges are added only when the node has no scope of its own and the model is set to
    // show scale levels.
    if (!this.hasScope(NodeScope.THIS_NODE_ONLY) && context.isShowVisibleScaleLevels()) {
      tooltip = TocUtils.buildScaleTooltip(tooltip, separator, this.getScaleDependentLayers());
    }
    return tooltip != null ? tooltip : "";
  }

  /**
   * Applies a static thematic mapping to this layer.
   *
   * @param thematicStyle ThematicStyle to be applied
   */
  public <T extends ServiceType> void applyThematicMapping(final ThematicStyle<T> thematicStyle) {

    // Validate.notNull throws a NullPointerException for a null style before any state changes.
    Validate.notNull(thematicStyle);

    Layer2 serviceLayer = this.getServiceLayer();
    // The style must target the same configured layer as this node; a mismatch throws before the
    // map document is touched.
    if (!thematicStyle.getMapping().getResourceView().getConfigID()
        .equals(serviceLayer.getConfigID())) {
      throw ThrowableUtil.create("toc node and thematic style do not point to the same layer",
          null);
    }

    final MapDocument mapDocument = this.getRootNode().getMapService();
    final TocEntry tocDescription = mapDocument.findLayer(serviceLayer.getIdentifier());
    // Only a mutable map-document entry can take a new renderer; any other entry type leads to the
    // exception below.
    if (tocDescription instanceof MutableTocLayer) {
      final LayerRenderer<T> styler = thematicStyle.getLayerSource();

      ((MutableTocLayer) tocDescription).setRenderer(styler);

      // The document is refreshed right after the renderer is replaced, before the legend and
      // labels are updated.
      mapDocument.refresh();

      // load legends
      this.addLegendNodes(thematicStyle.getLayerSource().getSymbols());
      // The id, name and mapped field set here drive isThematicStyled, isDirty, populateReference
      // and the tooltip.
      this.thematicStyleId = Optional.of(thematicStyle.getIdentifier());
      this.thematicStyleI18nName = Optional.ofNullable(thematicStyle.getStyleName());
      this.thematicStyleMappedFieldName = getMappedFieldName(styler);
      // For example, display name "Roads" with style name "By class" gives the label "Roads - By
      // class"; a null style name keeps "Roads".
      this.setLabel(this.thematicStyleI18nName.isPresent()
          ? this.displayName + " - " + this.thematicStyleI18nName.get()
          : this.displayName);

      this.setUpdateHint(TreeExpansion.FULL_TREE);
    }
    else {
      throw ThrowableUtil.create(
          "invalid type of layer description for performing static thematic mapping ("
              + tocDescription.getClass() + ")",
          null);
    }
  }

  /**
   * Removes a previously applied static thematic mapping.
   */
  public void resetThematicMapping() {

    // Does nothing when no style is applied, so calling it twice is harmless.
    if (this.thematicStyleId.isPresent()) {

      UserTocMapServiceRootNode parent = this.getRootNode();
      if (parent == null) {
        throw ThrowableUtil.create(
            "The layer doesnt have a Parent UserTocMapServiceRootNode! " +
                this, null);
      }
      MapDocument mapDocument =
          parent.getMapService();
      // The entry is looked up by this node's node type, and only a mutable entry can have its
      // renderer refreshed.
      TocEntry tocEntry = mapDocument.findLayer(this.getNodeType());
      if (tocEntry instanceof MutableTocLayer) {
        MutableTocLayer tocLayer = (MutableTocLayer) tocEntry;
        tocLayer.refreshRenderer();
        mapDocument.refresh();
        this.loadLegendNodes();
        // Only the style id is cleared; the stored style name and field remain, but every use of
        // them checks the id first.
        this.thematicStyleId = Optional.empty();
        this.setLabel(this.displayName);
        this.setUpdateHint(TreeExpansion.FULL_TREE);
      } else {
        throw ThrowableUtil.create(
            "invalid type of layer description for restting static thematic mapping ("
                + tocEntry.getClass() + ")",
            null);
      }
    }
  }

  /**
   * Add legends.
   *
   * @param legendNodes the legend nodes
   */
  private void addLegendNodes(final List<? extends LayerDescriptor> legendNodes) {
    // Clears existing children, including the placeholder or an earlier legend, so repeated calls
    // replace the legend rather than append to it.
    this.clearChildren();

    for (final LayerDescriptor legendNode : legendNodes) {
      final LegendTocNode newLegendNode = projectTocFactory.createLegendNode(legendNode);
      // Symbol-based legend nodes are created with translation switched off.
      this.addChild(new UserTocLegendNode(this.context, this, newLegendNode, false));
    }
    this.setUpdateHint(TreeExpansion.PARTIAL_TREE);
  }

  /**
   * Add a legend to the TOC.
   */
  private void loadLegendNodes() {

    this.clearChildren();

    // Translation lookup is requested only when the model is visible and the root node has a
    // legend resource.
    boolean withTranslation =
        this.context.isVisible() && this.getRootNode().hasLegendResource();
    List<UserTocLegendNode> nodesWithoutTranslation = new ArrayList<>();

    for (final LegendTocNode legendNode : this.getProjectNode()) {
      UserTocLegendNode node = new UserTocLegendNode(this.context, this, legendNode,
          withTranslation);
      this.addChild(node);
      // A node is reported only if translation was requested but not found and its project display
      // name is non-empty.
      if (withTranslation && !node.isMultilangLegend() && !node.getProjectNode().getDisplayName()
          .equals("")) {
        nodesWithoutTranslation.add(node);
      }
    }

    // One CONFIG warning lists every untranslated node: a header naming the resource path, then
    // each node's toString on its own line, then a closing request. No warning is logged when
    // every node has a translation.
    if (CollectionUtils.isNotEmpty(nodesWithoutTranslation)) {

      StringBuilder propertiesUpdateMessage = new StringBuilder();
      propertiesUpdateMessage
          .append("The following Legend Nodes have no translation in the Legend Resource: " +
              this.getRootNode().getLegendResourcePath() +
              " :: ")
          .append(FileUtil.LINE_SEPARATOR);

      for (UserTocLegendNode node : nodesWithoutTranslation) {
        propertiesUpdateMessage.append(node).append(FileUtil.LINE_SEPARATOR);
      }

      propertiesUpdateMessage.append("Please add these Properties to the Resource.");

      ThrowableUtil.logWarning(Logs.CONFIG, propertiesUpdateMessage.toString(), null);
    }

    this.setUpdateHint(TreeExpansion.PARTIAL_TREE);
  }

  public boolean isThematicStyled() {
    return this.thematicStyleId.isPresent();
  }

  @Override
  public boolean isDirty() {
    // An applied thematic style alone is enough to mark the node dirty.
    return super.isDirty() || this.isThematicStyled();
  }

  @Override
  protected State_Layer_Reference populateReference(final State_Layer_Reference state) {
    // Stores the style id, or null when none is applied, before the superclass fills in the rest
    // of the reference.
    state.setRef_Analysis_Style(this.thematicStyleId.orElse(null));
    return super.populateReference(state);
  }

  String getThematicMappingId() {
    return this.thematicMappingId;
  }

  /**
   * A class-breaks renderer gives its field, a simple renderer gives its label, and any other
   * renderer or missing drawing info gives empty.
   */
  private static <T extends ServiceType> Optional<String> getMappedFieldName(LayerRenderer<T> styler) {
    Type_Drawing_Info drawingInfo = styler.getDrawingInfo();

    if (drawingInfo != null) {
      if (drawingInfo.getRenderer() instanceof Type_Renderer_Class_Breaks) {
        return Optional.ofNullable(((Type_Renderer_Class_Breaks) drawingInfo.getRenderer()).getField());
      } else if (drawingInfo.getRenderer() instanceof Type_Renderer_Unique) {
        // Joins the non-blank fields with "|". Field1 "TYPE", a blank field2 and field3 "ZONE"
        // give "TYPE|ZONE"; a blank field1 with field2 "A" gives "|A". The result is empty only
        // when all three fields are blank.
        Type_Renderer_Unique unique = (Type_Renderer_Unique) drawingInfo.getRenderer();
        final StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotBlank(unique.getField1())) {
          sb.append(unique.getField1());
        }
        if (StringUtils.isNotBlank(unique.getField2())) {
          sb.append("|").append(unique.getField2());
        }
        if (StringUtils.isNotBlank(unique.getField3())) {
          sb.append("|").append(unique.getField3());
        }
        return sb.toString().isEmpty() ? Optional.empty() : Optional.of(sb.toString());

      } else if (drawingInfo.getRenderer() instanceof Type_Renderer_Simple) {
        return Optional.ofNullable(((Type_Renderer_Simple) drawingInfo.getRenderer()).getLabel());
      }
    }
    return Optional.empty();
  }

  @Override
  public String toString() {

    // Uses the multi-line style and includes the superclass's fields, so the warning in
    // loadLegendNodes prints each node over several lines.
    ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    sb.appendSuper(super.toString());
    sb.append("visibilityRange", this.visibilityRange);
    sb.append("thematicMappingId", this.thematicMappingId);
    sb.append("thematicStyleId", this.thematicStyleId);
    sb.append("thematicStyleI18nName", this.thematicStyleI18nName);
    sb.append("thematicStyleMappedFieldName", this.thematicStyleMappedFieldName);
    sb.append("wasExpanded", this.wasExpanded);
    return sb.toString();
  }
}
