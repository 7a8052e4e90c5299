/*
 * Pairs a minimum and a maximum instance count per node and serves as the base of ImageSizeLimits.
 * Both are primitive ints defaulting to 0, and the setters accept any values without checking
 * their order.
 */
package com.tormerel.functions.geoserver.agsrest.cluster;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class NodeInstanceBounds
{
  private int minInstancesPerNode;
  private int maxInstancesPerNode;

  public int getMinInstancesPerNode()
  {
    return this.minInstancesPerNode;
  }

  public void setMinInstancesPerNode(int minInstancesPerNode) {
    this.minInstancesPerNode = minInstancesPerNode; }

  public int getMaxInstancesPerNode() {
    return this.maxInstancesPerNode;
  }

  public void setMaxInstancesPerNode(int maxInstancesPerNode) {
    this.maxInstancesPerNode = maxInstancesPerNode;
  }

  @Override
  public String toString()
  {
    // Short-prefix style prints the runtime class name, so a subclass that does not override this
    // shows its own simple name with these two fields.
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    builder.append("minInstancesPerNode", this.minInstancesPerNode);
    builder.append("maxInstancesPerNode", this.maxInstancesPerNode);
    return builder.toString();
  }
}
