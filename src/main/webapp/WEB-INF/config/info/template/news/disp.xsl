<?xml version="1.0" encoding="UTF-8"?>
<!-- Display view: the template fields of one info item with who created and published it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8" omit-xml-declaration="yes"/>
	<xsl:param name="creUserNm"/>
	<xsl:param name="creTime"/>
	<xsl:param name="pubUserNm"/>
	<xsl:param name="pubTime"/>
	<xsl:template match="/">
		<html>
			<head><title><xsl:value-of select="//field[@id='title']"/></title></head>
			<body>
				<table>
					<xsl:for-each select="//field">
						<tr>
							<td><xsl:value-of select="@cname"/></td>
							<td><xsl:value-of select="."/></td>
						</tr>
					</xsl:for-each>
					<tr><td>创建</td><td><xsl:value-of select="$creUserNm"/><xsl:text> </xsl:text><xsl:value-of select="$creTime"/></td></tr>
					<tr><td>发布</td><td><xsl:value-of select="$pubUserNm"/><xsl:text> </xsl:text><xsl:value-of select="$pubTime"/></td></tr>
				</table>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
