/*
 * Compiles one XSLT stylesheet from bytes and applies it to XML byte arrays, writing into a
 * caller-supplied JAXP Result. One Transformer is kept and reused, so parameters set through
 * setParameter, and the "path" parameter set by the three-argument transform, stay in effect for
 * later transforms on the same object. Transform errors are printed and logged, and the method
 * returns normally.
 */
package com.sylarix.authorization.common;

import com.sylarix.log.LogHelper;

import java.io.ByteArrayInputStream;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

/**
 * Wraps one compiled stylesheet. If compiling fails, the constructor throws.
 */
public class EPTransformer {
    LogHelper log = new LogHelper(EPTransformer.class);

    private Transformer trans = null;

    public EPTransformer(byte[] xslt) {
        TransformerFactory transFact = TransformerFactory.newInstance();
        Source xslSource = new StreamSource(new ByteArrayInputStream(xslt));
        Templates templates;
        try {
            templates = transFact.newTemplates(xslSource);
            trans = templates.newTransformer();
        } catch (Exception e) {
            // Any compile error, including an empty or malformed stylesheet, surfaces as an
            // unchecked IllegalArgumentException that wraps the cause.
            throw new IllegalArgumentException(e);
        }
    }

    public void setParameter(String key, String value) {
        trans.setParameter(key, value);
    }

    public void transform(byte[] xml, Result result, String path) {
        try {
            // Set before transforming so the stylesheet can read it as a parameter named path.
            trans.setParameter("path", path);
            trans.transform(new StreamSource(new ByteArrayInputStream(xml)),
                    result);
        } catch (Exception e) {
            e.printStackTrace();
            log.error("null", e);
        }
    }

    public void transform(byte[] xml, Result result) {
        try {
            trans.transform(new StreamSource(new ByteArrayInputStream(xml)),
                    result);
        } catch (Exception e) {
            e.printStackTrace();
            log.error("null", e);
        }
    }

    public static void main(String[] args) {
    }
}
