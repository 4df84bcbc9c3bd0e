<%@ page pageEncoding="UTF-8" %>
<%-- static include: back links of the search result pages --%>
<% String ctx = request.getContextPath(); String subId = request.getParameter("subId") == null ? "" : request.getParameter("subId"); %>
<p><a href="<%= ctx %>/sys/jsp/rlsy/search.jsp?subId=<%= subId %>">权限查询</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
