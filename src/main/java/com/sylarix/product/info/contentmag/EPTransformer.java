package com.sylarix.product.info.contentmag;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

/**
 * 门户UI 模版处理器
 * 
 * 
 */
public class EPTransformer {

    /**
     * Set by the constructor; a stylesheet that fails to compile makes the constructor throw
     * instead of leaving this field null.
     */
    private Transformer trans = null;

    /**
     * 构造函数，根据传入的模版，创建模版处理器
     * 
     * @param xslt
     *            模版xslt文件
     */
    public EPTransformer(byte[] xslt) {
        // Each instance compiles its own stylesheet, so one instance keeps one Transformer and is
        // not meant to be shared between threads.
        TransformerFactory transFact = TransformerFactory.newInstance();
        try {
            // An empty string for ACCESS_EXTERNAL_DTD allows no protocol, so a DTD referenced by
            // the stylesheet is not fetched; factories that lack the attribute throw
            // IllegalArgumentException, which is only printed.
            transFact.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        Source xslSource = new StreamSource(new ByteArrayInputStream(xslt));

        try {
            // Compiles the XSLT into Templates once; the Transformer taken from it keeps the
            // parameters set on it across transform calls.
            Templates templates = transFact.newTemplates(xslSource);

            trans = templates.newTransformer();

        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 设置转换器参数。
     * 
     * @param key
     *            String 模版中的参数变量名
     * @param value
     *            String 模版中的参数变量值
     */
    public void setParameter(String key, String value) {
        // The parameter stays on the shared Transformer until it is overwritten, so it also
        // applies to later transforms.
        trans.setParameter(key, value);
    }

    /**
     * 转换函数
     * 
     * @param xml
     *            byte[] 输入的xml
     * @param result
     *            Result 输出的结果
     * @param path
     *            String 当前发布的路径
     * @param paramMap
     *            Map<String,String> 需要传入的参数
     */
    public void transform(byte[] xml, Result result, String path, Map<String, String> paramMap) {
        try {
            // "path" is set before the map entries, so a "path" key in paramMap replaces the path
            // argument.
            trans.setParameter("path", path);

            // A null map is allowed and just adds no parameters; parameters left over from earlier
            // calls are not cleared.
            if (paramMap != null) {
                Iterator<String> itor = paramMap.keySet().iterator();

                while (itor.hasNext()) {
                    String key = itor.next().toString();
                    // A missing value (e.g. a session attribute the user lacks) is passed as "", which the
                    // transformer accepts where it rejects null.
                    trans.setParameter(key, paramMap.get(key) == null ? "" : paramMap.get(key));
                }
            }

            // Any failure, including a parse or transform error, is printed and swallowed, so the
            // caller sees no exception and the result may be partial.
            trans.transform(new StreamSource(new ByteArrayInputStream(xml)), result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 转换函数
     * 
     * @param xml
     *            String 输入的xml
     * @param result
     *            Result 输出的结果
     * @param path
     *            String 当前发布的路径
     * @param paramMap
     *            Map<String,String> 需要传入的参数
     */
    public void transform(String xml, Result result, String path, Map<String, String> paramMap) {
        try {
            trans.setParameter("path", path);

            if (paramMap != null) {
                Iterator<String> itor = paramMap.keySet().iterator();

                while (itor.hasNext()) {
                    String key = itor.next().toString();
                    // A missing value (e.g. a session attribute the user lacks) is passed as "", which the
                    // transformer accepts where it rejects null.
                    trans.setParameter(key, paramMap.get(key) == null ? "" : paramMap.get(key));
                }
            }

            // Reads the XML as characters, so any encoding declared in the document is not used to
            // decode it.
            trans.transform(new javax.xml.transform.stream.StreamSource(new StringReader(xml)), result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 转换函数
     * 
     * @param xml
     *            byte[] 输入的xml
     * @param result
     *            Result 输出的结果
     */
    public void transform(byte[] xml, Result result) {
        try {
            // Uses only the parameters already set on the Transformer, including any left over
            // from earlier calls.
            trans.transform(new StreamSource(new ByteArrayInputStream(xml)), result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
