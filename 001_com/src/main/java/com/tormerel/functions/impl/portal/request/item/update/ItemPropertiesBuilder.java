/*
 * Assembles the POST parameters for updating a web map item. build() adds, in order, the
 * authentication parameters, title, type, tags, snippet, the web map JSON as text and the current
 * screen extent. Both setters reject null, and build() reads both fields, so they must be called
 * before it. Unlike a builder that keeps its list in a field, each build() starts a new list.
 */
package com.tormerel.functions.impl.portal.request.item.update;

import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.functions.impl.portal.token.PortalAuth;
import com.tormerel.functions.impl.portal.types.PortalItemType;
import com.tormerel.functions.impl.webmap.model.WebMapItem;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.query.QueryParam2;
import com.tormerel.functions.impl.query.ServiceRequestBuilder;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

class ItemPropertiesBuilder
{
   private PortalAuth context;

   private WebMapItem webMap;

   ItemPropertiesBuilder setContext(PortalAuth context)
   {
      Validate.notNull(context, "Context argument must not be null!");
      this.context = context;
      return this;
   }

   ItemPropertiesBuilder setWebMap(WebMapItem webMap)
   {
      Validate.notNull(webMap, "Web map argument must not be null!");
      this.webMap = webMap;
      return this;
   }

   ParameterList build()
   {
      // A new list on each call, so repeated builds never share or pile up parameters.
      ParameterList properties = new ParameterList();
      // The call order fixes the parameter order in the returned list.
      addContext(properties);
      addTitle(properties);
      addType(properties);
      addTags(properties);
      addSnippet(properties);
      addText(properties);
      addExtent(properties);

      return properties;
   }

   private void addContext(ParameterList properties)
   {
      properties.addAll(new ServiceRequestBuilder().setContext(context).build());
   }

   private void addTitle(ParameterList properties)
   {
      // A null title is left out, so the update sends no title parameter at all; tags and snippet
      // are handled the same way.
      if (webMap.getTitle() == null)
      {
         return;
      }

      properties.add(QueryParam2.TITLE, webMap.getTitle());
   }

   /**
    * Static because it needs no builder state: the type is always the web map type's description.
    */
   private static void addType(ParameterList properties)
   {
      properties.add(QueryParam2.TYPE, PortalItemType.WEBMAP.getDescription());
   }

   private void addTags(ParameterList properties)
   {
      if (webMap.getTags() == null)
      {
         return;
      }

      properties.add(QueryParam2.TAGS, webMap.getTags());
   }

   private void addSnippet(ParameterList properties)
   {
      if (webMap.getSnippet() == null)
      {
         return;
      }

      properties.add(QueryParam2.SNIPPET, webMap.getSnippet());
   }

   private void addText(ParameterList properties)
   {
      // The full web map JSON is sent as text on every update and is not null-checked.
      properties.add(QueryParam2.TEXT, webMap.getWebMapAsJson());
   }

   private static void addExtent(ParameterList properties)
   {
      // The extent is taken from the map shown at build time via DisplayManager, not from the
      // stored item.
      properties.add(new ScreenExtentBuilder().setScreen(DisplayManager.getInstance().getCurrentMapContent()).build());
   }

   @Override
   public String toString()
   {
      return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
   }
}
