/*
 * Assembles Oracle-style CREATE TABLE and ALTER TABLE ... ADD statements from column metadata.
 * Each method walks its field list in order and emits one column clause per field, joined by
 * commas. The column syntax depends on the type: NUMBER takes length and scale, DATE and BLOB take
 * none, and other types take a length. A field marked as key gets NOT NULL, and its column becomes
 * the primary key constraint. The SylgTabl overloads also handle CODE columns and defaults, then
 * run the uppercased SQL on the table's data source through SqlConnTool.executeSQLByTabId.
 */
package com.sylarix.authorization.module.system.basicdata.tools;

import com.sylarix.authorization.module.system.basicdata.po.SylgMap;
import com.sylarix.authorization.module.system.basicdata.po.SylgTabl;
import com.sylarix.authorization.module.system.basicdata.service.TableServiceImpl;
import com.sylarix.util.tool.table.FieldBean;
import com.sylarix.util.tool.table.TableBean;

import java.util.List;

/**
 * 创建表
 *
 */
public final class TableCreater {
    /**
     * 拼装建表sql（不执行）
     * @param table  表bean
     * @param tableId 表的id
     */
    public static void createTable(TableBean table,String tableId) throws Exception{

        String sql = "";
        String pk_str = "";
        StringBuffer sb = new StringBuffer();
        String tableCode = table.getSylgTablCode();
        // The table code is inserted unquoted, exactly as stored.
        sb.append("CREATE TABLE " + tableCode + "(");

        FieldBean field  = null;
        List<FieldBean> fieldList = table.getFieldBeans();
        int count = fieldList.size();
        for (int i = 0; i < count; i++) {
            field = (FieldBean)fieldList.get(i);
            // The type is matched case-insensitively. For example, number with length 10 and scale
            // 2 on column AMT yields AMT number(10,2).
            if(field.getSylgColmType().toUpperCase().equals("NUMBER")){
                sb.append(field.getSylgColmCode() + " " + field.getSylgColmType() + "(" +
                          field.getSylgColmLength() + "," +field.getSylgColmDecimal()+")");
            }else if(field.getSylgColmType().toUpperCase().equals("DATE")
                        ||field.getSylgColmType().toUpperCase().equals("BLOB")){
                sb.append(field.getSylgColmCode() + " " + field.getSylgColmType());
            }else{
                sb.append(field.getSylgColmCode() + " " + field.getSylgColmType() + "(" + field.getSylgColmLength() + ")");
            }
            // pk_str is overwritten on each key field, so with several keys only the last key's
            // column is named in the constraint.
            if(field.getIsKey().equals("1")){
                    sb.append(" not null,");
                    pk_str = "constraint PK_" + tableCode + " primary key ("+field.getSylgColmCode()+")";
            }else{
                sb.append(",");
            }
        }
        // With a key, the constraint fills the slot after the last comma; without one, the
        // trailing comma is removed. For example, ID VARCHAR2(32) as key plus AMT gives CREATE
        // TABLE T(ID VARCHAR2(32) not null,AMT NUMBER(10,2),constraint PK_T primary key (ID)).
        // With an empty list and no key, the character removed is the opening parenthesis.
        if(!pk_str.equals("")){
            sb.append(pk_str);
        }else{
            sb.deleteCharAt(sb.length()-1);
        }
        sb.append(")");

        // The whole statement is uppercased, including column codes and the constraint name.
        sql = sb.toString().toUpperCase();
    }

