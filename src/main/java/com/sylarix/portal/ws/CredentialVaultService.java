/*
 * Stores and hands out per-application login credentials for portal users, kept in
 * SYS_PROTLET_APPMAPING on the platform data source. The three methods ending in 1 take an
 * AppUserBean as XML, unmarshal it with JAXB and delegate to getAppUser, setAppUser or
 * isFormPortal; only getAppUser1 marshals a reply. getAppUser issues a one-time code through
 * VerficationHelper, and isFormPortal later checks that code against the same appid and login
 * name, consuming it. Database errors are printed and swallowed, so callers see an empty bean or
 * nothing written.
 */
package com.sylarix.portal.ws;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.JUtilities;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 门户调用服务
 */
public class CredentialVaultService
{

	/**
	 * Fetched once per service instance at construction and shared by all its queries and writes.
	 */
	private DBTool dbtool = DBAccess.getDBTool();

	/***
	 * 根据接收到的xml字符串取出相应的用户凭据并返回xml字符串
	 * 
	 * @param portalUser
	 *            xml字符串
	 * @return xml字符串
	 * @throws JAXBException
	 */
	public String getAppUser1(String portalUser) throws JAXBException
	{
		String result = "";
		StringReader sr = null;
		StringWriter writer = null;
		try
		{
			// 1.将xml类型字符串转成java对象
			JAXBContext context = JAXBContext.newInstance(AppUserBean.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();
			sr = new StringReader(portalUser);
			// Malformed XML throws JAXBException out of the method; the finally block still closes
			// the reader.
			AppUserBean user = (AppUserBean) unmarshaller.unmarshal(sr);

			// 2.调用建立的相应方法进行操作
			AppUserBean appuser = this.getAppUser(user);

			// 3.将java对象转成xml类型字符串
			Marshaller marshaller = context.createMarshaller();
			writer = new StringWriter();
			marshaller.marshal(appuser, writer);
			writer.flush();
			result = writer.toString();

		}
		finally
		{
			if (sr != null)
				sr.close();
			if (writer != null)
				try
				{
					writer.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
		}
		// The result is an AppUserBean XML document; fields left null in the bean produce no
		// element.
		return result;
	}

	/***
	 * 向凭据库中插入对应的用户凭据信息
	 * 
	 * @param appuser
	 *            xml字符串
	 * @throws JAXBException
	 */
	public void setAppUser1(String appuser) throws JAXBException
	{
		StringReader reader = null;
		try
		{
			// 1.将xml类型字符串转成java对象
			JAXBContext context = JAXBContext.newInstance(AppUserBean.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();
			reader = new StringReader(appuser);
			AppUserBean user = (AppUserBean) unmarshaller.unmarshal(reader);

			// 2.调用建立的相应方法进行操作
			this.setAppUser(user);

		}
		finally
		{
			if (reader != null)
				reader.close();
		}
	}

	/***
	 * 判断是否由门户发起的请求
	 * 
	 * @param portalUser
	 *            传入的xml字符串
	 * @return 若是由门户发起的请求并验证成功则返回true否则返回false
	 * @throws JAXBException
	 */
	public boolean isFormPortal1(String portalUser) throws JAXBException
	{
		boolean result = false;
		StringReader reader = null;
		try
		{
			// 1.将xml类型字符串转成java对象
			JAXBContext context = JAXBContext.newInstance(AppUserBean.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();
			reader = new StringReader(portalUser);
			AppUserBean user = (AppUserBean) unmarshaller.unmarshal(reader);

			// 2.调用建立的相应方法进行操作
			result = this.isFormPortal(user);

		}
		finally
		{
			if (reader != null)
				reader.close();
		}
		return result;
	}

	/*************************** 实际操作方法 *****************************/

	/**
	 * 机制效验通过后取出相应的用户凭据
	 * 
	 * @param portalUser
	 *            传入的AppUserBean对象
	 * @return 返回的AppUserBean对象
	 */
	public AppUserBean getAppUser(AppUserBean portalUser)
	{
		String loginuser = portalUser.getSystemuser();
		String appid = portalUser.getAppid();
		// Both values go through escapeSql, so a quote inside them is doubled rather than ending
		// the literal.
		String sql = "select APPUSER,APPPASS from SYS_PROTLET_APPMAPING where SYSUSER='" + escapeSql(loginuser)
				+ "' and APPID='" + escapeSql(appid) + "'";

		AppUserBean appuser = new AppUserBean();

		CachedRowSet rs;
		try
		{
			rs = dbtool.querySql("platform", sql);

			// If several rows match, the last row's user and password win; with none, loginname
			// and password stay null.
			while (rs.next())
			{
				appuser.setLoginname(JUtilities.getString(rs, "appUser"));
				appuser.setPassword(JUtilities.getString(rs, "appPass"));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// A code is issued when the caller asked for verification or a login name was found; e.g.
		// verification false and no mapping row returns a bean whose fields are all null.
		if (portalUser.isVerification() || !JStringToolkit.isEmpty(appuser.getLoginname()))
		{
			// The helper stores the code under appid_loginname_code, so isFormPortal must later
			// receive the same appid and login name for it to pass.
			appuser.setVerificationCode(VerficationHelper.getVersficationCode(appid,
					appuser.getLoginname()));
			appuser.setAppid(appid);
		}

		return appuser;
	}

	/**
	 * 向自定义库中插入对应的用户身份
	 * 
	 * @param appuser
	 *            AppUserBean对象
	 */
	public void setAppUser(AppUserBean appuser)
	{
		if (appuser != null)
		{
			String portalUser = appuser.getSystemuser().trim();
			String appid = appuser.getAppid().trim();
			String appUser = appuser.getLoginname().trim();
			String appPass = appuser.getPassword().trim();

			if (portalUser != null && appid != null && appUser != null && appPass != null)
			{

				// A write happens only when all four values are non-empty after trimming;
				// otherwise the call does nothing.
				if (!portalUser.equals("") && !appid.equals("") && !appUser.equals("") && !appPass.equals(""))
				{
					String sql = "select appid from SYS_PROTLET_APPMAPING where SYSUSER='"
							+ escapeSql(portalUser) + "' and appid='" + escapeSql(appid) + "'";
					try
					{
						// 查询系统是否存在相应的记录
						CachedRowSet rs = dbtool.querySql("platform", sql);
						// An existing row for this system user and appid is updated in place,
						// otherwise a new one is inserted, so repeated saves replace the stored
						// credentials instead of adding rows.
						if (rs.next())
						{
							// 存在相应的记录设定sql进行修改
							sql = "update SYS_PROTLET_APPMAPING a "
									+ "set a.appUser='"+escapeSql(appUser)+"', "
									+ "a.appPass='"+escapeSql(appPass)+"' "
									+ "where a.SYSUSER='" + escapeSql(portalUser)
									+ "' and a.appid='" + escapeSql(appid) + "'";
						}
						else
						{
							// 不存在相应的记录设定sql进行添加
							sql = "insert into SYS_PROTLET_APPMAPING "
									+ "(SYSUSER, appid, appUser, appPass) "
									+ "values('" + escapeSql(portalUser) + "','"
									+ escapeSql(appid) + "','" + escapeSql(appUser) + "','"
									+ escapeSql(appPass) + "')";
						}
						// 执行sql
						dbtool.insertSql("platform", new String[]
						{ sql });
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 判断是否由门户发起的请求
	 * 
	 * @param portalUser
	 *            传入的AppUserBean对象
	 * @return 若是由门户发起的请求并验证成功则返回true否则返回false
	 */
	public boolean isFormPortal(AppUserBean portalUser)
	{
		String appUser = portalUser.getLoginname();
		String appid = portalUser.getAppid();
		boolean isFormPortal = false;
		try
		{
			// The helper removes the stored entry when it finds it, so each issued code validates
			// at most once; a missing or reused code returns false.
			isFormPortal = VerficationHelper.haveVersficationCode(appid, appUser,
					portalUser.getVerificationCode());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return isFormPortal;
	}

	// 转义sql字符串中的单引号
	private static String escapeSql(String value)
	{
		// Doubles each single quote, e.g. it's becomes it''s; null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}

}
