/*
 * Adapts a servlet HttpSession to WebSessionAccess by forwarding each call to the wrapped session.
 * Only getSessionId allows a null session, returning WebSessionFactory.none() in that case; every
 * other forwarding method needs a non-null session.
 */
package com.tormerel.core.util.http.servlet;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

import com.tormerel.core.sessionmanagement.SessionId;
import com.tormerel.core.sessionmanagement.websession.WebSessionFactory;

public class HttpSessionWrapper implements WebSessionAccess
{
   private final HttpSession session;

   public HttpSessionWrapper(HttpSession session)
   {
      this.session = session;
   }

   private HttpSession getSession()
   {
      return session;
   }

   @Override
   public SessionId getSessionId()
   {
      return getSession() != null ? WebSessionFactory.fromId(getSession().getId()) : WebSessionFactory.none();
   }

   @Override
   public int getMaxInactiveInterval2()
   {
      return getSession().getMaxInactiveInterval();
   }

   @Override
   public void setMaxInactiveInterval2(int interval)
   {
      getSession().setMaxInactiveInterval(interval);
   }

   @Override
   public Object getAttribute2(String name)
   {
      return getSession().getAttribute(name);
   }

   @Override
   public void setAttribute2(String name, Object value)
   {
      getSession().setAttribute(name, value);
   }

   @Override
   public void invalidate2()
   {
      getSession().invalidate();
   }

   @Override
   public void extendTimeout()
   {
      // Sets the inactivity limit to 15 through setMaxInactiveInterval2, which the servlet API
      // reads as seconds; this replaces the current limit instead of adding to it.
      setMaxInactiveInterval2(15);
   }

   @Override
   public Map<String, Object> getAttributes()
   {
      Map<String, Object> ret = new HashMap<>();
      // Reads the wrapped session directly. The result is a fresh HashMap, so changes to it do not
      // reach the session.
      Enumeration<String> en = session.getAttributeNames();
      while (en.hasMoreElements())
      {
         String name = en.nextElement();
         ret.put(name, session.getAttribute(name));
      }
      return ret;
   }

   @Override
   public void setAttributes(Map<String, Object> attributes)
   {
      // Writes through setAttribute2, so subclass overrides are used.
      attributes.forEach(this::setAttribute2);
   }

}
