/*
 * Runs the SQL in a JSP tag body as a paged query. doEndTag reads the "start" request offset and
 * calls getTotalCount to count all matching rows. It then uses rebuild to drop conditions whose
 * request parameters are blank, and wraps the SQL in a database-specific limit. Remaining request
 * values are bound to the ? marks in order, and the resulting Page is stored as page attributes.
 * Both queries share the conn, st and rs fields, so getTotalCount must release and clear them
 * before doEndTag opens its own. Connections come from an IQueryConnProvider under
 * KEY_CONN_PROVIDER, or else from PoolManager by dbSource.
 */
package com.sylarix.sinoTag.sqlSplitPageNew;

import com.sylarix.dao.PoolManager;
import com.sylarix.dao.sqlhandle.factory.DataBaseFactory;
import com.sylarix.log.LogHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.oro.text.perl.Perl5Util;

public class QueryTag extends BodyTagSupport {
	
  private static LogHelper log = new LogHelper(QueryTag.class);
  
  /**
   * release sets this to 0 and doEndTag turns 0 back into 15.
   */
  int rowCount = 15;
  Connection conn=null;
  PreparedStatement st = null;
  ResultSet rs = null;
  /**
   * Comma-separated request parameter names, in the same order as the ? marks in the body SQL.
   */
  String parameter = null;
  String dbSource = null;
  
