<%@ page contentType="text/html; charset=UTF-8" import="com.tormerel.core.controller.jsp.JspUtil" %><%--
	The named user's login (EJsp.LOGIN_NAMED_USER_TOKEN): the start of a project whose services are secured by a portal
	forwards here while no named user of the portal is logged in; it lists those services and, after a login that failed,
	tells so. The form sends the portal's user and password (user_agol, password_agol) back to the start, the abort
	(abort_agol=true) goes on without a named user.
--%><% final String start = request.getContextPath() + "/" + JspUtil.getStartURL(request, JspUtil.getProjectId(request)); %><!DOCTYPE html>
<html>
<head><title>Login</title></head>
<body>
<ul id="services"><% for (final Object service : JspUtil.getServicesRequiringToken()) { %>
<li><%= service %></li><% } %>
</ul><% if (JspUtil.isRepeatedAgolLogin()) { %>
<p id="error">Login failed</p><% } %>
<form method="post" action="<%= start %>">
<input type="hidden" name="synergis_session" value="<%= request.getParameter("synergis_session") %>">
<input type="text" name="user_agol">
<input type="password" name="password_agol">
<input type="submit" value="Login">
</form>
<form method="post" action="<%= start %>">
<input type="hidden" name="synergis_session" value="<%= request.getParameter("synergis_session") %>">
<input type="hidden" name="abort_agol" value="true">
<input type="submit" value="Cancel">
</form>
</body>
</html>
