/*
 * Builds and manages attachment directories under a shared root path held in a static field. Paths
 * are string concatenations of that root, a subfolder and File.separator, so each returned path
 * ends in a separator and callers append file names to it directly. setRootName has to run before
 * the path getters, because each getter builds a fresh instance whose paths are computed from the
 * root at construction. The other static helpers create, list, empty, delete, copy and move files
 * in those directories, and they report failure variously by boolean, by exception or only in the
 * log.
 */
package com.sylarix.authorization.common;

import com.sylarix.log.LogHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.util.Vector;

/**
 * 文件夹管理
 * 
 */
public class FileDirectory {

    private static LogHelper log = new LogHelper(FileDirectory.class);

    /**
     * Subfolder names are appended to it directly: root "/data/" gives the info path
     * "/data/affixdata/info/".
     */
    public static String rootname = "";// 用来获取读写文件夹的路径

    /**
     * Instance fields are computed from rootname when the object is constructed, so an object made
     * before setRootName keeps the old root.
     */
    private String infoAttach = rootname + "affixdata" + File.separator
            + "info" + File.separator;

    private String infoDocAttach = rootname + "info" + File.separator + "doc"
            + File.separator;

    private String ziliaoAttach = rootname + "ziliao" + File.separator;

    private String meetingAttach = rootname + "meeting" + File.separator;

    public FileDirectory() {

    }

    /**
     * 根据标记设置目录
     * 
     * @param dir
     * @return
     */
    public static String getUploadDir(String dir) {
        // Turning null into an empty string lets the equals checks below run without a null check.
        if (dir == null) {
            dir = "";
        }
        String str = FileDirectory.getRootName() + "default" + File.separator;
        // Flags match exactly and case-sensitively, so "Info" falls to the default. With root
        // "/r/", "meeting" yields "/r/meeting/".
        if (dir.equals("info")) {
            str = FileDirectory.getInfoAttach();
        }
        if (dir.equals("infodoc")) {
            str = FileDirectory.getInfoDocAttach();
        }
        if (dir.equals("ziliao")) {
            str = FileDirectory.getZiliaoAttach();
        }
        if (dir.equals("meeting")) {
            str = FileDirectory.getMeetingAttach();
        }
        // The attach paths already hold the root and end with a separator. An unknown or null
        // flag gives the root plus "default" plus a separator.
        return str;
    }

    /**
     * 新建目录
     * 
     * @param newfolder
     *            String 目录
     * @throws FileDirInitialException
     */
    public static void creatFolder(String newfolder)
            throws FileDirInitialException {
        // An existing directory is accepted silently, and mkdirs also creates missing parents. The
        // exception is raised only when creation fails, for example when the path already exists
        // as a regular file.
        File dir_folder = new File(newfolder); // 用于判断此路径是否存在
        if (!dir_folder.isDirectory()) {
            if (!dir_folder.mkdirs()) {
                throw new FileDirInitialException(newfolder);
            }
        }
    }

    /**
     * 建立一些目录
     * 
     * @throws FileDirInitialException
     */
    public static void setup() throws FileDirInitialException {
        // 先初始化所有文件
        File dir_InfoAttach = new File(FileDirectory.getInfoAttach());
        // Only the info and infodoc directories are prepared here; this method does not create the
        // ziliao and meeting paths.
        if (!dir_InfoAttach.isDirectory()) {
            if (!dir_InfoAttach.mkdirs()) {
                throw new FileDirInitialException(FileDirectory.getInfoAttach());
            }
        }

        // Reached only if the first directory succeeded, since a failure above throws out of the
        // method.
        File dir_InfoDocAttach = new File(FileDirectory.getInfoDocAttach());
        if (!dir_InfoDocAttach.isDirectory()) {
            if (!dir_InfoDocAttach.mkdirs()) {
                throw new FileDirInitialException(FileDirectory
                        .getInfoDocAttach());
            }
        }

    }

    public static void setRootName(String newroot)// 设定主目录
    {
        // Affects only paths built after this call; because each getter constructs a new object,
        // the next getter call sees the new root.
        rootname = newroot;
        return;
    }

    public static String getRootName()// 获取主目录
    {
        return rootname;
    }

    public static String getInfoAttach() {
        // A short-lived instance is how the current root-derived path is read, because the paths
        // are instance fields.
        FileDirectory f = new FileDirectory();
        return f.infoAttach;
    }

    public static String getInfoDocAttach() {
        FileDirectory f = new FileDirectory();
        return f.infoDocAttach;
    }

