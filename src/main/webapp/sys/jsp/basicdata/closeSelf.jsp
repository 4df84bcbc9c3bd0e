<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>已选择</title></head>
<body>
<p>已保存选择。</p>
<p><a href="#" onclick="window.close(); return false;">关闭</a></p>
<script type="text/javascript">
// the view page that opened this window shows the new choice, then this window closes
if (window.opener && window.opener.showChecked) { window.opener.showChecked(); window.close(); }
</script>
</body>
</html>
