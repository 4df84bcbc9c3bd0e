/*
 * Turns one captured data-change record into an HTML table fragment and stores it in SYLG_RESULT.
 * parseLogContent splits the record's column codes and its old and new values on the "||$$||"
 * separator, keeping them aligned by index. One of four per-operation helpers then maps the codes
 * to display names through SYLG_MAP. getTileCode and getTitle take a title from the value of the
 * column that the log type names as its title. The fragment is written as a CLOB: as a new
 * SYLG_RESULT row when no row matches the lookup key, otherwise placed before the stored content
 * of the matching row, which is then updated.
 */
package com.sylarix.authorization.module.system.log.service;

import com.sylarix.authorization.module.system.log.form.ParseLogVO;
import com.sylarix.authorization.module.system.log.form.SylgTempVOE;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBBean;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.JUtilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 解析日志，根据SYLG_MAP表的配置关系将字段代码解析为字段名称，
 * 生成日志内容并写入SYLG_RESULT表
 */
public class ParseCommonLog implements LogParse {
  private LogHelper log = new LogHelper(ParseCommonLog.class);
  private DBTool dbtool = DBAccess.getDBTool();

  /**
   * Separator between entries in the column-code list; the value lists are split on the same
   * literal string, so position i in each array refers to the same column.
   */
  private final String fengefu = "||$$||";

  /**
   * CSS class names placed on the header cells (TD_TITLE) and the detail cells (TD_BODY) of the
   * generated rows.
   */
  private final String TD_TITLE = "biaotifont";
  private final String TD_BODY = "fonttd";

