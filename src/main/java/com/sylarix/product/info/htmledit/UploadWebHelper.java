/*
 * Prepares editor uploads from the style settings held by StyleCache. InitUpload picks the allowed
 * extensions, size limit and upload directory for an upload type. initRemote takes that extension
 * list and directory, downloads each matching remote file URL found in the submitted editor text
 * through RemotePic, and points successful downloads at their local path. It then HTML-escapes the
 * text with inHTML.
 */
package com.sylarix.product.info.htmledit;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

public class UploadWebHelper {
 /**
  * Returns {extensions, size, upload directory}. The upper-case copy of the extension list is
  * appended with a pipe, so jpg|gif becomes jpg|gif|JPG|GIF. Types other than remote, file, media
  * and flash fall back to the image settings. An exception keeps whatever values were reached so
  * far, starting from empty text and 0.
  */
 public String[] InitUpload(String sType) {
  EditBean bean=	StyleCache.getInstance().getProp();
  String sAllowExt = "",nAllowSize = "0";
  try {
   if (sType.equalsIgnoreCase("remote")) {
    sAllowExt = bean.getSRemoteExt();
    sAllowExt = sAllowExt + "|" + sAllowExt.toUpperCase();
    nAllowSize=String.valueOf(bean.getSRemotSize());
   } else if (sType.equalsIgnoreCase("file")) {
    sAllowExt = bean.getSFileExt();
    sAllowExt = sAllowExt + "|" + sAllowExt.toUpperCase();
    nAllowSize=String.valueOf(bean.getSFileSize());
   } else if (sType.equalsIgnoreCase("media")) {
    sAllowExt = bean.getSMediaExt();
    sAllowExt = sAllowExt + "|" + sAllowExt.toUpperCase();
    nAllowSize=String.valueOf(bean.getSMediaSize());
   } else if (sType.equalsIgnoreCase("flash")) {
    sAllowExt = bean.getSFlashExt();
    sAllowExt = sAllowExt + "|" + sAllowExt.toUpperCase();
    nAllowSize=String.valueOf(bean.getSFlashSize());
   } else  {
    sAllowExt = bean.getSImgExt();
    sAllowExt = sAllowExt + "|" + sAllowExt.toUpperCase();
    nAllowSize=String.valueOf(bean.getSImgSize());
   }
  } catch (Exception e) {

  }
  String[] init={sAllowExt,nAllowSize,bean.getSStyleUploadDir()};
  return init;

 }

 public String inHTML(String input) {
  String sTemp = input;
  if (sTemp.equals("")) {
   return sTemp;
  }
  // Ampersands are escaped first so that the entities added by the later replacements are not
  // escaped again.
  sTemp = sTemp.replaceAll("&", "&amp;");
  sTemp = sTemp.replaceAll("<", "&lt;");
  sTemp = sTemp.replaceAll(">", "&gt;");
  sTemp = sTemp.replaceAll("\"", "&quot;");
  return sTemp;
 }

 public String[] initRemote(String sAllowExt, String sUploadDir,
   HttpServletRequest request) {

  String sContent = request.getParameter("eWebEditor_UploadText");
  if (sContent == null) {
   sContent = "";
  }
  String sOriginalFileName = "";
  String sSaveFileName = "";

  String RemoteFileurl = null, LocalFileurl = null, SaveFileName = null;
  
  if (!"".equals(sAllowExt)) {

   // sAllowExt is inserted into the pattern unescaped, so it must be a regex alternation like the
   // one InitUpload builds.
   Pattern pRemoteFileurl = Pattern
     .compile("((http|https|ftp|rtsp|mms):(//|\\\\){1}(([A-Za-z0-9_-])+[.]){1,}(net|com|cn|org|cc|tv|[0-9]{1,3})(\\S*/)((\\S)+[.]{1}("
       + sAllowExt + ")))");
   Matcher mRemoteFileurl = pRemoteFileurl.matcher(sContent);

   String Protocol = request.getProtocol();
   String[] ProtocolA = Protocol.split("/");
   String sUrl = ProtocolA[0] + "://" + request.getServerName();
   int Port = request.getServerPort();
   if (Port != 80)
    sUrl = sUrl + ":" + Port;
   String context = request.getContextPath();
   sUrl = sUrl + context + "/" + sUploadDir;
   StringBuffer sb = new StringBuffer();
   boolean result = mRemoteFileurl.find();
   int i = 0;
   // Download each remote file and point the content at the local copy
   while (result) {
    i++;
    RemoteFileurl = mRemoteFileurl.group(0);
    sOriginalFileName = RemoteFileurl.substring(RemoteFileurl
      .lastIndexOf("/"));
    
    Pattern pFileType = Pattern.compile("[.]{1}(" + sAllowExt + ")");
    Matcher mFileType = pFileType.matcher(RemoteFileurl);
    while (mFileType.find()) {
     String SaveFileType = mFileType.group();
     TimeStamp timeStamp = new TimeStamp();
     // Builds the local name from the upload directory, a timestamp, the match counter and the
     // extension. For the first .jpg match this is uploadDir + stamp + 1 + .jpg.
     LocalFileurl = sUploadDir + timeStamp.Time_Stamp() + i
       + SaveFileType;
    }
    // Drops the last character of sUploadDir, which is expected to be a trailing slash.
    String LoadFile = sUploadDir.substring(0, sUploadDir.length() - 1);
    SaveFileName = request.getSession().getServletContext().getRealPath(
      "/")
      + LoadFile
      + File.separator
      + LocalFileurl.substring(LocalFileurl.lastIndexOf("/") + 1);
    sSaveFileName = LocalFileurl.substring(LocalFileurl.lastIndexOf("/"));
    RemotePic Down = new RemotePic();
    Down.picurl = RemoteFileurl;
    Down.savepath = SaveFileName;
    // A failed download stays in the text as its remote URL, because the next appendReplacement or
    // appendTail copies it unchanged.
    if (Down.download()) {
     mRemoteFileurl.appendReplacement(sb, LocalFileurl);
    }
    
    result = mRemoteFileurl.find();
   }

   mRemoteFileurl.appendTail(sb);
   sContent = sb.toString();
  }

  sContent = inHTML(sContent);

  // The last three values describe only the last matched file; with no match they are empty or
  // null.
  return new String[] { sContent, sOriginalFileName, sSaveFileName,SaveFileName };
 }
}
