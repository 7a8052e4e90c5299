/*
 * Builds the addItem call for a web map. ItemPropertiesBuilder turns the item and authentication
 * context into the parameters. The path sits under the authenticated user's username and gains a
 * folder segment only when the item's folder value is not blank. setItem must come before
 * create(), since both hooks read the item and the builder rejects a null one.
 */
package com.tormerel.functions.impl.portal.request.item.add;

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
 * Adds a web map item to the content of the authenticated user, inside the item's folder when one is set.
 */
public class AddItemRequest extends AbstractPortalRequest implements ItemAware<WebMapItem>
{
   /**
    * The %s receives the username, placing the new item in the user's root content.
    */
   private static final PathTemplate USER_PATH = new PathTemplate("sharing/rest/content/users/%s/addItem");

   /**
    * The first %s receives the username and the second the folder value.
    */
   private static final PathTemplate USER_FOLDER_PATH = new PathTemplate("sharing/rest/content/users/%s/%s/addItem");

   private WebMapItem item;

   public AddItemRequest(PortalUrl portal, PortalAuth authenticationContext)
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
      // isBlank treats a null, empty or whitespace-only folder value alike, so a folder of "  "
      // picks the root path; getFolder() itself must not return null.
      if (isFolderBlank())
      {
         return userPath();
      }

      return userFolderPath();
   }

   private boolean isFolderBlank()
   {
      return StringUtils.isBlank(item.getFolder().getValue());
   }

   private String userPath()
   {
      return USER_PATH.format(getAuthenticationContext().getUsername());
   }

   private String userFolderPath()
   {
      // For username "u1" and folder "f1" this gives "sharing/rest/content/users/u1/f1/addItem".
      return USER_FOLDER_PATH.format(getAuthenticationContext().getUsername(), item.getFolder().getValue());
   }

   @Override
   public String toString()
   {
      // Reflection lists every non-static, non-transient field, including the inherited portal and
      // authentication context.
      return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
   }
}
