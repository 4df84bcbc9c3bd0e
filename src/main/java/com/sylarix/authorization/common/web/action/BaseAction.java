/*
 * Base class for Struts dispatch actions that stores global messages in the request and copies
 * properties between form beans and entities. One private BeanUtilsBean is shared by every
 * subclass and set up once in the static block below, so all copies use the same converters.
 * Subclasses also get Long/String helpers and one log under two names.
 */
package com.sylarix.authorization.common.web.action;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.beanutils.ConvertUtilsBean;
import org.apache.commons.beanutils.converters.DoubleConverter;
import org.apache.commons.beanutils.converters.IntegerConverter;
import org.apache.commons.beanutils.converters.LongConverter;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

import com.sylarix.util.converter.BigDecimalConverter;
import com.sylarix.util.converter.ConverterUtils;

/**
 * 所有Action的基类：提示信息、表单与实体之间的属性复制
 */
public class BaseAction extends DispatchAction {

	/**
	 * 表单与实体之间复制属性用的转换：空串转为null，不转为0
	 */
	private static final BeanUtilsBean beanUtils = new BeanUtilsBean(new ConvertUtilsBean());

	static {
		ConvertUtilsBean convert = beanUtils.getConvertUtils();
		// The Long, Integer and Double converters are built with a null default, so empty or
		// unconvertible input becomes null instead of 0 or an error.
		convert.register(new BigDecimalConverter(), BigDecimal.class);
		convert.register(new LongConverter(null), Long.class);
		convert.register(new IntegerConverter(null), Integer.class);
		convert.register(new DoubleConverter(null), Double.class);
	}

	protected final Log log = LogFactory.getLog(getClass());

	protected final Log logger = log;

	/**
	 * 保存资源文件中的提示信息，没有给出的参数为空串
	 */
	protected void saveMessage(HttpServletRequest request, String key, Object... args) {
		// The message template takes up to four arguments. Unused slots are padded with empty
		// strings, so leftover placeholders show as blank. Arguments beyond four are dropped. For
		// example, three args leave values[3] as an empty string.
		Object[] values = { "", "", "", "" };
		System.arraycopy(args, 0, values, 0, Math.min(args.length, values.length));
		ActionMessages messages = new ActionMessages();
		messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(key, values));
		saveMessages(request, messages);
	}

	/**
	 * 保存直接给出的提示文字
	 */
	protected void saveTextMessage(HttpServletRequest request, String text) {
		ActionMessages messages = new ActionMessages();
		// The false flag makes Struts show text as literal text instead of looking it up as a
		// resource key.
		messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(text, false));
		saveMessages(request, messages);
	}

	/**
	 * 字符串转Long，空串或null为0
	 */
	protected Long s2l(String s) {
		Long l = ConverterUtils.s2l(s);
		// Unlike the copy converters, which keep null, this helper turns a null result into 0.
		return l == null ? Long.valueOf(0) : l;
	}

	/**
	 * Long转字符串，null为空串
	 */
	protected String l2s(Long l) {
		return ConverterUtils.l2s(l);
	}

	/**
	 * 实体的属性复制到表单
	 */
	protected void bindForm(Object form, Object entity) {
		// copy takes the destination first, so here the entity is the source and the form is
		// filled.
		copy(form, entity);
	}

	/**
	 * 表单的属性复制到实体
	 */
	protected void bindEntity(Object form, Object entity) {
		copy(entity, form);
	}

	private void copy(Object dest, Object orig) {
		try {
			beanUtils.copyProperties(dest, orig);
		} catch (Exception e) {
			// Reflection errors from copyProperties are wrapped in an unchecked exception, so
			// callers need no throws clause.
			throw new IllegalArgumentException("属性复制失败", e);
		}
	}
}
