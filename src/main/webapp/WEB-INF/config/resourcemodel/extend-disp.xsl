<?xml version="1.0" encoding="UTF-8"?>
<!-- Shows each child of Data as a labelled text input named after the child, holding its text. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="html" encoding="UTF-8" omit-xml-declaration="yes"/>
    <xsl:param name="path"/>
    <xsl:template match="/">
        <table class="ext">
            <xsl:for-each select="*/Data/*">
                <tr>
                    <td><xsl:value-of select="@label"/></td>
                    <td><input type="text" name="{local-name()}" value="{normalize-space(.)}"/></td>
                </tr>
            </xsl:for-each>
        </table>
    </xsl:template>
</xsl:stylesheet>
