/*
 * Checks ParamUtils, JDateToolkit and BaseAction's form binding without a server. Requests are
 * played by a proxy that answers from a map of parameter arrays.
 */
package com.sylarix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.validator.LazyValidatorForm;
import org.junit.Test;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.ParamUtils;

/**
 * Rules of the base classes that every action rests on.
 */
public class BaseClassesTest {

	/**
	 * Every call looks up args[0] in the map, so only one-argument methods may be called on the
	 * proxy. getParameter gets the first value or null, and any other method gets the whole array.
	 */
	private static HttpServletRequest request(final Map<String, String[]> params) {
		return (HttpServletRequest) Proxy.newProxyInstance(BaseClassesTest.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, (proxy, method, args) -> {
					String[] v = params.get(args[0]);
					if (method.getName().equals("getParameter")) {
						return v == null ? null : v[0];
					}
					return v;
				});
	}

	@Test
	public void paramUtilsReadsMissingAndEmptyParameters() {
		Map<String, String[]> params = new HashMap<String, String[]>();
		params.put("name", new String[] { "a" });
		params.put("blank", new String[] { " " });
		params.put("id", new String[] { "1", "2" });
		HttpServletRequest request = request(params);
		assertEquals("a", ParamUtils.getParameter(request, "name"));
		// A missing parameter reads as an empty string, not null.
		assertEquals("", ParamUtils.getParameter(request, "missing"));
		// A value of only a space counts as empty, so the default "d" is returned, the same as
		// when the parameter is missing.
		assertEquals("d", ParamUtils.getParameter(request, "blank", "d"));
		assertEquals("d", ParamUtils.getParameter(request, "missing", "d"));
		assertEquals(2, ParamUtils.getParameters(request, "id").length);
		// A missing name gives null here, while "id" gives both of its values.
		assertNull(ParamUtils.getParameters(request, "missing"));
	}

	@Test
	public void dateToolkitKnowsMonthLengthsAndFormats() {
		// Months count from 1: month 2 of the leap year 2004 has 29 days, of 2003 has 28, and
		// month 12 has 31.
		assertEquals(29, JDateToolkit.maxDayOfMonth(2004, 2));
		assertEquals(28, JDateToolkit.maxDayOfMonth(2003, 2));
		assertEquals(31, JDateToolkit.maxDayOfMonth(2003, 12));
		assertTrue(JDateToolkit.getNowDate4().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
		// getNowDate4 gives digits shaped like yyyy-MM-dd HH:mm:ss, and getNowDate3 gives the same
		// fields as 14 digits with no separators.
		assertTrue(JDateToolkit.getNowDate3().matches("\\d{14}"));
	}

	@Test
	public void baseActionBindsFormAndEntityBothWays() throws Exception {
		LazyValidatorForm form = new LazyValidatorForm();
		form.set("deptlevel", "");
		form.set("dplvName", "level");
		SysDptmLvel level = new SysDptmLvel();
		// An anonymous subclass lets the test call BaseAction's inherited bindEntity and bindForm.
		new BaseAction() {
			void run(LazyValidatorForm f, SysDptmLvel l) throws Exception {
				bindEntity(f, l);
				// An empty form string binds to a null Long rather than 0.
				assertNull(l.getDeptlevel());
				assertEquals("level", l.getDplvName());
				l.setDeptlevel(7L);
				bindForm(f, l);
				// The form may hold the value in any type, so it is compared through
				// String.valueOf: 7L comes back as "7".
				assertEquals("7", String.valueOf(f.get("deptlevel")));
			}
		}.run(form, level);
	}
}
