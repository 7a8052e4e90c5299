package com.tormerel.core.util.http.servlet;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a wrapper of HTTP session, but it uses inner collections instead of
 * the interface of the HTTP sessions.
 */
public class InMemoryHttpSession extends HttpSessionWrapper
{
   private Map<String, Object> attributes = new HashMap<>();

   public InMemoryHttpSession()
   {
      // There is no servlet session, so methods that are not overridden here fail on use.
      super(null);
   }

   @Override
   public Object getAttribute2(String name)
   {
      return attributes.get(name);
   }

   @Override
   public void setAttribute2(String name, Object value)
   {
      attributes.put(name, value);
   }

   @Override
   public Map<String, Object> getAttributes()
   {
      // Returns the live map, so changes to it change the stored attributes.
      return attributes;
   }

   @Override
   public void invalidate2()
   {
      // Only clears the attributes; this object can still be used afterwards.
      attributes.clear();
   }

}
