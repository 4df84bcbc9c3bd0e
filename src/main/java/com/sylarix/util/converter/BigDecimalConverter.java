/*
 * Commons BeanUtils converter that turns incoming values into BigDecimal, ignoring the requested
 * type. Null, blank strings and unsupported types become null, and a BigDecimal is returned
 * unchanged. Strings and other Numbers are parsed from their text, and a value that cannot be
 * parsed raises a ConversionException.
 */
package com.sylarix.util.converter;

import java.math.BigDecimal;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;

public class BigDecimalConverter implements Converter {
    public BigDecimalConverter() {

    };

    public Object convert(Class type, Object value) {
        if (null == value) {
            return (null);
        } else if (value instanceof String) {

            // Treat empty String as null
            if (((String) value).trim().length() == 0) {
                return (null);
            }
            try {
                BigDecimal bigDecimal = new BigDecimal((String) value);
                return bigDecimal;
            } catch (Exception ex) {
                throw new ConversionException(
                        "输入的类型不是BigDecimal" + value.getClass());
            }
        } else if (value instanceof BigDecimal) {
            return value;
        } else if (value instanceof Number) {
            try {
                // Going through toString keeps the decimal text, so a Double 0.1 becomes 0.1
                // rather than its binary expansion.
                return new BigDecimal(value.toString());
            } catch (Exception ex) {
                throw new ConversionException(
                        "输入的类型不是BigDecimal" + value.getClass());
            }
        } else {
            return (null);
        }
    }
}
