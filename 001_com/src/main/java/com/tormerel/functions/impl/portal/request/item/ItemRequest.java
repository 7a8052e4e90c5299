/*
 * Fetches one web map item from the portal by its identifier. The path is the items template
 * filled with item.getIdentifier(), and the parameters carry only the authentication context built
 * by ServiceRequestBuilder. setItem must come before create(), because getRequestPath reads the
 * item.
 */
package com.tormerel.functions.impl.portal.request.item;

import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.functions.impl.portal.PortalUrl;
import com.tormerel.functions.impl.core.PathTemplate;
import com.tormerel.functions.impl.portal.request.AbstractPortalRequest;
import com.tormerel.functions.impl.webmap.model.WebMapItem;
import com.tormerel.functions.impl.query.ServiceRequestBuilder;
import com.tormerel.functions.impl.portal.token.PortalAuth;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ItemRequest extends AbstractPortalRequest implements ItemAware<WebMapItem>
{
   /**
    * The %s placeholder receives the item identifier, so every fetch addresses a single item under
    * the content items path.
    */
   private static final PathTemplate ITEM_PATH = new PathTemplate("sharing/rest/content/items/%s");

   private WebMapItem item;

   public ItemRequest(PortalUrl portal, PortalAuth authenticationContext)
   {
      super(portal, authenticationContext);
   }

   @Override
   public void setItem(WebMapItem item)
   {
      this.item = item;
   }

   @Override
   protected ParameterList createRequestContext()
   {
      // No item fields are sent; the item only shapes the path.
      return new ServiceRequestBuilder().setContext(getAuthenticationContext()).build();
   }

   @Override
   protected String getRequestPath()
   {
      return ITEM_PATH.format(item.getIdentifier());
   }

   @Override
   public String toString()
   {
      final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
      // Only the path template is reported; the portal, the authentication context and the item
      // are left out.
      builder.append("path", ITEM_PATH.toString());
      return builder.toString();
   }
}
