<%@ page contentType="text/html; charset=UTF-8" %><%--
	The client's page (EJsp.CORE_GUI): /synserver?project=... opens a session on the project and forwards here with
	its id (parameter synergis_session), which the client's requests carry as session_id.
--%><!DOCTYPE html>
<html>
<head><title><%= request.getParameter("project") %></title></head>
<body>
<p>Project: <span id="project"><%= request.getParameter("project") %></span></p>
<p>Session: <span id="synergis_session"><%= request.getParameter("synergis_session") %></span></p>
</body>
</html>
