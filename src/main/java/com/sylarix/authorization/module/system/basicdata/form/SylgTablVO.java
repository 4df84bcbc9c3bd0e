/*
 * Holds one table record's fields as Struts form properties, all as Strings, so Struts can bind
 * request parameters to them by name and a page can read them back through the getters. Before
 * each population Struts calls reset, which nulls every field, and then passes each parameter
 * present in the request to its matching setter, so absent parameters leave their fields null.
 * Beyond reset the class has no logic: setters store each value as given and getters return it, so
 * any check, trimming or type conversion happens outside. The only shared state is the form
 * instance, which Struts keeps in the scope its action mapping sets.
 */
package com.sylarix.authorization.module.system.basicdata.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SylgTablVO extends ActionForm{
	/**
	 * ActionForm is Serializable, and this fixed version id lets a serialized instance be read
	 * back after recompiling, as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Each field name, through its getter and setter pair below, sets the request parameter name
	 * Struts binds, so renaming a field's accessors also renames the form input it reads.
	 */
	private String sylgTablId;
	private String sylgTabltypeId;
	private String dbSourceId;
	private String sourceName;
	private String sylgTablCode;
	private String sylgTablName;
	private String sylgTabltypeName;
	private String lastModifier;
	private String status;
	/**
	 * Kept as a String like every field here, so a submitted empty input arrives as an empty
	 * string rather than null, and code that reads it must handle both.
	 */
	private String tableSort;
	/**
	 * The fields from gisType down to cntemail are bound and cleared the same way as those above,
	 * and none has a default, so each stays null until a setter runs.
	 */
	private	String gisType;
    private	String spaceId;
    private	String westbc;
    private	String eastbc;
    private	String northbc;
    private	String southbc;
    private	String dqreport;
    private	String dataqualdes;
    private	String spatrep;
    private	String spref;
    private	String eainfo;
    private	String distriunit;
    private	String distrifor;
    private	String distrimed;
    private	String dataiamt;
    private	String prodata;
    private	String usrorder;
    private	String sername;
    private	String issue;
    private	String secondId;
    private	String charaset;
    private	String edition;
    /**
     * The trailing underscore is needed because abstract is a reserved word in Java, so the bean
     * property, and with it the request parameter and any page reference, is named abstract_.
     */
    private	String abstract_;
    private	String purpose;
    private	String progress;
    private	String accscons;
    private	String useconst;
    private	String metalevel;
    private	String metd;
    /**
     * Its accessors are getCntId and setCntId, which JavaBeans introspection maps back to the
     * property name cntId, matching this field.
     */
    private	String cntId;
    private	String cntorgp;
    private	String cntper;
    private	String cntpos;
    private	String cntaddr;
    private	String postal;
    private	String cntvoice;
    private	String cntfax;
    private	String cntemail;






	/**
	 * Struts calls this before copying request parameters into the form, and only parameters
	 * present in the request are copied, so nulling every field here stops values from an earlier
	 * request leaking into this one. Example: a request carrying only sylgTablName=x leaves
	 * sylgTablName as x and every other field, status included, null. A new field must be added
	 * here too, or it keeps its old value on a reused instance. Neither the mapping nor the
	 * request argument is read.
	 */
	@Override
	public void reset(ActionMapping arg0, HttpServletRequest arg1) {
		sylgTablId = null;
		sylgTabltypeId = null;
		dbSourceId =null;
		sourceName = null;
		sylgTablCode = null;
		sylgTablName =null;
		sylgTabltypeName =null;
		lastModifier = null;
		status = null;
		tableSort = null;
		 gisType = null;
	     spaceId = null;
	     westbc = null;
	     eastbc = null;
	     northbc = null;
	     southbc = null;
	     dqreport = null;
	     dataqualdes = null;
	     spatrep = null;
	     spref = null;
	     eainfo = null;
	     distriunit = null;
	     distrifor = null;
	     distrimed = null;
	     dataiamt = null;
	     prodata = null;
	     usrorder = null;
	     sername = null;
	     issue = null;
	     secondId = null;
	     charaset = null;
	     edition = null;
	     abstract_ = null;
	     purpose = null;
	     progress = null;
	     accscons = null;
	     useconst = null;
	     metalevel = null;
	     metd = null;
	     cntId = null;
	     cntorgp = null;
	     cntper = null;
	     cntpos = null;
	     cntaddr = null;
	     postal = null;
	     cntvoice = null;
	     cntfax = null;
	     cntemail = null;
	}

	   /**
	    * From here the accessors are ordered by property name, except sourceName, which comes
	    * last. Each getter returns the field as stored, and each setter replaces it with no check,
	    * so null and empty strings pass through unchanged.
	    */
	   public String getAbstract_()
	    {
	        return abstract_;
	    }

	    /**
	     * The parameter shadows the field, so only the this qualifier makes the assignment reach
	     * the field; dropping it would silently assign the parameter to itself.
	     */
	    public void setAbstract_(String abstract_)
	    {
	        this.abstract_ = abstract_;
	    }

	    public String getAccscons()
	    {
	        return accscons;
	    }

	    public void setAccscons(String accscons)
	    {
	        this.accscons = accscons;
	    }

	    public String getCharaset()
	    {
	        return charaset;
	    }

	    public void setCharaset(String charaset)
	    {
	        this.charaset = charaset;
	    }

	    public String getCntaddr()
	    {
	        return cntaddr;
	    }

	    public void setCntaddr(String cntaddr)
	    {
	        this.cntaddr = cntaddr;
	    }

	    public String getCntemail()
	    {
	        return cntemail;
	    }

	    public void setCntemail(String cntemail)
	    {
	        this.cntemail = cntemail;
	    }

	    public String getCntfax()
	    {
	        return cntfax;
	    }

	    public void setCntfax(String cntfax)
	    {
	        this.cntfax = cntfax;
	    }

	    public String getCntId()
	    {
	        return cntId;
	    }

	    public void setCntId(String cntId)
	    {
	        this.cntId = cntId;
	    }

	    public String getCntorgp()
	    {
	        return cntorgp;
	    }

	    public void setCntorgp(String cntorgp)
	    {
	        this.cntorgp = cntorgp;
	    }

	    public String getCntper()
	    {
	        return cntper;
	    }

	    public void setCntper(String cntper)
	    {
	        this.cntper = cntper;
	    }

	    public String getCntpos()
	    {
	        return cntpos;
	    }

	    public void setCntpos(String cntpos)
	    {
	        this.cntpos = cntpos;
	    }

	    public String getCntvoice()
	    {
	        return cntvoice;
	    }

	    public void setCntvoice(String cntvoice)
	    {
	        this.cntvoice = cntvoice;
	    }

	    public String getDataiamt()
	    {
	        return dataiamt;
	    }

	    public void setDataiamt(String dataiamt)
	    {
	        this.dataiamt = dataiamt;
	    }

	    public String getDataqualdes()
	    {
	        return dataqualdes;
	    }

	    public void setDataqualdes(String dataqualdes)
	    {
	        this.dataqualdes = dataqualdes;
	    }

	    /**
	     * Returns whatever the last setter call stored; nothing in this class ties it to
	     * sourceName or fills it from another field.
	     */
	    public String getDbSourceId()
	    {
	        return dbSourceId;
	    }

	    public void setDbSourceId(String dbSourceId)
	    {
	        this.dbSourceId = dbSourceId;
	    }

	    public String getDistrifor()
	    {
	        return distrifor;
	    }

	    public void setDistrifor(String distrifor)
	    {
	        this.distrifor = distrifor;
	    }

	    public String getDistrimed()
	    {
	        return distrimed;
	    }

	    public void setDistrimed(String distrimed)
	    {
	        this.distrimed = distrimed;
	    }

	    public String getDistriunit()
	    {
	        return distriunit;
	    }

	    public void setDistriunit(String distriunit)
	    {
	        this.distriunit = distriunit;
	    }

	    public String getDqreport()
	    {
	        return dqreport;
	    }

	    public void setDqreport(String dqreport)
	    {
	        this.dqreport = dqreport;
	    }

	    public String getEainfo()
	    {
	        return eainfo;
	    }

	    public void setEainfo(String eainfo)
	    {
	        this.eainfo = eainfo;
	    }

	    public String getEastbc()
	    {
	        return eastbc;
	    }

	    public void setEastbc(String eastbc)
	    {
	        this.eastbc = eastbc;
	    }

	    public String getEdition()
	    {
	        return edition;
	    }

	    public void setEdition(String edition)
	    {
	        this.edition = edition;
	    }

	    public String getGisType()
	    {
	        return gisType;
	    }

	    public void setGisType(String gisType)
	    {
	        this.gisType = gisType;
	    }

	    public String getIssue()
	    {
	        return issue;
	    }

	    public void setIssue(String issue)
	    {
	        this.issue = issue;
	    }

	    public String getLastModifier()
	    {
	        return lastModifier;
	    }

	    /**
	     * Stores whatever the request or caller supplies; nothing here fills it in automatically.
	     */
	    public void setLastModifier(String lastModifier)
	    {
	        this.lastModifier = lastModifier;
	    }

	    public String getMetalevel()
	    {
	        return metalevel;
	    }

	    public void setMetalevel(String metalevel)
	    {
	        this.metalevel = metalevel;
	    }

	    public String getMetd()
	    {
	        return metd;
	    }

	    public void setMetd(String metd)
	    {
	        this.metd = metd;
	    }

	    public String getNorthbc()
	    {
	        return northbc;
	    }

	    public void setNorthbc(String northbc)
	    {
	        this.northbc = northbc;
	    }

	    public String getPostal()
	    {
	        return postal;
	    }

	    public void setPostal(String postal)
	    {
	        this.postal = postal;
	    }

	    public String getProdata()
	    {
	        return prodata;
	    }

	    public void setProdata(String prodata)
	    {
	        this.prodata = prodata;
	    }

	    public String getProgress()
	    {
	        return progress;
	    }

	    public void setProgress(String progress)
	    {
	        this.progress = progress;
	    }

	    public String getPurpose()
	    {
	        return purpose;
	    }

	    public void setPurpose(String purpose)
	    {
	        this.purpose = purpose;
	    }

	    public String getSecondId()
	    {
	        return secondId;
	    }

	    public void setSecondId(String secondId)
	    {
	        this.secondId = secondId;
	    }

	    public String getSername()
	    {
	        return sername;
	    }

	    public void setSername(String sername)
	    {
	        this.sername = sername;
	    }

	    public String getSouthbc()
	    {
	        return southbc;
	    }

	    public void setSouthbc(String southbc)
	    {
	        this.southbc = southbc;
	    }

	    public String getSpaceId()
	    {
	        return spaceId;
	    }

	    public void setSpaceId(String spaceId)
	    {
	        this.spaceId = spaceId;
	    }

	    public String getSpatrep()
	    {
	        return spatrep;
	    }

	    public void setSpatrep(String spatrep)
	    {
	        this.spatrep = spatrep;
	    }

	    public String getSpref()
	    {
	        return spref;
	    }

	    public void setSpref(String spref)
	    {
	        this.spref = spref;
	    }

	    public String getStatus()
	    {
	        return status;
	    }

	    public void setStatus(String status)
	    {
	        this.status = status;
	    }

	    public String getSylgTablCode()
	    {
	        return sylgTablCode;
	    }

	    public void setSylgTablCode(String sylgTablCode)
	    {
	        this.sylgTablCode = sylgTablCode;
	    }

	    /**
	     * Returns null after reset until a request parameter or a caller sets it, and nothing here
	     * derives it from other fields, so callers must allow for null.
	     */
	    public String getSylgTablId()
	    {
	        return sylgTablId;
	    }

	    public void setSylgTablId(String sylgTablId)
	    {
	        this.sylgTablId = sylgTablId;
	    }

	    public String getSylgTablName()
	    {
	        return sylgTablName;
	    }

	    public void setSylgTablName(String sylgTablName)
	    {
	        this.sylgTablName = sylgTablName;
	    }

	    public String getSylgTabltypeId()
	    {
	        return sylgTabltypeId;
	    }

	    public void setSylgTabltypeId(String sylgTabltypeId)
	    {
	        this.sylgTabltypeId = sylgTabltypeId;
	    }

	    public String getSylgTabltypeName()
	    {
	        return sylgTabltypeName;
	    }

	    public void setSylgTabltypeName(String sylgTabltypeName)
	    {
	        this.sylgTabltypeName = sylgTabltypeName;
	    }

	    public String getTableSort()
	    {
	        return tableSort;
	    }

	    public void setTableSort(String tableSort)
	    {
	        this.tableSort = tableSort;
	    }

	    public String getUseconst()
	    {
	        return useconst;
	    }

	    public void setUseconst(String useconst)
	    {
	        this.useconst = useconst;
	    }

	    public String getUsrorder()
	    {
	        return usrorder;
	    }

	    public void setUsrorder(String usrorder)
	    {
	        this.usrorder = usrorder;
	    }

	    public String getWestbc()
	    {
	        return westbc;
	    }

	    public void setWestbc(String westbc)
	    {
	        this.westbc = westbc;
	    }

	    /**
	     * Sits out of name order but is bound like the rest: Struts reads and writes it through
	     * this pair under the property name sourceName.
	     */
	    public String getSourceName() {
			return sourceName;
		}

		public void setSourceName(String sourceName) {
			this.sourceName = sourceName;
		}


}
