/*
 * Supplies the platform id and name through IEPManagerInfo, starting from built-in defaults that
 * parseNode can replace from an XML configuration fragment. Both values live in static fields, so
 * a parse changes what every instance returns from then on. Reads made before the parse see the
 * defaults.
 */
package com.sylarix.authorization.common;

import com.sylarix.log.LogHelper;
import com.sylarix.main.HandleElement;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.servlet.ServletContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class EPManagerInfoImpl implements IEPManagerInfo, HandleElement {

    private static String ID = "cd46dc2792214ce4a9728e5f80c42029";

    private static String NAME = "统一授权管理平台";

    private LogHelper log = new LogHelper(EPManagerInfoImpl.class);

    public String getEPManagerId() {
        return ID;
    }

    /**
     * The id argument is ignored, so the same name comes back for any id.
     */
    public String getEPManagerNAME(String id) {
        return NAME;
    }

    public static void main(String[] args) {
    }

    public void parseNode(byte[] xml, String realPath, ServletContext context) {
        Iterator it;
        SAXBuilder builder = null;
        builder = new SAXBuilder();
        try {
            Document doc = builder
                    .build(new ByteArrayInputStream(xml));
            Element root = doc.getRootElement();
            it = root.getChildren().iterator();
            while (it.hasNext()) {
                Element e = (Element) it.next();
                // Only direct children of the root are checked and other elements are skipped; an
                // IT_ID or NAME that appears twice leaves the text of the last one.
                if (e.getName().equals("IT_ID")) {
                    ID = e.getText();
                } else if (e.getName().equals("NAME")) {
                    NAME = e.getText();
                }
            }
        } catch (JDOMException e) {
            // A build failure throws before any assignment, so the previous values stay in place.
            log.error("null", e);
        } catch (IOException e) {
            log.error("null", e);
        }

    }
    public void destroy() {
    }

}
