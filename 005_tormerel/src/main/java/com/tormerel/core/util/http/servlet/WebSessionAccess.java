/*
 * Contract for a web session: its identifier, inactivity limit, single or bulk attribute access,
 * invalidation and timeout extension. HttpSessionWrapper implements it over a servlet session.
 */
package com.tormerel.core.util.http.servlet;

import java.util.Map;

import com.tormerel.core.sessionmanagement.SessionId;

// Access to a web session and its attributes.
public interface WebSessionAccess
{

   public SessionId getSessionId();

   public int getMaxInactiveInterval2();

   public void setMaxInactiveInterval2(int interval);

   public Object getAttribute2(String name);

   public void setAttribute2(String name, Object value);

   public Map<String, Object> getAttributes();

   public void setAttributes(Map<String, Object> attributes);

   public void invalidate2();

   public void extendTimeout();
}
