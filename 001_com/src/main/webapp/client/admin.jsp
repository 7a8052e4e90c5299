<%@ page contentType="text/html; charset=UTF-8" %><%--
	The administration's page (EJsp.SYNADMIN_GUI): /synadmin with the administrator's password forwards here with the
	administrator's session (parameter synergis_session), which the administration's requests carry as session_id.
--%><!DOCTYPE html>
<html>
<head><title>Administration</title></head>
<body>
<p>Session: <span id="synergis_session"><%= request.getParameter("synergis_session") %></span></p>
</body>
</html>
