/*
 * Reacts to resource change events. When the message is a SysResource and the type is insert or
 * update, each extension whose node is selectID and whose value is non-empty makes ResourceObTool
 * rebuild the grid button control units for that resource. Other messages and types are ignored.
 * Any failure in the loop is logged and rethrown as AppException.
 */
package com.sylarix.authorization.observe;

import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.po.SysRobjectExt;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JStringToolkit;

import java.util.Set;

/**
 *用于观察者模式的实际类，在相能操作中，进行类的调用
 */
public class ObserverForResourceCache implements SinoObserver {
	
	LogHelper log = new LogHelper(ObserverForResourceCache.class);
	
    public  void update(SinoObservable o,Object msg,Object type)
    		throws AppException{
        
        if(msg instanceof SysResource){
        	ResourceObTool tool = new ResourceObTool();
        	// String.valueOf turns a null type into "null", which matches neither branch, so a
        	// null type is simply ignored.
        	String type_new = String.valueOf(type);
            SysResource ss = (SysResource)msg; 
            ss.getId();
            log.debug("我是观察者，我已获知资源数据变化");
            try{
				if ("insert".equals(type_new)
						|| "update".equals(type_new)) {					
					 Set<SysRobjectExt> extObject = ss.getSysRobjectExts();
	                	if(extObject!=null&&!extObject.isEmpty()){
	                		for(SysRobjectExt ext:extObject){
	                			if(ext.getExtnode()!=null&&"selectID".equals(ext.getExtnode())){/**添加资源有数据表格，增加数据表格按钮**/
	                				if(!JStringToolkit.isEmpty(ext.getExtnodeValue())){
	                					// saveButtonForGrid logs and swallows its own errors, so
	                					// the catch below sees only failures raised while reading
	                					// the extensions.
	                					tool.saveButtonForGrid(ext.getExtnodeValue(),ss);
	                					
	                				}
	                			}
	                		}
	                	}
	                }
            }catch(Exception e){
            	log.error(e);
            	throw new AppException(e);
            }
        }
    }
}