    /**
     * 创建表
     * @param table 表业务对象 
     * @param fieldList 表下的所有字段数组
     */
    public static void createTable(SylgTabl table,List<SylgMap> fieldList) throws Exception{
        String sql = "";
        String pk_str = "";
        StringBuffer sb = new StringBuffer();
        String tableCode = table.getSylgTablCode();
        sb.append("CREATE TABLE " + tableCode + "(");

        SylgMap field  = null;
        int count = fieldList.size();
        for (int i = 0; i < count; i++) {
            field = (SylgMap)fieldList.get(i);
            if(field.getSylgColmType().toUpperCase().equals("NUMBER")){
                sb.append(field.getSylgColmCode() + " " + field.getSylgColmType() + "(" +
                          field.getSylgColmLength() + ","+field.getSylgColmDecimal()+")");
                // NUMBER defaults are written unquoted, while the other branches wrap the default
                // in single quotes.
                if(field.getColumnDefault()!=null){
                    sb.append(" default "+field.getColumnDefault());
                }
                // Key fields are skipped here because the key check after the branch already
                // appends NOT NULL for them.
                if(field.getNullable().equals("0")&&!field.getIsKey().equals("1")){
                    sb.append(" not null ");
                }
            }else if(field.getSylgColmType().toUpperCase().equals("DATE")
                    ||field.getSylgColmType().toUpperCase().equals("BLOB")){
                sb.append(field.getSylgColmCode() + " " + field.getSylgColmType());
                if(field.getColumnDefault()!=null){
                    sb.append(" default '"+field.getColumnDefault()+"'");
                }
                if(field.getNullable().equals("0")&&!field.getIsKey().equals("1")){
                    sb.append(" not null ");
                }
            }else{
                // A column coded CODE gets neither a default nor a NOT NULL clause from the
                // nullable setting.
                if(field.getSylgColmCode().toUpperCase().equals("CODE")){//代码字段
                    // A codeType other than "1" falls back to a fixed varchar2(50).
                    if(!field.getCodeType().equals("1")){
                        sb.append(field.getSylgColmCode() + " varchar2(50)");
                    }else{
                        // With codeType "1", the linked field supplies the type and length. For
                        // example, a linked VARCHAR2 of length 20 gives CODE VARCHAR2(20).
                        SylgMap fieldMap = new TableServiceImpl().getConjunctionFieldByFieldId(field.getSylgMapId());
                        if(fieldMap.getSylgColmType().toUpperCase().equals("NUMBER")
                                ||fieldMap.getSylgColmType().toUpperCase().equals("VARCHAR2")){
                                sb.append(field.getSylgColmCode() + " "
                                    + fieldMap.getSylgColmType()
                                    + "(" + fieldMap.getSylgColmLength()+")");
                        }else{
                            // A linked field of any other type, such as DATE, falls back to
                            // varchar2(50).
                            sb.append(field.getSylgColmCode() + " varchar2(50)");
                        }
                    }
                }else{
                    sb.append(field.getSylgColmCode() + " " + field.getSylgColmType() + "(" + field.getSylgColmLength() + ")");
                    if(field.getColumnDefault()!=null){
                        sb.append(" default '"+field.getColumnDefault()+"'");
                    }
                    if(field.getNullable().equals("0")&&!field.getIsKey().equals("1")){
                        sb.append(" not null ");
                    }
                }
                
                
            }
            
            
            // Key handling is shared by every type branch, as in the TableBean version.
            if(field.getIsKey().equals("1")){
                    sb.append(" not null,");
                    pk_str = "constraint PK_" + tableCode + " primary key ("+field.getSylgColmCode()+")";
            }else{
                sb.append(",");
            }
        }
        if(!pk_str.equals("")){
            sb.append(pk_str);
        }else{
            sb.deleteCharAt(sb.length()-1);
        }
        sb.append(")");

        // Uppercasing also affects quoted default literals, so a default of 'abc' is stored as
        // 'ABC'.
        sql = sb.toString().toUpperCase();
        // The statement runs on the data source of the table id, and any failure propagates to the
        // caller.
        SqlConnTool.executeSQLByTabId(table.getSylgTablId(), sql);
    }
    