  public int doEndTag() throws JspTagException {
    
    // rebuild overwrites parameter with a narrowed list, so the declared list is kept here and
    // restored in finally for the next use of this tag instance.
    String declaredParameters=parameter;
    try {
    	
    	int start=0; 
    	if(rowCount==0){
    		rowCount=15;
    	}
    	
    	if(dbSource==null||dbSource.equals("")){
    		dbSource="platform";
    	}
            // A non-numeric start throws NumberFormatException, which the catch turns into a
            // JspTagException.
            if(pageContext.getRequest().getParameter("start")!=null )    	
         	 start =Integer.parseInt(pageContext.getRequest().getParameter("start"));
        	if(start<0 ) start=0;    	
        	String allParameters=parameter;
        	int totalCount=getTotalCount();
        	// getTotalCount narrows the parameter list; the body is rebuilt from the full list again
        	parameter=allParameters;
        	
        	// End is clipped to the row count: start 30, rowCount 15, total 40 gives end 40.
        	int end=start+rowCount;
        	if(end>totalCount)
        		end=totalCount;
      String cmd=getBodyContent().getString().trim();
      
      if (parameter != null) {
        String tem[] = rebuild(cmd, pageContext.getRequest(), parameter);
        cmd = tem[0];
        parameter = tem[1];
		
      }
			conn=getConnectionFromContext();
			
			if (conn == null) {
				PoolManager poolMgr = PoolManager.getInstance();
				conn = poolMgr.getConnection(dbSource);
			}
			
			// The database product name selects the handler whose getLimit wraps cmd with the
			// start and end offsets.
			cmd=DataBaseFactory.getsqlHandleInstance(conn.getMetaData().getDatabaseProductName()).getLimit(cmd, start, end);
   	

			// Scroll-insensitive is needed because Page.populate calls rs.absolute(1).
			st = conn.prepareStatement(cmd,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			if(parameter!=null&&!parameter.trim().equals("")){
				ArrayList al=new ArrayList();
				
				ArrayList al2=new ArrayList();
				Perl5Util util=new Perl5Util();
				// al2 holds the SQL text between ? marks, so piece i is what precedes the i-th
				// mark and is checked for a trailing "like".
				util.split(al,"/,/",parameter);
				
				util.split(al2,"/\\?/",cmd);
				

				for(int i=0;i<al.size();i++){
					
					String tem=pageContext.getRequest().getParameter(String.valueOf(al.get(i)));
					
			 
					if(tem==null ){
						tem="";	
					}
					
					// For "name like ?" with request value ab, the bound value becomes %ab%.
					if(String.valueOf(al2.get(i)).trim().toLowerCase().endsWith("like")) tem=String.valueOf("%"+tem+"%");
					st.setObject(i+1,tem);
				}
			}
			
			
			rs = st.executeQuery();
			// rowCount becomes the page size, which Page caps at 10000.
			Page page=new Page(rs,rowCount,totalCount,start);
			
			pageContext.removeAttribute("Page");
			pageContext.setAttribute("Page", page);
			// curPageNum holds the start offset as text, not the page number.
			pageContext.setAttribute("curPageNum",page.getStart()+"");
			
    } catch (Exception e) {
    	throw new JspTagException(e.toString());
    }finally
    {
        parameter=declaredParameters;
        try{
        	if(rs!=null){
        		rs.close();
        	}
        	
        	
        	if(st!=null){
        		st.close();
        	}
        	
        	
        	if(conn!=null){
        		// The connection is closed only when no provider took it back.
        		boolean b=releaseConnection2Context(conn);
        		if(b!=true){
        			conn.close();
        		}
        		
        	}
        }catch(Exception e)
        {
        	// Close failures are printed and not rethrown, so they never hide the query outcome.
        	e.printStackTrace();
        }
    }
    
    // Clears the fields and zeroes rowCount before the rest of the page is evaluated.
    release();
    return EVAL_PAGE;
  }
	/**
	 * A null result makes callers fall back to the connection pool.
	 */
	private Connection getConnectionFromContext() {
		Connection result = null;
		Object attribute = pageContext.getAttribute(KEY_CONN_PROVIDER);
		if (attribute != null && attribute instanceof IQueryConnProvider) {
			IQueryConnProvider connProvider = (IQueryConnProvider) attribute;
			result = connProvider.getConnection();
		}
		return result;
	}
	/**
	 * Returns true when a provider took the connection back, in which case the caller must not
	 * close it.
	 */
	private boolean releaseConnection2Context(Connection conn) {
		boolean result=false;
		Object attribute = pageContext.getAttribute(KEY_CONN_PROVIDER);
		if (attribute != null && attribute instanceof IQueryConnProvider) {
			IQueryConnProvider connProvider = (IQueryConnProvider) attribute;
			connProvider.releaseConnection(conn);
			result=true;
		}
		return result;
	}
  /**
   * Counts every row the body SQL matches, after the same blank-condition pruning as doEndTag, by
   * wrapping it as a count(*) subquery.
   */
  private int getTotalCount() throws JspTagException {
    int count = 0;
    try {
      String cmd=getBodyContent().getString().trim();
      
      if(parameter!=null) {
        String tem[] = rebuild(cmd, pageContext.getRequest(), parameter);
        cmd = tem[0];
        parameter = tem[1];
      }
      

      // Only the exact lowercase or uppercase spelling is matched, and everything from its first
      // occurrence onward is cut.
      if(cmd.indexOf("order by")>-1)
      {
      		cmd=cmd.substring(0,cmd.indexOf("order by"));
      }
      else if(cmd.indexOf("ORDER BY")>-1)
      {
      		cmd=cmd.substring(0,cmd.indexOf("ORDER BY"));
      }
      
      // "select a from x where b=? order by a" becomes "select count(*) from (select a from x
      // where b=? ) t".
      cmd="select count(*) from ("+cmd+") t";
     
     conn=getConnectionFromContext();
	
		if (conn == null) {

			 
			PoolManager poolMgr = PoolManager.getInstance();
			conn = poolMgr.getConnection(dbSource);
		}
		st=conn.prepareStatement(cmd,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
				log.info("----"+cmd);
		
		if(parameter!=null&&!parameter.trim().equals("")){
			ArrayList al=new ArrayList();
			
		 
			ArrayList al2=new ArrayList();
		
			Perl5Util util=new Perl5Util();
			util.split(al,"/,/",parameter);
			
			util.split(al2,"/\\?/",cmd);
			for(int i=0;i<al.size();i++){
			
				String tem=pageContext.getRequest().getParameter(String.valueOf(al.get(i)));
				if(tem==null ){
					tem="";	
				}
			
				if(String.valueOf(al2.get(i)).trim().toLowerCase().endsWith("like")) tem=String.valueOf("%"+tem+"%");
				st.setObject(i+1,tem);
			}
		}
		
      	
			rs = st.executeQuery();
			// A count query with no row leaves count at 0.
			if(rs != null && rs.next()) {
				count = rs.getInt(1);
			}
			st.close();
    } catch (Exception e) {
    	throw new JspTagException(e.toString());
    }finally
    {
		try
		{
				if(st!=null){
					st.close();
				}
			
			
		
				boolean b=releaseConnection2Context(conn);
				if(b!=true){
					conn.close();
				}
			
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
    }
  	// Clearing these lets doEndTag acquire fresh resources and keeps its finally block from
  	// closing these again.
  	rs=null;
  	st=null;
  	conn=null;
    return count;
  }
  @Override
  public void release() {
    super.release();
  	rs=null;
  	st=null;
    rowCount=0;
  	conn=null;
  }

  
  public void setRowCount(int rowCount) {
    this.rowCount = rowCount;
  }
  
  
  public String getParameter() {
    return parameter;
  }

  public void setParameter(String parameter) {
    this.parameter = parameter;
  }
  
  
  // Drops from the clause every condition whose request parameter is empty
  // and returns the new clause with the list of parameters still bound.
  public String[] rebuild(String clause, ServletRequest request,
      String parameter) {
    
    // Token list of the clause; the split keeps < > ! ( ) ? = as separate tokens and drops
    // whitespace.
    LinkedList al_clause = new LinkedList();

    LinkedList al_parameter = new LinkedList();
    
    StringBuffer new_parameter = new StringBuffer();
    StringBuffer new_clause = new StringBuffer();
    Perl5Util util = new Perl5Util();
    util.split(al_parameter, "/,/", parameter);
    
    util.split(al_clause, "/([<>!()\\?=])|[\\s]+/", clause);
    

    for (int i = 0; i < al_clause.size(); i++) {
      if (String.valueOf(al_clause.get(i)).trim().equals("")) {
        al_clause.remove(i);
        i = 0;
      }
    }
    
    int tp = 0;
    int tc = 0;
    String tem;
    
    // For each blank parameter, tp counts ? marks seen in this scan and tc counts those already
    // removed, so tp + tc == i finds the i-th original mark.
    for (int i = 0; i < al_parameter.size(); i++) {
      
      tem = request.getParameter(String.valueOf(al_parameter.get(i)));
      
      if (tem == null || tem.trim().equals("")) {
        tp = 0;

        for (int j = 0; j < al_clause.size(); j++) {
          if (String.valueOf(al_clause.get(j)).equals("?")) {
            if (tp++ + tc == i) {
              
              tc++;
              
              // Removes the ? and the operator or "like" before it; for "where a = ? and b like ?"
              // with a blank, the result is "where 1=1 and b like ?".
              al_clause.remove(j);
              
              al_clause.remove(j - 1);
              // A > < or ! before the removed token means a two-token operator such as >=, so one
              // more token is removed and the column sits one place further back.
              if (!String.valueOf(al_clause.get(j - 2)).equals(">")
                  && !String.valueOf(al_clause.get(j - 2)).equals("<")
                  && !String.valueOf(al_clause.get(j - 2)).equals("!")) {
                
                
                // For a function on the column, such as upper(name) = ?, tokens are removed back
                // to "(" and then "(" and the function name are replaced by 1=1.
                if ((String.valueOf(al_clause.get(j - 2))).equals(")")) {
                  int m = j - 2;
                  while (m > 0) {
                    if (String.valueOf(al_clause.get(m)).equals("("))
                      break;
                    al_clause.remove(m);
                    m--;
                  }
                  // When no "(" is found above index 0, the scan stops without inserting 1=1.
                  if (m <= 0)
                    break;
                  
                  al_clause.remove(m);
                  al_clause.remove(m - 1);
                  al_clause.add(m - 1, "1=1");
                  
                  break;
                }
                
                al_clause.remove(j - 2);
                al_clause.add(j - 2, "1=1");
                break;
              }
              al_clause.remove(j - 2);
              
              
              if ((String.valueOf(al_clause.get(j - 3))).equals(")")) {
                int m = j - 3;
                while (m > 0) {
                  
                  if (String.valueOf(al_clause.get(m)).equals("("))
                    break;
                  al_clause.remove(m);
                  m--;
                }
                if (m <= 0)
                  break;
                
                al_clause.remove(m);
                al_clause.remove(m - 1);
                
                al_clause.add(m - 1, "1=1");
                
                break;
              }
              
              al_clause.remove(j - 3);
              
              al_clause.add(j - 3, "1=1");
              break;
              
            }
          }
        }
      } else {
        // Non-blank names keep their original order, matching the ? marks left in the clause.
        if (new_parameter.length() == 0)
          new_parameter.append(String.valueOf(al_parameter.get(i)));
        else
          new_parameter.append("," + String.valueOf(al_parameter.get(i)));
          
      }
      
    }
    
    // Tokens are rejoined with single spaces, so the original spacing is not kept.
    for (int i = 0; i < al_clause.size(); i++) {
      if (i == 0)
        new_clause.append(String.valueOf(al_clause.get(i)));
      else
        new_clause.append(" " + String.valueOf(al_clause.get(i)));
      
    }
    return new String[] { new_clause.toString(), new_parameter.toString() };
  }

  
  
  /**
   * When a comma appears past index 1, a fixed alias is appended to the first comma-separated
   * piece and that column is counted over the query as subquery c; otherwise a plain count(*)
   * wrapper is built.
   */
  private String getCountSql(String sqlStr) {
		String newSqlStr = "";
			int sqlIndex = sqlStr.indexOf(",");
			String[] sqlStrs = sqlStr.split(",");
			if (sqlIndex > 1) {
				for (int i = 0; i < sqlStrs.length; i++) {
					if (i != 0 && i < sqlStrs.length) {
						newSqlStr += ",";
					}
					newSqlStr += sqlStrs[i];
					if (i == 0) {
						newSqlStr += " fuckid";
					}
				}

				newSqlStr = "select count(c.fuckid)" + " from (" + newSqlStr
						+ ") c";
			} else {
				newSqlStr = "select count(*) from (" + sqlStr + ") t";
			}
		return newSqlStr;
	}
  
  /**
   * Lowercases a sample statement, cuts any order by part and logs the result.
   */
  public static void main(String[] args){
  	new QueryTag();
    
  String cmd="select aa from table1 where t.aa=5";
  cmd=cmd.toLowerCase();

		
	   if(cmd.indexOf("order by")>-1)
      {
      		cmd=cmd.substring(0,cmd.indexOf("order by"));
      }
     
  	log.info("newsql==="+cmd);
  }
  
  
   /**
    * Page attribute name under which an IQueryConnProvider is looked up for both getting and
    * releasing connections.
    */
   public static final String KEY_CONN_PROVIDER = "connectionProvider";
    public String getDbSource() {
		return dbSource;
	}
	public void setDbSource(String dbSource) {
		this.dbSource = dbSource;
	}
}
