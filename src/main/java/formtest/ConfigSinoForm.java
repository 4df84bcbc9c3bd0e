/*
 * Reads form metadata through FormManageService, which it gets from FormManageServiceFactory on
 * each call. getNewForms turns the forms returned by getAllFormsByIssHOW into id/name/formurl
 * maps. getFormInfoNew returns the id, name and version of one form.
 */
package formtest;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.form.domain.FormRecord;
import com.sylarix.form.service.FormManageService;
import com.sylarix.form.service.FormManageServiceFactory;
import com.sylarix.log.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表单信息查询类
 * 
 * 
 */
public class ConfigSinoForm {
	private LogHelper log = new LogHelper(ConfigSinoForm.class);
	DBTool dbTool = DBAccess.getDBTool();
	
	/**
	 * 查询全部最新版本的表单
	 * 
	 * @return
	 * @throws Exception
	 */
	
	public List<Map<String,String>> getNewForms()throws Exception {
		List<Map<String,String>> list = new ArrayList<Map<String,String>>();
		
		try {
			Map<String,String> map = null;
			FormManageService service = FormManageServiceFactory.getFormManageService();
			// A null result gives an empty list rather than an error.
			List<FormRecord> recourdes = service.getAllFormsByIssHOW();
			
			if(recourdes!=null){
				for(FormRecord recourd :recourdes){
					map = new HashMap<String, String>();
					String id = recourd.getId();
					// The display name puts the version in brackets, for example name "Leave" and
					// version 3 gives "Leave(3)".
					String name =recourd.getName()+"("+recourd.getVersion()+")";
					id = recourd.getId();
					// Both "id" and "formurl" hold the init version, not the record id.
					map.put("id",recourd.getInitVersion());
					map.put("name", name);
					map.put("formurl", recourd.getInitVersion());
					list.add(map);
				}
			}
			return list;
		}catch (Exception e) {
			log.error(null, e);
			// The failure is logged, then rethrown wrapped in a new Exception.
			throw new Exception(e);
		}
	}
	
	/**
	 * 获取表单信息
	 * @param formId
	 * @return String[] 1:表单的id，2：表单的名称，3:表单版本
	 */
	public String[] getFormInfoNew(String formId){
		this.log.debug("find form record id is ===>"+formId);
		// Entries stay null when no record is found or when a lookup exception is logged and
		// swallowed, so callers always get a three-element array.
		String[] parameter = new String[3];
		try {
			FormManageService service = FormManageServiceFactory.getFormManageService();
			FormRecord recourd = service.getFormRecord(formId);
			this.log.debug("get form record  object is ->"+recourd);
			if(recourd!=null){
				this.log.debug("get form record  object row is ->"+recourd.toString());
				parameter[0] = recourd.getId();
				parameter[1] = recourd.getName();
				parameter[2] = recourd.getVersion();
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return parameter;
	}
}