    /**
     * 添加字段（已添加字段进行增改）
     * @param table 表业务对象 
     * @param fieldList 字段数组
     */
    public static void alterTable(SylgTabl table,List<SylgMap> fieldList) throws Exception{
        String sql = "";
        String pk_str = "";
        StringBuffer sb = new StringBuffer();
        String tableCode = table.getSylgTablCode();
        // The add list is built with the same column clauses, wrapped as alter table T add(...).
        sb.append("alter table " + tableCode + " add(");
        SylgMap field  = null;
        int count = fieldList.size();
        for (int i = 0; i < count; i++) {
            field = (SylgMap)fieldList.get(i);
            if(field.getSylgColmType().toUpperCase().equals("NUMBER")){
                sb.append(field.getSylgColmCode() + " " + field.getSylgColmType() + "(" +
                          field.getSylgColmLength() + "," +field.getSylgColmDecimal()+")");
                if(field.getColumnDefault()!=null){
                    sb.append(" default "+field.getColumnDefault());
                }
                if(field.getNullable().equals("0")&&!field.getIsKey().equals("1")){
                    sb.append(" not null ");
                }
            }else if(field.getSylgColmType().toUpperCase().equals("DATE")
                    ||field.getSylgColmType().toUpperCase().equals("BLOB")){
                sb.append(field.getSylgColmCode() + " " + field.getSylgColmType());
                if(field.getColumnDefault()!=null){
                    sb.append(" default '"+field.getColumnDefault()+"'");
                }
                if(field.getNullable().equals("0")&&!field.getIsKey().equals("1")){
                    sb.append(" not null ");
                }
            }else{
                if(field.getSylgColmCode().toUpperCase().equals("CODE")){//代码字段
                    // Unlike createTable, this test also checks the field's own type, before the
                    // linked field is read.
                    if(field.getCodeType().equals("1")
                        &&(field.getSylgColmType().toUpperCase().equals("NUMBER")||field.getSylgColmType().toUpperCase().equals("VARCHAR2"))){
                        
                        SylgMap fieldMap = new TableServiceImpl().getConjunctionFieldByFieldId(field.getSylgMapId());
                        sb.append(field.getSylgColmCode() + " "
                                + fieldMap.getSylgColmType()
                                + "(" + fieldMap.getSylgColmLength()+")");
                    }else{
                        // The fallback width here is varchar2(100), while createTable uses 50.
                        sb.append(field.getSylgColmCode() + " varchar2(100)");
                    }
                }else{
                    sb.append(field.getSylgColmCode() + " " + field.getSylgColmType() + "(" + field.getSylgColmLength() + ")");
                    if(field.getColumnDefault()!=null){
                        sb.append(" default '"+field.getColumnDefault()+"'");
                    }
                    if(field.getNullable().equals("0")&&!field.getIsKey().equals("1")){
                        sb.append(" not null ");
                    }
                }
            }
            // Key fields still get NOT NULL inside the add list.
            if(field.getIsKey().equals("1")){
                    sb.append(" not null,");
                    pk_str = "alter table " + tableCode + " add constraint PK_" + tableCode + " primary key ("+field.getSylgColmCode()+")";
            }else{
                sb.append(",");
            }
        }
        // No constraint is appended to the add list, so the trailing comma is always removed. With
        // an empty list, the character removed is the opening parenthesis.
        sb.deleteCharAt(sb.length()-1);
        sb.append(")");

        sql = sb.toString().toUpperCase();
        // Runs through the same path as createTable, on the data source resolved from the table
        // id.
        SqlConnTool.executeSQLByTabId(table.getSylgTablId(), sql);
    }
    
    /**
     * 拼装添加字段sql（不执行）
     * @param table  表bean
     * @param tableId 表的id
     */
    public static void alterTable(TableBean table,String tableId) throws Exception{
        String sql = "";
        String pk_str = "";
        StringBuffer sb = new StringBuffer();
        String tableCode = table.getSylgTablCode();
        // The statement has the same shape as the SylgTabl overload, but with no defaults,
        // nullable handling or CODE handling.
        sb.append("alter table " + tableCode + " add(");

        FieldBean field  = null;
        List<FieldBean> fieldList = table.getFieldBeans();
        int count = fieldList.size();
        for (int i = 0; i < count; i++) {
            field = (FieldBean)fieldList.get(i);
            // Column clauses follow the same three type cases as createTable(TableBean, String).
            if(field.getSylgColmType().toUpperCase().equals("NUMBER")){
                sb.append(field.getSylgColmCode() + " " + field.getSylgColmType() + "(" +
                          field.getSylgColmLength() + "," +field.getSylgColmDecimal()+")");
            }else if(field.getSylgColmType().toUpperCase().equals("DATE")
                    ||field.getSylgColmType().toUpperCase().equals("BLOB")){
                sb.append(field.getSylgColmCode() + " " + field.getSylgColmType());
            }else{
                sb.append(field.getSylgColmCode() + " " + field.getSylgColmType() + "(" + field.getSylgColmLength() + ")");
            }
            if(field.getIsKey().equals("1")){
                    sb.append(" not null,");
                    pk_str = "alter table " + tableCode + " add constraint PK_" + tableCode + " primary key ("+field.getSylgColmCode()+")";
            }else{
                sb.append(",");
            }
        }
        // The trailing comma after the last column clause is dropped before closing the
        // parenthesis.
        sb.deleteCharAt(sb.length()-1);
        sb.append(")");

        // The statement is uppercased into sql in the same way as the other builders.
        sql = sb.toString().toUpperCase();
    }
}
