<?xml version="1.0" encoding="UTF-8"?>
<!-- Add and modify view: one input per template field, filled with the stored value, and hidden fields
     carrying the creator (from the session on add) and the other stored columns of the item (on modify). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8" omit-xml-declaration="yes"/>
	<xsl:param name="creUserId"/>
	<xsl:param name="creUserNm"/>
	<xsl:param name="creDeptId"/>
	<xsl:param name="creDeptNm"/>
	<xsl:param name="pubUserId"/>
	<xsl:param name="pubUserNm"/>
	<xsl:param name="pubDeptId"/>
	<xsl:param name="pubDeptNm"/>
	<xsl:param name="pubTime"/>
	<xsl:param name="infoFrom"/>
	<xsl:param name="isShare"/>
	<xsl:param name="isTop"/>
	<xsl:param name="orederNo"/>
	<xsl:param name="extAttr1"/>
	<xsl:param name="extAttr2"/>
	<xsl:param name="extAttr3"/>
	<xsl:param name="extAttr4"/>
	<xsl:param name="extAttr5"/>
	<xsl:template match="/">
		<table>
			<xsl:for-each select="//field">
				<tr>
					<td><xsl:value-of select="@cname"/></td>
					<td><input type="text" name="{@id}" value="{.}" size="60"/></td>
				</tr>
			</xsl:for-each>
		</table>
		<input type="hidden" name="creUserid" value="{$creUserId}"/>
		<input type="hidden" name="creUsernm" value="{$creUserNm}"/>
		<input type="hidden" name="creDeptid" value="{$creDeptId}"/>
		<input type="hidden" name="creDeptnm" value="{$creDeptNm}"/>
		<input type="hidden" name="pubUserid" value="{$pubUserId}"/>
		<input type="hidden" name="pubUsernm" value="{$pubUserNm}"/>
		<input type="hidden" name="pubDeptid" value="{$pubDeptId}"/>
		<input type="hidden" name="pubDeptnm" value="{$pubDeptNm}"/>
		<input type="hidden" name="pubTime" value="{$pubTime}"/>
		<input type="hidden" name="infoFrom" value="{$infoFrom}"/>
		<input type="hidden" name="isShare" value="{$isShare}"/>
		<input type="hidden" name="isTop" value="{$isTop}"/>
		<input type="hidden" name="orederNo" value="{$orederNo}"/>
		<input type="hidden" name="extAttr1" value="{$extAttr1}"/>
		<input type="hidden" name="extAttr2" value="{$extAttr2}"/>
		<input type="hidden" name="extAttr3" value="{$extAttr3}"/>
		<input type="hidden" name="extAttr4" value="{$extAttr4}"/>
		<input type="hidden" name="extAttr5" value="{$extAttr5}"/>
	</xsl:template>
</xsl:stylesheet>
