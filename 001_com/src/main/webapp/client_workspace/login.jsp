<%@ page contentType="text/html; charset=UTF-8" import="com.tormerel.core.connectivity.ErrorReport, com.tormerel.core.controller.jsp.JspUtil" %><%--
	The login of the user management (EJsp.LOGIN): the start (/synserver?project=...) forwards here while no user is logged in,
	with the session (synergis_session); a login that failed (a user and password that the user management does not know) comes
	here again with its error in the session (the program reports one for a start without a user too: it shows only after a login
	with a user). The form sends the user's name and password (user, password) to the start of the project.
--%><% final ErrorReport error = request.getParameter("user") == null ? null : JspUtil.getErrorReport(request);
final String start = request.getContextPath() + "/" + JspUtil.getStartURL(request, request.getParameter("project")); %><!DOCTYPE html>
<html>
<head><title>Login</title></head>
<body><% if (error != null) { %>
<p id="error"><%= error.getCode() + ": " + error.getMessage() %></p><% } %>
<form method="post" action="<%= start %>">
<input type="hidden" name="synergis_session" value="<%= request.getParameter("synergis_session") %>">
<input type="text" name="user">
<input type="password" name="password">
<input type="submit" value="Login">
</form>
</body>
</html>
