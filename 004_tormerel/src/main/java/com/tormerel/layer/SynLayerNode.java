package com.tormerel.layer;

import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.tree.Node;
import com.tormerel.handler.ISoeContext;

/**
 * Node in a map layer tree that holds additional config info.
 */
public abstract class SynLayerNode extends LayerNodeBase {

	/**
	 * Creates an instance.
	 *
	 * @param info Node info object to use.
	 * @param name The name of the layer.
	 * @param context The request context.
	 */
	SynLayerNode(final Node info, final String name, final ISoeContext context) {
		super(info, name);
	}

	/**
	 * setup config information for layer node.
	 *
	 * @param includeDetails if true, config details are added
	 * @return the layer info of this node and its children
	 */
	public Type_Layer_Info_Syn toLayerInfo(final boolean includeDetails) {
		Type_Layer_Info_Syn layerInfo = new Type_Layer_Info_Syn();

		layerInfo.setId(String.valueOf(getId()));
		// The parent id is emitted as is, so top-level layers carry the root's id.
		layerInfo.setParentLayerId(getParent().getId());
		layerInfo.setName(this.getName());
		layerInfo.setSyn_Id(this.getKey());

		for (LayerNodeBase childNode : this.getChildren()) {
			// Assumes all children are SynLayerNodes; other node types fail with a
			// ClassCastException.
			SynLayerNode child = (SynLayerNode) childNode;
			Type_Layer_Info_Syn childInfo = child.toLayerInfo(includeDetails);

			if (childInfo != null) {
				layerInfo.getLayers().add(childInfo);
			} else {
				// A null child info aborts the whole info build rather than omitting the layer.
				throw new RuntimeException(String.format("feature class not available for layer '%s' "
						+ ":: please check your service for broken datasources.", child.getName()));
			}
		}

		return layerInfo;
	}
}
