/*
 * Struts dispatch actions that maintain a department's levels: save, update, delete and
 * getDeptLevel each fetch ISysDptmLevelService from the Spring context by bean name and end in
 * forwardMgr. forwardMgr rebuilds the page only from the form, listing the levels of the
 * department in deptid, so an action must leave deptid in the form before forwarding. The form
 * field method_m carries the page mode: save sets it to save and getDeptLevel to update. A
 * rejected request saves a messages.script message and still returns the listing page.
 */
package com.sylarix.authorization.module.system.deptuser.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.authorization.module.system.deptuser.service.ISysDptmLevelService;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowDeptService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

public class SysFlowDptmLevelAction extends BaseAction {

    public ActionForward save(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request, HttpServletResponse response)throws Exception{

        LazyValidatorForm lazy=(LazyValidatorForm)form;

        // Normalized before superLevel is read on the next line, so both service checks and the
        // saved record see 0 instead of an empty string.
        if( lazy.get("superLevel").toString().equals("")) {
            lazy.set("superLevel","0"); //第一级父级编码为0
        }
        String superLevel=lazy.get("superLevel").toString();

        ISysDptmLevelService sysDptmLevel=(ISysDptmLevelService)SpringBeanUtil.getBean("SysDptmLevelService");
        //进行加入数据库的操作
        SysDptmLvel level=new SysDptmLvel();
        // Set before the checks, so the page returned on a rejected save also stays in save mode.
        lazy.set("method_m", "save");
        //判断要增加的部门的父级部门是否已经有子部门，如果有不能进行增加
        if(sysDptmLevel.getIsExistChild(superLevel)){
            saveMessage(request,"messages.script","上级部门已经有子级别，不能增加");
            return forwardMgr(mapping,form,request,response);
        }else{
            //判断该级别名称在这个父级别下是否已经存在
            if( sysDptmLevel.isExistName(lazy.get("dplvName").toString(),superLevel)){
                saveMessage(request,"messages.script","输入的部门级别名称与已经存在的名称相同，请重新输入");
                return forwardMgr(mapping,form,request,response);
            }
            // Order number 0, status, timestamp and the author from the session USERID are
            // assigned after bindEntity, so they override any form values for those fields.
            bindEntity(lazy,level);
            level.setOrderNo(0L);
            level.setStatus("1");  //默认该级别为有效
            level.setTime(JDateToolkit.getNowDate4());
            level.setAuther(ParamUtils.getSession(request.getSession(),"USERID"));

            sysDptmLevel.saveLvel(level);
            saveMessage(request,"messages.saveSuccess","");

            return forwardMgr(mapping,form,request,response);
        }
    }

    public ActionForward update(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request, HttpServletResponse response)throws Exception{

        LazyValidatorForm lazy=(LazyValidatorForm)form;

        ISysDptmLevelService sysDptmLevel=(ISysDptmLevelService)SpringBeanUtil.getBean("SysDptmLevelService");

        //修改部门级别
        SysDptmLvel level=sysDptmLevel.getOneObject(Long.valueOf(lazy.get("deptlevel").toString()));
        // superLevel and deptid are copied from the stored record into the form before binding. An
        // update therefore keeps the level's parent and department, and forwardMgr lists the
        // department the level already belongs to.
        lazy.set("superLevel",level.getSuperLevel());
        lazy.set("deptid",String.valueOf(level.getDeptid()));

        bindEntity(lazy,level);
        sysDptmLevel.updateLvel(level);

        saveMessage(request,"messages.alterSuccess","");

        return forwardMgr(mapping,form,request,response);
    }

    public ActionForward delete(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request, HttpServletResponse response)throws Exception{

        LazyValidatorForm lazy=(LazyValidatorForm)form;

        ISysDptmLevelService sysDptmLevel=(ISysDptmLevelService)SpringBeanUtil.getBean("SysDptmLevelService");
        //先判断该级别的下面是否有子级别
        if(sysDptmLevel.getIsExistChild(lazy.get("itemid").toString())){
            saveMessage(request,"messages.script","该级别下有子级别,不能删除");
            return forwardMgr(mapping,form,request,response);
        }

        //判断是否和部门存在关联
        ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
        // itemid is the level id. A delete is refused while the level has a child level or while
        // any department refers to it.
        if(deptService.getIsExistDeptByLevel(lazy.get("itemid").toString())){
            saveMessage(request,"messages.script","该级别已经和部门关联，不能删除");
            return forwardMgr(mapping,form,request,response);
        }

        //进行删除操作；
        sysDptmLevel.deleteByStatus(Long.valueOf(lazy.get("itemid").toString()));
        saveMessage(request,"messages.delSuccess","");
        return forwardMgr(mapping,form,request,response);
    }

    public ActionForward forwardMgr(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request, HttpServletResponse response)throws Exception{
        LazyValidatorForm lazy=(LazyValidatorForm)form;
        //根据部门ID查询出该部门下所有级别出来
        String deptId =(lazy.get("deptid")==null)?"":lazy.get("deptid").toString();
        List sysLevel=null;
        if(!deptId.equals("")){
            ISysDptmLevelService sysDptmLevel=(ISysDptmLevelService)SpringBeanUtil.getBean("SysDptmLevelService");
            // deptid must be numeric here, or Long.valueOf throws NumberFormatException.
            sysLevel=sysDptmLevel.getByDeptId(Long.valueOf(deptId));
        }

        request.setAttribute("lazy",lazy);
        request.setAttribute("sysLevel",sysLevel);
        return mapping.findForward("success");
    }

    public ActionForward getDeptLevel(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request, HttpServletResponse response)throws Exception{

        LazyValidatorForm lazy=(LazyValidatorForm)form;
        //根据级别ID取出这个对应得信息，然后传到页面中
        ISysDptmLevelService sysDptmLevel=(ISysDptmLevelService)SpringBeanUtil.getBean("SysDptmLevelService");
        SysDptmLvel level=sysDptmLevel.getOneObject(Long.valueOf(lazy.get("deptlevel").toString()));
        // The stored level is copied into the form before method_m is set, so the page opens
        // showing the stored values in update mode.
        bindForm(lazy,level);
        lazy.set("method_m","update");
        // The same filled form is passed on, so forwardMgr lists the levels of the department
        // whose deptid was bound from the record.
        return forwardMgr(mapping,lazy,request,response);
    }
}
