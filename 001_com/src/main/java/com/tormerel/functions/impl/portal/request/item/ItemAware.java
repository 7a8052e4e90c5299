/*
 * A result supplier that receives its portal item through setItem before use.
 */
package com.tormerel.functions.impl.portal.request.item;

import com.tormerel.functions.impl.core.ResultSupplier;
import com.tormerel.functions.impl.portal.types.PortalObject;

public interface ItemAware<T extends PortalObject> extends ResultSupplier
{
   public void setItem(T item);
}
