/*
 * Describes whether a select query asks for geometry and whether that geometry may be generalized.
 * NO_GEOMETRY asks for neither, EXACT_GEOMETRY asks for geometry only, and GENERALIZABLE_GEOMETRY
 * asks for both. forLayerClass picks a mode from the layer class alone and returns only one of the
 * two geometry-bearing modes, never NO_GEOMETRY.
 */
package com.tormerel.functions.impl.querying;

import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.editing.data.fields.type.EditField;

/**
 * Indicates how much geometry information will be requested with a select query.
 */
public enum QueryGeometryMode {
   NO_GEOMETRY {
      /**
       * {@inheritDoc}
       */
      @Override
      public boolean hasGeometry() {
         return false;
      }
      
      /**
       * {@inheritDoc}
       */
      @Override
      public boolean isGeneralizable() {
         return false;
      }
   },
   EXACT_GEOMETRY {
      /**
       * {@inheritDoc}
       */
      @Override
      public boolean hasGeometry() {
         return true;
      }
      
      /**
       * {@inheritDoc}
       */
      @Override
      public boolean isGeneralizable() {
         return false;
      }
   },
   GENERALIZABLE_GEOMETRY {
      /**
       * {@inheritDoc}
       */
      @Override
      public boolean hasGeometry() {
         return true;
      }
      
      /**
       * {@inheritDoc}
       */
      @Override
      public boolean isGeneralizable() {
         return true;
      }
   };
   
   /**
    * Every constant overrides both flags, and in all three constants isGeneralizable is true only
    * where hasGeometry is also true.
    */
   public abstract boolean hasGeometry();
   public abstract boolean isGeneralizable();
   
   /**
    * An EditField class or any subclass of it gets exact geometry; every other ParameterColumn
    * class falls through to the generalizable mode.
    */
   public static QueryGeometryMode forLayerClass(Class<? extends ParameterColumn> layerClass) {
      if (EditField.class.isAssignableFrom(layerClass)) {
         return QueryGeometryMode.EXACT_GEOMETRY;
      } else {
         return QueryGeometryMode.GENERALIZABLE_GEOMETRY;
      }
   }
}