    public static String getZiliaoAttach() {
        FileDirectory f = new FileDirectory();
        return f.ziliaoAttach;
    }

    public static String getMeetingAttach() {
        FileDirectory f = new FileDirectory();
        return f.meetingAttach;
    }

    /**
     * 清空目录
     * 
     * @param directory
     * @return
     */
    public static boolean emptyDirectory(File directory) {
        boolean result = false; // 定义返回值的参数
        // Only direct entries are listed, and File.delete cannot remove a subdirectory that still
        // has contents.
        File[] entries = directory.listFiles(); // 获取目录列表
        for (int i = 0; i < entries.length; i++) { // 遍历所有文件
            if (!entries[i].delete()) { // 删除文件
                result = false;
            }
        }
        return true;
    }

    /**
     * 清空目录
     * 
     * @param directoryName
     * @return
     */
    public static boolean emptyDirectory(String directoryName) {
        // Delegates to the File overload.
        File dir = new File(directoryName); // 创建目录文件
        return emptyDirectory(dir);
    }

    /**
     * 删除文件夹
     * 
     * @param directoryName
     *            String
     * @return boolean
     */
    public static boolean deleteDirectory(String directoryName) {
        File dir = new File(directoryName); // 创建目录文件
        return deleteDirectory(dir);
    }

