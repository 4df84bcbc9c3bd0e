/*
 * Holds one page of rows copied from a JDBC result set, with the labels and mapped Java types of
 * its columns, plus paging arithmetic built on a start offset, a page size and a total row count.
 * The constructor fills the lists through populate and then closes the result set; a SQLException
 * is logged instead of thrown. The navigation and page-count methods all read the start, pageSize
 * and total fields that the constructor sets.
 */
package com.sylarix.sinoTag.sqlSplitPageNew;

import com.sylarix.log.LogHelper;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

public class Page {
	private LogHelper log = new LogHelper(Page.class);
	
  private List     columnNames;

  private List     columnTypes;

  private List     rowList ;

  /**
   * Upper cap on rows per page: the constructor lowers it to pageRows only when pageRows is
   * smaller, so 15 gives 15 but 20000 stays 10000.
   */
  private int      pageSize     = 10000;

  /**
   * Zero-based offset of this page's first row within the full result; total is supplied by the
   * caller, not counted here.
   */
  int    start;

  int    total;

  int totalPage;

  int currentPage;

  public Page(ResultSet rs, int pageRows,int total,int start) {
    columnNames = new LinkedList();
    columnTypes = new LinkedList();
    rowList= new LinkedList();
    this.total=total;
    this.start = start;
    if( pageRows < pageSize) {
      this.pageSize = pageRows;
      }
    try {
      populate(rs);
     
      // Reached only when populate succeeds; on SQLException the rows read so far are kept and the
      // set is left open here.
      rs.close();
    } catch (SQLException e) {
        log.error(null, e);
    }
  }

  public List getList() {
    return rowList;
  }

  public boolean hasNext() {
    // With start=0, pageSize=15 and total=15 this is false, because 15 > 0+15 does not hold.
    return total>start + pageSize;
  }

  public boolean hasPrevious() {
    return start > 0;
  }

  public int getNext() {
    return start + pageSize;
  }

  /**
   * With start 10 and pageSize 15 this gives max(-5, 0) = 0.
   */
  public int getPrevious() {
    return Math.max(start - pageSize, 0);
  }

  // The first column of the result set is skipped; rows are read from column 2 on.
  protected void populate(ResultSet rs) throws SQLException {
  	// -1 stands for a failed type lookup, which the switch sends to the default Object type.
  	int curType=-1;
    if (rs == null) {
      throw new SQLException("ResultSet is null in Page.populate;");
    }
   // Moves the cursor onto the first row, which needs a scrollable result set; QueryTag prepares
   // TYPE_SCROLL_INSENSITIVE statements for this.
   rs.absolute(1);

    ResultSetMetaData rsmd = rs.getMetaData();
    int columns = rsmd.getColumnCount();
    // Columns 2 to n are read, so columnNames, columnTypes and each row list stay aligned index
    // for index.
    for( int i = 1; i < columns; i++) {
      columnNames.add(rsmd.getColumnLabel(i+1));
      try {
          curType=rsmd.getColumnType(i+1);
      }catch(SQLException se) {
          curType=-1;
      }
      switch ( curType){
          case  java.sql.Types.VARCHAR:
          case  java.sql.Types.CHAR:
          case  java.sql.Types.LONGVARCHAR:
              columnTypes.add(String.class);
          break;
          case  java.sql.Types.INTEGER:
          case  java.sql.Types.SMALLINT:
          case  java.sql.Types.TINYINT:
              columnTypes.add(Integer.class);
          break;
          case  java.sql.Types.FLOAT:
          case  java.sql.Types.DOUBLE:
              columnTypes.add(Double.class);
          break;
          case  java.sql.Types.DATE:
              columnTypes.add(Date.class);
          break;
          case  java.sql.Types.BIT:
              columnTypes.add(Object.class);
          break;
          case java.sql.Types.BIGINT:
              columnTypes.add(Long.class);
          break;
          default:
              columnTypes.add(Object.class);
      }
    }
    int curRow=0;
    // A do-while is used because the cursor already sits on row 1; with pageSize 15 and 40 rows
    // available, 15 rows are kept.
    do{
      List row=new LinkedList();

      try
      {

        for(int i=1;i<columns;i++) {
                row.add(rs.getObject( i+1));
        }
        rowList.add(row);

        
      }
      catch (Exception e)
      {

        // Any read failure, such as getObject on an empty result set, ends reading and keeps the
        // rows already added.
        break;
      }
      curRow++;
      if(rs.next()==false) break;
    }while(curRow < this.pageSize);
    
  }

  public int getTotal() {
    return total;
  }
  public int getTotalPage()
  {
      int returnValue=0;
      // Ceiling division: total 31 and pageSize 15 give 2 + 1 = 3, while total 30 gives 2.
      returnValue=getTotal() % getPageSize()!=0?getTotal() / getPageSize()+1:getTotal() / getPageSize();
      // An empty result still reports one page.
      if (returnValue==0)
           returnValue=1;
      return returnValue;

  }

  public int getStart() {
    return start;
  }
  public int getCurrentPage() {
        // start 30 with pageSize 15 gives page 3.
        return start/getPageSize() +1;
  }

  public int getPageSize() {
    return pageSize;
  }
}
