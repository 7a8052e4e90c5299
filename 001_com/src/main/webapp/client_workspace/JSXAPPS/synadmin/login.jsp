<%@ page contentType="text/html; charset=UTF-8" %><%--
	The administration's login (EJsp.SYNADMIN_LOGIN): /synadmin without the right password forwards here with the
	administrator's session (parameter synergis_session); the form sends the password to /synadmin with it.
--%><!DOCTYPE html>
<html>
<head><title>Administration</title></head>
<body>
<form method="post" action="<%= request.getContextPath() %>/synadmin">
<input type="hidden" id="synergis_session" name="synergis_session" value="<%= request.getParameter("synergis_session") %>">
<input type="password" name="password">
<input type="submit" value="Login">
</form>
</body>
</html>
