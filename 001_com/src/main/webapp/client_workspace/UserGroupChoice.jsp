<%@ page contentType="text/html; charset=UTF-8" import="at.co.synergis.usermgmt.itf.IUserGroup, com.tormerel.core.controller.jsp.JspUtil, com.tormerel.core.controller.jsp.JspUtilAuth" %><%--
	The choice of the user group (EJsp.USER_GROUP_CHOICE): the start of a project forwards here with the session (synergis_session)
	when the logged in user may open the project in more than one group and has chosen none of them yet. The form sends the chosen
	group (usergroup) to the start of the project.
--%><% final String project = JspUtil.getProjectId(request); %><!DOCTYPE html>
<html>
<head><title>User group</title></head>
<body>
<form method="post" action="<%= request.getContextPath() + "/" + JspUtil.getStartURL(request, project) %>">
<input type="hidden" name="synergis_session" value="<%= request.getParameter("synergis_session") %>"><% for (final IUserGroup group : JspUtilAuth.getUserGroups(request, project)) { %>
<label><input type="radio" name="usergroup" value="<%= group.getName() %>"> <%= group.getName() %></label><% } %>
<input type="submit" value="OK">
</form>
</body>
</html>
