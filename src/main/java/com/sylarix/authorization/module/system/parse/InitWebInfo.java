/*
 * Records web paths in the shared WebInfoMap at startup and clears that map on destroy. parseNode
 * ignores the XML bytes: it always stores webPath as the empty string and webRelPath as the
 * container's real path for "/".
 */
package com.sylarix.authorization.module.system.parse;

import com.sylarix.authorization.common.extinterface.WebInfoMap;
import com.sylarix.log.LogHelper;
import com.sylarix.main.HandleElement;

import javax.servlet.ServletContext;

public class InitWebInfo implements HandleElement
{

	LogHelper log = new LogHelper(InitWebInfo.class);

	public void destroy()
	{
		WebInfoMap.CleanMap();
	}

	public void parseNode(byte[] xmlContent, String realPath, ServletContext servletContext)
	{
		String contxtPath = "";
		log.info("init web info context path is :" + contxtPath);
		log.debug("init web info context realPath is :" + realPath);
		WebInfoMap.putInfo("webPath", contxtPath);
		WebInfoMap.putInfo("webRelPath",servletContext.getRealPath("/"));
	}

}
