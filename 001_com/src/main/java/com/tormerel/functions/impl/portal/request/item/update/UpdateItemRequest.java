/*
 * Sends an item update for a web map. ItemPropertiesBuilder builds the same kind of parameter set
 * as for adding an item, and the path names both the username and the item identifier. A folder
 * segment is inserted between them only when the folder value is not blank. setItem must come
 * before create(), because both hooks read the item and the builder rejects a null one.
 */
package com.tormerel.functions.impl.portal.request.item.update;

import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.functions.impl.portal.PortalUrl;
import com.tormerel.functions.impl.core.PathTemplate;
import com.tormerel.functions.impl.portal.request.AbstractPortalRequest;
import com.tormerel.functions.impl.portal.request.item.ItemAware;
import com.tormerel.functions.impl.webmap.model.WebMapItem;
import com.tormerel.functions.impl.portal.token.PortalAuth;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Updates an existing web map item of the authenticated user, inside the item's folder when one is set.
 */
public class UpdateItemRequest extends AbstractPortalRequest implements ItemAware<WebMapItem>
{
   /**
    * Placeholders, in order: username, then item identifier.
    */
   private static final PathTemplate USER_ITEM_PATH = new PathTemplate("sharing/rest/content/users/%s/items/%s/update");

   /**
    * Placeholders, in order: username, folder value, item identifier.
    */
   private static final PathTemplate USER_FOLDER_ITEM_PATH = new PathTemplate("sharing/rest/content/users/%s/%s/items/%s/update");

   private WebMapItem item;

   public UpdateItemRequest(PortalUrl portal, PortalAuth authenticationContext)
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
      return new ItemPropertiesBuilder().setContext(getAuthenticationContext()).setWebMap(item).build();
   }

   @Override
   protected String getRequestPath()
   {
      // A null, empty or whitespace-only folder value selects the path without a folder;
      // getFolder() must not itself be null.
      if (isFolderBlank())
      {
         return userItemPath();
      }

      return userFolderItemPath();
   }

   private boolean isFolderBlank()
   {
      return StringUtils.isBlank(item.getFolder().getValue());
   }

   private String userItemPath()
   {
      // For username "u1" and identifier "i1" this gives
      // "sharing/rest/content/users/u1/items/i1/update".
      return USER_ITEM_PATH.format(getAuthenticationContext().getUsername(), item.getIdentifier());
   }

   private String userFolderItemPath()
   {
      // With folder "f1" added, the same example gives
      // "sharing/rest/content/users/u1/f1/items/i1/update".
      return USER_FOLDER_ITEM_PATH.format(getAuthenticationContext().getUsername(), item.getFolder().getValue(), item.getIdentifier());
   }

   @Override
   public String toString()
   {
      // Reflection includes the item and the inherited portal and authentication context fields.
      return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
   }
}