    public static boolean deleteDirectory(File dir) {
        // A null, missing or non-directory argument returns false without touching the filesystem.
        if (dir != null && dir.isDirectory()) { // 判断目录是否存在
            File[] entries = dir.listFiles(); // 获取目录列表
            int sz = entries.length;
            for (int i = 0; i < sz; i++) { // 遍历所有文件
                // Subdirectories are emptied depth-first so each one is empty before its own
                // delete.
                if (entries[i].isDirectory()) { // 判断是否是目录
                    // The first failure stops the walk and returns false; entries already deleted
                    // stay gone and the rest remain.
                    if (!deleteDirectory(entries[i])) { // 删除文件
                        return false;
                    }
                } else {
                    if (!entries[i].delete()) { // 删除文件
                        return false;
                    }
                }
            }
            // The directory itself can be removed only after all of its entries are gone.
            if (!dir.delete()) { // 删除目录
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 新建目录
     * 
     * @param directoryName
     * @throws FileDirInitialException
     */
    public static void creatDirectory(String directoryName)
            throws FileDirInitialException {
        // Behaves the same as creatFolder: an existing directory passes, and a failed mkdirs
        // throws.
        File tempDirectory = new File(directoryName); // 用于判断此目录路径是否存在
        if (!tempDirectory.isDirectory()) {
            if (!tempDirectory.mkdirs()) {
                throw new FileDirInitialException(directoryName);
            }
        }
    }

    /**
     * 获取目录下的文件列表
     * 
     * @param directoryName
     * @return
     */
    public static Vector getDirectoryFiles(String directoryName) {
        Vector info = new Vector(); // 用于保存附件信息内容
        File dir = new File(directoryName);// 读取存放附件信息的目录
        // A missing path or a regular file yields an empty Vector rather than null.
        if (dir != null && dir.isDirectory()) {
            File[] entries = dir.listFiles(); // 获取目录列表
            for (int i = 0; i < entries.length; i++) { // 遍历所有文件
                // Only regular files are listed, by bare name without the directory.
                // Subdirectories are skipped, and the order is whatever listFiles returns.
                if (entries[i].isFile()) {
                    info.add(entries[i].getName());
                }
            }
            return info;
        } else {
            return info;
        }
    }

    /**
     * 复制或移动路径下所有文件（至文件名称结构命名的目录中）
     * 
     * @param srcDirectory
     * @param desDirectory
     * @param Flag
     *            0--移动； 1--拷贝。
     * @return
     */
    public static boolean dirCopyToDir(String srcDirectory,
            String desDirectory, int Flag) {
        // desDirectory is joined directly with file names, so it must end with a separator. Move
        // mode (Flag 0) deletes the whole source tree only when every rename succeeded, and
        // returns false otherwise. Any value other than 0 copies.
        try {
            Vector info = new Vector(); // 用于保存附件信息内容
            File dir = new File(srcDirectory);// 读取存放附件信息的目录
            File[] entries = dir.listFiles(); // 获取目录列表
            FileDirectory d = new FileDirectory();
            // Created before the loop so renames and copies have a target; if creation fails it
            // throws, and the catch returns false.
            creatDirectory(desDirectory);// 建立目录
            boolean allMoved = true;

            for (int i = 0; i < entries.length; i++) { // 遍历所有文件
                File temp = entries[i];
                // Source subdirectories are neither copied nor moved; in move mode they are
                // removed along with the source tree by deleteDirectory.
                if (temp.isFile()) {
                    if (Flag == 0) {
                        // 移动
                        if (!temp.renameTo(new File(desDirectory + temp.getName()))) {
                            allMoved = false;
                        }
                    } else {
                        // 拷贝
                        copyFileToDir(temp.getName(), srcDirectory,
                                desDirectory);
                    }
                }
            }
            if (Flag == 0)// 移动的话删除目录
            {
                if (!allMoved) {
                    return false;
                }
                deleteDirectory(srcDirectory);
            }
            return true;
        } catch (Exception e) {
            log.error(null, e);
            return false;
        }

    }

    /**
     * 复制或移动路径下所有的指定文件
     * 
     * @param srcDirectory
     * @param desDirectory
     * @param V_Info
     *            保存文件的Vector
     * @param Flag
     *            0--移动； 1--拷贝。
     * @return
     */
    public static boolean dirCopyToDir(String srcDirectory,
            String desDirectory, Vector V_Info, int Flag) {

        try {
            Vector info = new Vector(); // 用于保存附件信息内容
            FileDirectory d = new FileDirectory();
            creatDirectory(desDirectory);// 建立目录
            for (int i = 0; i < V_Info.size(); i++) {
                // Names are appended to srcDirectory directly, so "/a/" and "x.doc" give
                // "/a/x.doc". Names that do not resolve to a regular file are skipped.
                File temp = new File(srcDirectory + (String) V_Info.elementAt(i));

                if (temp.isFile()) {
                    // Unlike the other overload, this one ignores a failed rename and leaves the
                    // source directory in place; it returns true unless an exception occurs.
                    if (Flag == 0) {
                        // 移动
                        temp.renameTo(new File(desDirectory + temp.getName()));
                    } else {
                        // 拷贝
                        copyFileToDir(temp.getName(), srcDirectory,
                                desDirectory);
                    }
                }
            }

            return true;
        } catch (Exception e) {
            log.error(null, e);
            return false;
        }
    }

    /**
     * 将文件内容复制到另外一个目录
     * 
     * @param nowdir
     *            当前目录
     * @param hisdir
     *            需记录的历史目录
     * @param filename
     *            文件名
     */
    public static void copyFileToDir(String filename, String nowdir,
            String hisdir) {
        // Both directory arguments are joined to the name with no separator added. The file name
        // comes first, then the source directory, then the target directory.
        File nowfile = new File(nowdir + filename);
        File hisfile = new File(hisdir + filename);

        FileInputStream ifs = null;
        FileOutputStream ofs = null;

        try {
            // If either stream fails to open, the input is closed and the method returns without
            // copying; the failure is logged, not thrown.
            ifs = new FileInputStream(nowfile);
            ofs = new FileOutputStream(hisfile);
        } catch (Exception e) {
            System.err.println("建立输入输出流出错");
            log.error(null, e);
            closeQuietly(ifs);
            return;
        }
        // The whole file is read into one buffer sized from its length, so memory use matches the
        // file size.
        byte bf[] = new byte[(int) nowfile.length()];
        int begin = 0;

        // 总长度
        int all_length = bf.length;
        int total_length = 0;
        int read_length = 0;

        try {
            // read may return fewer bytes than requested, so the loop repeats until the buffer is
            // full; a 10-byte file read as 6 and then 4 ends with total_length 10.
            while (total_length < all_length) {

                read_length = ifs.read(bf, total_length, all_length
                        - total_length);

                total_length = total_length + read_length;
            }
            // The target was created empty when it was opened above, and it is filled in one write
            // only after the full read.
            ofs.write(bf, 0, all_length);
            ofs.flush();
        } catch (Exception e) {
            System.err.println("读写文件出错");
            log.error(null, e);
            return;
        } finally {
            // Both streams are closed on success and on failure.
            closeQuietly(ifs);
            closeQuietly(ofs);
        }
    }

    /**
     * Close errors are logged and swallowed, so a failing close of the input does not stop the
     * output from being closed.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                log.error(null, e);
            }
        }
    }

    /**
     * 删除文件
     * 
     * @param url
     *            String 文件路径名称
     */
    public static void delfile(String url) {
        try {
            // A failed delete is silent, because File.delete signals failure by returning false,
            // not by throwing.
            File file = new File(url);
            file.delete();
        } catch (Exception e) {
            log.error(null, e);
        }

    }
}
