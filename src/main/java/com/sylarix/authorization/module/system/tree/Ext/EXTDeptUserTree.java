/*
 * Serves the department-and-user tree in two forms: get returns one level as JSON, and getArr
 * returns string arrays for one level or for a name search. Both methods read the session USERID.
 * User 1 goes to the admin queries of DeptUserTree. Other users go to queries keyed by their id
 * and the "right" parameter. A type other than "dept" gives "" from get and null from getArr.
 */
package com.sylarix.authorization.module.system.tree.Ext;

import com.sylarix.authorization.module.system.tree.DeptUserTree;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.ParamUtils;

/*
 * 显示用户管理树 id>单位id>部门id，包含所有用户及用户对应的部门 ，指定单位id，如有传入单位id，则只显示单位，否则全部显示
 */
public class EXTDeptUserTree implements BigPageWork {
	
	private static LogHelper log = new LogHelper(EXTDeptUserTree.class);

	public String get(Ajax_ContextFactory context) {
		String pid = context.getRequest().getParameter("uuid"); //查询要显示的结点id
		String type = context.getRequest().getParameter("type");

		//上级树view树id
		String superTreeId = context.getRequest().getParameter("treeId");
		String json = "";

			//右侧对应的ID
			String right = context.getRequest().getParameter("right");
			String userId = ParamUtils.getSession(context.getRequest().getSession(), "USERID");
			
			DeptUserTree duTree = new DeptUserTree();
			duTree.setRequest(context.getRequest());
			
		try {
			//单位
			if (type == null || type.equals("dept")) {
				// A missing uuid counts as the root, so the first load needs no node id.
				if (pid == null || pid.equals("root_0")) { //第一次加载单位
					// Long.valueOf throws for a non-numeric USERID; this happens inside the try,
					// so it is logged and the method returns "".
					if(Long.valueOf(userId).longValue()==1) //超级用户管理员
						json = duTree.getTopDeptTreeRight("admin");
					else
						json = duTree.getDeptPeakByAdminToString(userId);
				} else {
					//查询此单位下的部门及对应的人
					if(Long.valueOf(userId).longValue()==1){
						// Admin child lookups use both the node id pid and the parent treeId. The
						// non-admin call below uses only treeId, with the user id and right.
						json = duTree.getDeptByAdmin(pid,superTreeId);
					}else
						json = duTree.getDeptUsetTreeByDeptId(superTreeId,userId,right);
				}
			}
			
			log.debug("deptUser Tree json String is ===>>" + json);

		}  catch (Exception e) {
			log.error(null, e);
		}
		
		return json;
	}

	public String[] getArr(Ajax_ContextFactory context) {
		DeptUserTree duTree = new DeptUserTree();
		duTree.setRequest(context.getRequest());
		String pid = context.getRequest().getParameter("uuid");//查询要显示的结点id
		String type = context.getRequest().getParameter("type");
		String userId = ParamUtils.getSession(context.getRequest().getSession(), "USERID");
		String qname = context.getRequest().getParameter("qname");
		try {
			// A non-empty qname takes priority over uuid and type, so the name search runs
			// whatever node is open.
			if(qname!=null && !qname.equals("")){
				if(Long.valueOf(userId).longValue()==1) //超级用户管理员
					return duTree.queryAdminDeptUserTreeByName(qname);
				else
					return duTree.queryDeptUserTreeByName(qname,userId);
			}else {
				if (type == null || type.equals("dept")) { //单位
					// Like get, a missing uuid is treated as the root.
					if(pid == null)
						pid = "root_0";
					String superTreeId=context.getRequest().getParameter("treeId");
					String right = context.getRequest().getParameter("right");
					
					if (pid.equals("root_0")) { //如果是节点则加入子部门集合
						if(Long.valueOf(userId).longValue()==1){ //超级用户管理员
							return duTree.getTopDeptTreeRightArrFast("admin");
						}else
							return duTree.getDeptPeakByAdminToArrFast(userId);
					} else { //查询子部门及对应的人员
						// Unlike the JSON path in get, the non-admin child query here also
						// receives pid.
						if(Long.valueOf(userId).longValue()==1)
							return duTree.getDeptByAdminArrFast(pid,superTreeId);
						else
							return duTree.getDeptUsetTreeByDeptIdArrFast(pid,superTreeId,userId,right);
					}
				}
			}
		} catch (Exception e) {
			log.error(null, e);
			e.printStackTrace();
			
		}
		// Reached when the type is not "dept" or when a query threw.
		return null;
	}

}
