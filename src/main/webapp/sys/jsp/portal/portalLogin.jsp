<%@ page contentType="text/html;charset=UTF-8" %><%
	// /PortalLogin: single sign-on entry of the portal (PortalLoginFilter has logged the portal user in); on to the portal
	response.sendRedirect(request.getContextPath() + "/portal/portal.do?method=toPortal");
%>