  /**
   * 解析
   */
  public String parseLogContent(String logTypeId, SylgTempVOE vo) {
    // Never reassigned, so the method returns "false" on every path, including after a successful
    // write.
    String flag = "false";
    String sql = "";
    String strSql = "";
    CachedRowSet rs = null;
    String resultId = "";
    String username = vo.getSylgUserName();
    String typeId = logTypeId;
    String bizId = vo.getSylgOperKey();
    String opType = vo.getSylgOperType();
    String parseTime = vo.getSylgOperTime();
    String logContent = "";
    String tableTipcord = vo.getSylgTablCode();
    String tableName = vo.getSylgTablName();
    String oldLogContent = "";
    String rz_title = "";//日志的标题
    // optype must not be null: the later branches call optype.equals directly, unlike the
    // constant-first checks used for the title.
    String optype = vo.getSylgOperType();
    String tableId = vo.getSylgTablId();
    // cre_time is the moment of this call and feeds BEGIN_TIME and END_TIME, while parseTime comes
    // from the record and is part of the lookup key.
    Calendar cal = Calendar.getInstance();
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String cre_time = formatter.format(cal.getTime());
    String[] ids = parseRsId(vo.getSylgColmId());
    String oldValue = vo.getSylgColmVaoa();
    // Null values become "" so trim and split work; a null column-code list is handled the same
    // way inside parseRsId.
    if(oldValue==null){
      oldValue="";
    }
    String newValue = vo.getSylgColmVala();
    if(newValue==null){
      newValue="";
    }
    // The split results line up with ids by index; for example, codes "A||$$||B" with values
    // "1||$$||2" give A→1 and B→2.
    String[] idvalues = JStringToolkit.split(newValue.trim(),"||$$||");
    String[] idoldvalues = JStringToolkit.split(oldValue.trim(),"||$$||");
    // An empty split is replaced by a single "" entry so that index 0 can be read; with two codes
    // and no values, index 1 still overflows inside the helpers (see insertLogContent).
    if(idvalues.length==0){
      idvalues = new String[1];
      idvalues[0] = "";
    }
    if(idoldvalues.length==0){
      idoldvalues = new String[1];
      idoldvalues[0] = "";
    }

    // title_code is the column code whose value becomes the log title, or "" when the log type has
    // no title column, in which case getTitle returns "".
    String title_code = getTileCode(logTypeId);
    // Add titles come from the new values; modify, delete and query titles come from the old
    // values, so a modified record keeps its previous title.
    if("增加".equals(optype)){
      rz_title = getTitle(1,title_code,ids,idoldvalues,idvalues);
    }else if("修改".equals(optype)){
      rz_title = getTitle(2,title_code,ids,idoldvalues,idvalues);
    }else if("删除".equals(optype)){
      rz_title = getTitle(3,title_code,ids,idoldvalues,idvalues);
    }else{
      rz_title = getTitle(4,title_code,ids,idoldvalues,idvalues);
    }
    Iterator it = null;
    HashMap<String,Object> map = new HashMap<String,Object>();
    // Each branch builds one header row and then one detail row per column code, in the order of
    // ids rather than map order; a code with no entry in the map produces no row.
    if(optype.equals("增加")){
      map=insertLogContent(ids, idvalues, tableId);
      //处理id的头
      logContent = "<tr align='left'><td class='"+TD_TITLE+"' colspan='3'>表名："+escapeHtml(tableName)+"&nbsp;&nbsp;"+escapeHtml(username)+"("+parseTime+") 操作类型:新增</td></tr>";;
      for(int i=0;i<ids.length;i++){
        it=map.keySet().iterator();
        while(it.hasNext()){
          String key = (String)it.next();
          if(ids[i].equals(key)){
            ParseLogVO voe = (ParseLogVO)map.get(key);
            logContent=logContent+"<tr><td width='9%' class='"+TD_BODY+"'></td><td class='"+TD_BODY+"'>字段名称:"+escapeHtml(voe.getCode())+"</td><td class='"+TD_BODY+"'>新增值:"+escapeHtml(voe.getNewValue())+"</td></tr>";
            map.put(key,vo);
          }
        }
      }
    }else if(optype.equals("修改")){
      map = updateLogContent(ids, idvalues, idoldvalues, tableId);
      // With a single column, the header (including the table name) is written only when that
      // column changed. With several columns, a shorter header without the table name is used when
      // at least one column changed. If nothing changed, logContent stays "" and the write step
      // below is skipped.
      if(ids.length==1){
        it=map.keySet().iterator();
        while(it.hasNext()){
          String key = (String)it.next();
          ParseLogVO voe = (ParseLogVO)map.get(key);
          if(!voe.getNewValue().equals(voe.getOldValue())&&!map.isEmpty()){
            logContent = "<tr align='left'><td class='"+TD_TITLE+"' colspan='4'>表名："+escapeHtml(tableName)+"&nbsp;&nbsp;"+escapeHtml(username)+"("+parseTime+") 操作类型:修改</td></tr>";;
          }
        }
      }else if(!map.isEmpty()){
        logContent = "<tr align='left'><td colspan='4' class='"+TD_TITLE+"'>"+escapeHtml(username)+"("+parseTime+") 操作类型:修改</td></tr>";;
      }
      // Modify rows have four cells (blank, name, old value, new value), against three in the
      // other branches, which matches the colspan of 4 in the modify headers.
      for(int i=0;i<ids.length;i++){
        it=map.keySet().iterator();
        while(it.hasNext()){
          String key = (String)it.next();
          if(ids[i].equals(key)){
            ParseLogVO voe = (ParseLogVO)map.get(key);
            if(!voe.getNewValue().equals(voe.getOldValue())){
              logContent=logContent+"<tr><td width='9%' class='"+TD_BODY+"'></td><td class='"+TD_BODY+"'>字段名称:"+escapeHtml(voe.getCode())+"&nbsp;</td><td class='"+TD_BODY+"'>&nbsp;原值:"+escapeHtml(voe.getOldValue())+"&nbsp;</td><td class='"+TD_BODY+"'>&nbsp;新值:"+escapeHtml(voe.getNewValue())+"</td></tr>";
            }
            map.put(key,vo);
          }
        }
      }
    }else if(optype.equals("删除")){
      map = deleteLogContent(ids, idoldvalues, tableId);;
      logContent = "<tr align='left'><td class='"+TD_TITLE+"' colspan='3'>表名："+escapeHtml(tableName)+"&nbsp;&nbsp;"+escapeHtml(username)+"("+parseTime+") 操作类型:删除</td></tr>";;
      for(int i=0;i<ids.length;i++){
        it=map.keySet().iterator();
        while(it.hasNext()){
          String key = (String)it.next();
          if(ids[i].equals(key)){
            ParseLogVO voe = (ParseLogVO)map.get(key);
            logContent=logContent+"<tr><td width='9%' class='"+TD_BODY+"'></td><td class='"+TD_BODY+"'>字段名称:"+escapeHtml(voe.getCode())+"</td><td class='"+TD_BODY+"'>原值:"+escapeHtml(voe.getOldValue())+"</td></tr>";
            map.put(key,vo);
          }
        }
      }
    }else{
      // Any operation text other than the three above is treated as a query and shows the old
      // values.
      map=map=selectLogContent(ids, idoldvalues, tableId);
      logContent = "<tr align='left'><td class='"+TD_TITLE+"' colspan='3'>表名："+escapeHtml(tableName)+"&nbsp;&nbsp;"+escapeHtml(username)+"("+parseTime+")  操作类型:查询</td></tr>";;
      for(int i=0;i<ids.length;i++){
        it=map.keySet().iterator();
        while(it.hasNext()){
          String key = (String)it.next();
          if(ids[i].equals(key)){
            ParseLogVO voe = (ParseLogVO)map.get(key);
            logContent=logContent+"<tr><td width='9%' class='"+TD_BODY+"'></td><td class='"+TD_BODY+"'>字段名称:"+escapeHtml(voe.getCode())+"</td><td class='"+TD_BODY+"'>查询值:"+escapeHtml(voe.getOldValue())+"</td></tr>";
            map.put(key,vo);
          }
        }
      }
    }

    // tableType must be non-null; its equals call runs inside each try below, so a null there is
    // caught and printed and no row is written.
    String tableType = vo.getTableType();
    String opId = vo.getId();
    if(optype.equals("增加")){
      String clumNm = vo.getSylgOperKey();
      // The lookup key is operation type, log type, parse time and op id; when a row already
      // matches, this call's fragment is merged into that row instead of creating a second one.
      sql = "select ID from SYLG_RESULT where  SYLG_OPER_TYPE='"+escapeSql(optype)+"' and TYPE_ID='"+escapeSql(typeId)+"' and PARSE_TIME='"+escapeSql(parseTime)+"' and op_id='"+escapeSql(opId)+"'";
      try {
        rs = dbtool.querySql("platform",sql);

        // No match means this is the first fragment for the key, so a row is inserted with
        // BEGIN_TIME and END_TIME both set to now; otherwise the first matching ID is used.
        if(rs.size() == 0){
          DBBean dbbean = new DBBean("platform");
          HashMap hashPut = new HashMap();
        //主表添加bizid和日志标题
        if(tableType.equals("main")){
          hashPut.put("BIZ_ID",bizId);
          hashPut.put("TITLE",rz_title);
        }
          hashPut.put("TYPE_ID",typeId);
          hashPut.put("OP_ID",vo.getId());
          hashPut.put("SYLG_OPER_TYPE",optype);
          hashPut.put("PARSE_TIME",parseTime);
          // BEGIN_TIME is set only on insert, and the update path sets only END_TIME, so a row's
          // times run from its first fragment to its latest.
          hashPut.put("BEGIN_TIME",cre_time);
          hashPut.put("END_TIME",cre_time);

          dbbean.insertClob("SYLG_RESULT","ID","LOG_CONTENT",hashPut,logContent);
        }else{
          if(rs.next()){
            resultId = JUtilities.getString(rs,"ID");
          }

          DBBean dbbean = new DBBean("platform");
          // The stored CLOB is read and the new fragment is placed in front of it, so the newest
          // fragment appears first; for example, stored "R1" plus new "R2" becomes "R2R1".
          oldLogContent = dbbean.getCLOB("SYLG_RESULT","ID",resultId,"LOG_CONTENT");
          logContent = logContent+oldLogContent;

          HashMap hashPut = new HashMap();

          //主表添加bizid和日志标题
          if(tableType.equals("main")){
            hashPut.put("BIZ_ID",bizId);
            hashPut.put("TITLE",rz_title);
          }
          hashPut.put("TYPE_ID",typeId);
          hashPut.put("OP_ID",vo.getId());
          hashPut.put("SYLG_OPER_TYPE",opType);
          hashPut.put("PARSE_TIME",parseTime);
          hashPut.put("END_TIME",cre_time);
          dbbean.updateClob("SYLG_RESULT","ID",resultId,"LOG_CONTENT",hashPut,logContent);
        }
        rs.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if(optype.equals("删除")){
      // Delete results use the same lookup key and the same insert-or-prepend rule as the add
      // branch.
      sql = "select ID from SYLG_RESULT where  SYLG_OPER_TYPE='"+escapeSql(optype)+"' and TYPE_ID='"+escapeSql(typeId)+"' and PARSE_TIME='"+escapeSql(parseTime)+"' and op_id='"+escapeSql(opId)+"'";
      try
      {
        rs = dbtool.querySql("platform",sql);

        if(rs.size() == 0){

          DBBean dbbean = new DBBean("platform");
          HashMap hashPut = new HashMap();

          //主表添加bizid和日志标题
          if(tableType.equals("main")){
            hashPut.put("BIZ_ID",bizId);
            hashPut.put("TITLE",rz_title);
          }

          hashPut.put("TYPE_ID",typeId);
          hashPut.put("OP_ID",vo.getId());
          hashPut.put("SYLG_OPER_TYPE",optype);
          hashPut.put("PARSE_TIME",parseTime);
          hashPut.put("BEGIN_TIME",cre_time);
          hashPut.put("END_TIME",cre_time);
          dbbean.insertClob("SYLG_RESULT","ID","LOG_CONTENT",hashPut,logContent);
        }else{
          if(rs.next()){
            resultId = JUtilities.getString(rs,"ID");
          }

          DBBean dbbean = new DBBean("platform");
          oldLogContent = dbbean.getCLOB("SYLG_RESULT","ID",resultId,"LOG_CONTENT");
          logContent = logContent+oldLogContent;

          HashMap hashPut = new HashMap();

          //主表添加bizid和日志标题
          if(tableType.equals("main")){
            hashPut.put("BIZ_ID",bizId);
            hashPut.put("TITLE",rz_title);
          }
          hashPut.put("TYPE_ID",typeId);
          hashPut.put("OP_ID",vo.getId());
          hashPut.put("SYLG_OPER_TYPE",opType);
          hashPut.put("PARSE_TIME",parseTime);
          hashPut.put("END_TIME",cre_time);
          dbbean.updateClob("SYLG_RESULT","ID",resultId,"LOG_CONTENT",hashPut,logContent);
        }
        rs.close();
      }catch(Exception e){
        e.printStackTrace();
      }
    } else if(optype.equals("修改")){
      // An empty logContent means no column changed (see the header rules above), so nothing is
      // written for this record.
      if(!logContent.equals("")){
        String clumNm = vo.getSylgOperKey();
        sql = "select ID from SYLG_RESULT where SYLG_OPER_TYPE='"+escapeSql(optype)+"' and TYPE_ID='"+escapeSql(typeId)+"' and PARSE_TIME='"+escapeSql(parseTime)+"' and op_id='"+escapeSql(opId)+"'";
        try
        {
          rs = dbtool.querySql("platform",sql);

          if(rs.size() == 0){
            DBBean dbbean = new DBBean("platform");
            HashMap hashPut = new HashMap();
            if(tableType.equals("main")){
              hashPut.put("BIZ_ID",bizId);
              hashPut.put("TITLE",rz_title);
            }
            hashPut.put("TYPE_ID",typeId);
            hashPut.put("OP_ID",vo.getId());
            hashPut.put("SYLG_OPER_TYPE",optype);
            hashPut.put("PARSE_TIME",parseTime);
            hashPut.put("BEGIN_TIME",cre_time);
            hashPut.put("END_TIME",cre_time);
            dbbean.insertClob("SYLG_RESULT","ID","LOG_CONTENT",hashPut,logContent);
          }else{
            if(rs.next()){
              resultId = JUtilities.getString(rs,"ID");
            }

            DBBean dbbean = new DBBean("platform");
            oldLogContent = dbbean.getCLOB("SYLG_RESULT","ID",resultId,"LOG_CONTENT");
            logContent = logContent+oldLogContent;

            HashMap hashPut = new HashMap();
            if(tableType.equals("main")){
              hashPut.put("BIZ_ID",bizId);
              hashPut.put("TITLE",rz_title);
            }
            hashPut.put("TYPE_ID",typeId);
            hashPut.put("OP_ID",vo.getId());
            hashPut.put("SYLG_OPER_TYPE",opType);
            hashPut.put("PARSE_TIME",parseTime);
            hashPut.put("END_TIME",cre_time);

            dbbean.updateClob("SYLG_RESULT","ID",resultId,"LOG_CONTENT",hashPut,logContent);
          }
          rs.close();
        }catch(Exception e){
          e.printStackTrace();
        }
      }
    }else{
      String clumNm = vo.getSylgOperKey();
      // Query results are looked up by BIZ_ID instead of op id, and always carry BIZ_ID and TITLE
      // whatever the table type.
      sql = "select ID from SYLG_RESULT where BIZ_ID='"+escapeSql(clumNm)+"' and SYLG_OPER_TYPE='"+escapeSql(optype)+"' and TYPE_ID='"+escapeSql(typeId)+"' and PARSE_TIME='"+escapeSql(parseTime)+"'";
      try
      {
        rs = dbtool.querySql("platform",sql);

        if(rs.size() == 0){
          DBBean dbbean = new DBBean("platform");
          HashMap hashPut = new HashMap();
          hashPut.put("TYPE_ID",typeId);
          hashPut.put("OP_ID",vo.getId());
          hashPut.put("BIZ_ID",bizId);
          hashPut.put("SYLG_OPER_TYPE",opType);
          hashPut.put("PARSE_TIME",parseTime);
          hashPut.put("BEGIN_TIME",cre_time);
          hashPut.put("END_TIME",cre_time);
          hashPut.put("TITLE",rz_title);

          dbbean.insertClob("SYLG_RESULT","ID","LOG_CONTENT",hashPut,logContent);
        }else{
          if(rs.next()){
            resultId = JUtilities.getString(rs,"ID");
          }

          DBBean dbbean = new DBBean("platform");
          oldLogContent = dbbean.getCLOB("SYLG_RESULT","ID",resultId,"LOG_CONTENT");
          logContent = logContent+oldLogContent;

          HashMap hashPut = new HashMap();
          hashPut.put("TYPE_ID",typeId);
          hashPut.put("OP_ID",vo.getId());
          hashPut.put("BIZ_ID",bizId);
          hashPut.put("SYLG_OPER_TYPE",opType);
          hashPut.put("PARSE_TIME",parseTime);
          hashPut.put("END_TIME",cre_time);
          hashPut.put("TITLE",rz_title);
          dbbean.updateClob("SYLG_RESULT","ID",resultId,"LOG_CONTENT",hashPut,logContent);
        }
        rs.close();
      }catch(Exception e){
        e.printStackTrace();
      }
    }

    return flag;
  }

  /**
   * 增加日志解析
   */
  public HashMap<String,Object> insertLogContent(String[] ids, String[] values, String tableId) {
    // Builds a map from column code to a ParseLogVO holding the new value, then replaces each VO's
    // code with the SYLG_MAP display name when the table has a mapping; unmapped columns keep the
    // raw code. values needs at least ids.length entries: an index error is caught below, logged,
    // and the map built so far is returned.
    HashMap map = new HashMap();
    Vector vectEntity = new Vector();
    String sql = "";
    String tableCode = "";
    String clumName = "";
    String tablCode = "";
    Iterator it = null;
    CachedRowSet rs = null;
    try {
        for (int i = 0; i < ids.length; i++) {
          ParseLogVO vo = new ParseLogVO();
          vo.setCode(ids[i]);
          vo.setNewValue(values[i]);
          map.put(ids[i], vo);
        }

      String clumcode = "";
      for (int i = 0; i < ids.length; i++) {
        // Builds a quoted IN list: ids {"A","B"} give "'A','B',", and the substring below drops
        // the trailing comma to give "'A','B'". For an empty code list, parseRsId supplies {""},
        // so the list becomes "''" instead of being empty.
        clumcode = clumcode + "'" + escapeSql(ids[i]) + "'" + ",";
      }

      clumcode = clumcode.substring(0, clumcode.length() - 1);

      sql = "select SYLG_COLM_CODE,SYLG_COLM_NAME from SYLG_MAP where SYLG_TABL_ID='" + escapeSql(tableId) + "' and SYLG_COLM_CODE in(" + clumcode + ")";
      rs = dbtool.querySql("platform",sql);

      // Each returned code is compared with every map key by exact match; codes that SYLG_MAP
      // returns but that are not in the map are ignored.
      while (rs.next()) {
        clumcode = JUtilities.getString(rs,1);
        clumName = JUtilities.getString(rs,2);
        it = map.keySet().iterator();
        while (it.hasNext()) {
          String key = (String) it.next();

          if (clumcode.equals(key)) {
            ParseLogVO vo = (ParseLogVO) map.get(key);
            vo.setCode(clumName);
            map.put(key, vo);
          }
        }
      }
      sql = "select a.*,b";
      rs.close();
    } catch (Exception se) {
      log.error(null,se);
    }
    return map;
  }

  /**
   * 修改日志解析
   */
  public HashMap updateLogContent(String[] ids, String[] newValues, String[] oldValues, String tableId) {
    // Only columns whose new and old text differ get an entry, so the returned map is empty when
    // nothing changed, and parseLogContent relies on that to decide whether to write. The IN list
    // still names every code. Both value arrays need at least ids.length entries, under the same
    // catch-and-return rule as insertLogContent.
    HashMap map = new HashMap();
    Vector vectEntity = new Vector();
    String sql = "";
    String tableCode = "";
    String clumName = "";
    String tablCode = "";
    Iterator it = null;
    CachedRowSet rs = null;
    CachedRowSet rs1 = null;
    CachedRowSet rs2 = null;
    try {
        for (int i = 0; i < ids.length; i++) {
          ParseLogVO vo = new ParseLogVO();
          // The comparison is exact String equality, so values that differ only in case or inner
          // whitespace count as changed.
          if (!newValues[i].equals(oldValues[i])) {
            vo.setCode(ids[i]);
            vo.setNewValue(newValues[i]);
            vo.setOldValue(oldValues[i]);
            map.put(ids[i], vo);
          }
        }
      String clumcode = "";
      for (int i = 0; i < ids.length; i++) {
        clumcode = clumcode + "'" + escapeSql(ids[i]) + "'" + ",";
      }

      clumcode = clumcode.substring(0, clumcode.length() - 1);

      sql = "select SYLG_COLM_CODE,SYLG_COLM_NAME from SYLG_MAP where SYLG_TABL_ID='" + escapeSql(tableId) + "' and SYLG_COLM_CODE in(" + clumcode + ")";
      rs = dbtool.querySql("platform",sql);

      while (rs.next()) {
        clumcode = JUtilities.getString(rs,1);
        clumName = JUtilities.getString(rs,2);
        it = map.keySet().iterator();
        while (it.hasNext()) {
          String key = (String) it.next();

          if (clumcode.equals(key)) {
            ParseLogVO vo = (ParseLogVO) map.get(key);
            vo.setCode(clumName);
            map.put(key, vo);
          }
        }
      }
      rs.close();
    } catch (Exception se) {
      log.error(null,se);
    }
    return map;
  }

  /**
   * 删除日志解析
   */
  public HashMap deleteLogContent(String[] ids, String[] values, String tableId) {
    // Works like insertLogContent, but stores each value as the old value, which the delete rows
    // display.
    HashMap map = new HashMap();
    Vector vectEntity = new Vector();
    String sql = "";
    String tableCode = "";
    String clumName = "";
    String tablCode = "";
    Iterator it = null;
    CachedRowSet rs = null;
    try {
        for (int i = 0; i < ids.length; i++) {
          ParseLogVO vo = new ParseLogVO();
          vo.setCode(ids[i]);
          vo.setOldValue(values[i]);
          map.put(ids[i], vo);
        }

      String clumcode = "";
      for (int i = 0; i < ids.length; i++) {
        clumcode = clumcode + "'" + escapeSql(ids[i]) + "'" + ",";
      }

      clumcode = clumcode.substring(0, clumcode.length() - 1);

      sql = "select SYLG_COLM_CODE,SYLG_COLM_NAME from SYLG_MAP where SYLG_TABL_ID='" + escapeSql(tableId) + "' and SYLG_COLM_CODE in(" + clumcode + ")";
      rs = dbtool.querySql("platform",sql);

      while (rs.next()) {
        clumcode = JUtilities.getString(rs,1);
        clumName = JUtilities.getString(rs,2);

        it = map.keySet().iterator();
        while (it.hasNext()) {
          String key = (String) it.next();

          if (clumcode.equals(key)) {
            ParseLogVO vo = (ParseLogVO) map.get(key);
            vo.setCode(clumName);
            map.put(key, vo);
          }
        }
      }
      rs.close();
    } catch (Exception se) {
      log.error(null,se);
    }
    return map;
  }

  /**
   * 查询日志解析
   */
  public HashMap selectLogContent(String[] ids, String[] values, String tableId) {
    // Works like deleteLogContent; the query rows display the stored old value as the queried
    // value.
    HashMap map = new HashMap();
    Vector vectEntity = new Vector();
    String sql = "";
    String tableCode = "";
    String clumName = "";
    String tablCode = "";
    Iterator it = null;
    CachedRowSet rs = null;
    try {
        for (int i = 0; i < ids.length; i++) {
          ParseLogVO vo = new ParseLogVO();
          vo.setCode(ids[i]);
          vo.setOldValue(values[i]);
          map.put(ids[i], vo);
        }

      String clumcode = "";
      for (int i = 0; i < ids.length; i++) {
        clumcode = clumcode + "'" + escapeSql(ids[i]) + "'" + ",";
      }
      clumcode = clumcode.substring(0, clumcode.length() - 1);

      sql = "select SYLG_COLM_CODE,SYLG_COLM_NAME from SYLG_MAP where SYLG_TABL_ID='" + escapeSql(tableId) + "' and SYLG_COLM_CODE in(" + clumcode + ")";
      rs = dbtool.querySql("platform",sql);

      while (rs.next()) {
        clumcode = JUtilities.getString(rs,1);
        clumName = JUtilities.getString(rs,2);
        it = map.keySet().iterator();
        while (it.hasNext()) {
          String key = (String) it.next();

          if (clumcode.equals(key)) {
            ParseLogVO vo = (ParseLogVO) map.get(key);
            vo.setCode(clumName);
            map.put(key, vo);
          }
        }
      }
      rs.close();
    } catch (Exception se) {
      log.error(null,se);
    }
    return map;
  }

  /**
   * Trims the code list, treats null as "", and splits it on fengefu; an empty or null list yields
   * {""}, so callers still get one element to index.
   */
  private String[] parseRsId(String rsId) {
    String result = "";
    try {
      result = rsId;
      result = result == null ? "" : result.trim();
    } catch (Exception e) {
      e.printStackTrace();
    }

    String[] ids = JStringToolkit.split(result, fengefu);
    if (result.equals("")) {
      ids = new String[] { "" };
    }
    return ids;
  }

  /**
   * String.valueOf turns null into the text "null"; each single quote is doubled, so "it's"
   * becomes "it''s" and the quote is read as part of the quoted SQL literal instead of ending it.
   */
  private String escapeSql(String value) {
    return String.valueOf(value).replace("'", "''");
  }

  /**
   * & is replaced first so that the & in entities produced by the later replacements is not
   * escaped again; for example, "a<b&c" becomes "a&lt;b&amp;c". A null value becomes "null".
   */
  private String escapeHtml(String value) {
    return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace("\"", "&quot;").replace("'", "&#39;");
  }

  /**
   * 获取日志类型表结构对应的TITLE对应的SYLG_COLM_CODE
   *
   * @param logTypeId
   */
  public String getTileCode(String logTypeId) {
    // Joins the log type in SYLG_TYPE to the SYLG_MAP entry that its sylg_tabl_titl points at,
    // skips entries whose status is '0', and returns the first code found. It returns "" when no
    // row matches or the query fails, because the exception is printed and not rethrown.
    String titleCode = "";
    try {
      String sql = "select b.sylg_colm_code from SYLG_TYPE a,SYLG_MAP b  where ID='" +
                   escapeSql(logTypeId) + "' and a.sylg_tabl_titl=b.sylg_map_id and b.status<>'0'";
      CachedRowSet crs = dbtool.querySql("platform",sql);
      if (crs != null && crs.next()) {
        titleCode = JUtilities.getString(crs,1);

      }
      crs.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return titleCode;
  }

  /**
   * 获得标题信息
   *
   * @param ids　操作的字段代码id数组
   * @param newvalues　字段的新值数组
   * @param oldvalues　字段的旧值数组
   * @param type　可选字段（1:新增；2：修改；3：删除；4：查询）
   * @return 标题名称
   */
  private String getTitle(int type,String title_code,String[] ids,String[] oldvalues,String[] newvalues){
    // Pairs each code with the value at the same index in a Hashtable and returns the title
    // column's value; for duplicate codes, the later index wins. Type 1 reads new values, types 2
    // to 4 read old values, and any other type leaves the title "". ids must be at least as long
    // as the chosen value array, since nothing is caught here.
    String title = "";
    if(!title_code.equals("")){
      Hashtable data = new Hashtable();
      switch(type){
        case 1:
          for(int i =0;i<newvalues.length;i++){
            data.put(ids[i],newvalues[i]);
          }
          title = (String)data.get(title_code);
          break;
        case 2:
          for(int i =0;i<oldvalues.length;i++){
            data.put(ids[i],oldvalues[i]);
          }
          title = (String)data.get(title_code);
          break;
        case 3:
          for(int i =0;i<oldvalues.length;i++){
            data.put(ids[i],oldvalues[i]);
          }
          title = (String)data.get(title_code);
          break;
        case 4:
          for(int i =0;i<oldvalues.length;i++){
            data.put(ids[i],oldvalues[i]);
          }
          title = (String)data.get(title_code);
          break;
      }
    }
    // A missing key and the literal text "null" both yield an empty title, so the TITLE column
    // never gets the word null.
    title = (title==null||title.equals("null"))?"":title;
    return title;
  }
}
