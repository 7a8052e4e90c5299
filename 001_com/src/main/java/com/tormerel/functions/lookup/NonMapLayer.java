package com.tormerel.functions.lookup;

import com.tormerel.functions.impl.DelegatingLayer;

/**
 * A layer that is not a map layer.
 *
 */
public abstract class NonMapLayer extends DelegatingLayer {

   /**
    * @param name the name of this layer
    */
   protected NonMapLayer( String name ) {
      super( name);
   }

   /**
    *
    * {@inheritDoc}
    *
    * @return always <code>false</code>
    */
   @Override
   public boolean isMap() {
      return false;
   }
}
