/*
 * One session setting: start page, timeout and context policy, as SessionRegistry.getEntries lists
 * them.
 */
package com.tormerel.core.sessionmanagement;

import com.tormerel.core.controller.jsp.EJsp;

public interface SessionConfig 
{
       EJsp getPage();
       long getTimeout();
       SessionContext getPolicy();
}
