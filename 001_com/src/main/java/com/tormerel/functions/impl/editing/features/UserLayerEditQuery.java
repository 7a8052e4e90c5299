package com.tormerel.functions.impl.editing.features;

import com.tormerel.functions.impl.AbstractFilterQuery;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Combination of a query for editable features and the feature data
 */
public class UserLayerEditQuery<Q extends AbstractFilterQuery<?>> extends EditQueryBase<Q, FeatureEdit<?>> {

   private final EditLayer<?> userLayer;

   /**
    * Every edit value is expected to belong to the given user layer; this is checked only when
    * assertions are enabled, and a null list skips the check.
    */
   public UserLayerEditQuery(Q query, EditLayer<?> userLayer, List<FeatureEdit<?>> editValues) {
      super(query, editValues);
      this.userLayer = userLayer;

      if (null != editValues) {
         for (FeatureEdit<?> editValue : editValues) {
            assert editValue.getEditLayer() == this.userLayer : "edit values do not refer to the correct user layer";
         }
      }
   }

   public EditLayer<?> getUserLayer() {
      return userLayer;
   }

   /**
    * Formats the user layer and the edit values as a multi-line string
    *
    * @return value as string
    */
   @Override
   public String toString() {
      // Multi-line style puts the user layer and each edit value on separate lines for readable
      // logs.
      ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
      builder.append("userLayer", userLayer);
      builder.append("editValues", getEditValues());
      return builder.toString();
   }
}
