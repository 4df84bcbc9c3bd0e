/*
 * Works with hierarchical tree codes in which each level adds four characters, so "00010002" is
 * the second level under "0001". The split methods turn a code into its prefix at each level, and
 * the child checks compare prefixes to decide ancestry. When the length is not a multiple of four,
 * the first prefix takes the leftover characters.
 */
package com.sylarix.authorization.common;

import com.sylarix.util.tool.JStringToolkit;

public class TreeIdSplit {
    // 截取树形码
    public static String[] treeSplit(String value) {
        // Each element is a growing prefix of the input, not a separate segment: "00010002" yields
        // ["0001", "00010002"], a 10-character code yields prefixes of length 2, 6 and 10, and an
        // empty code yields an empty array.
        String treeId = value;
        int treeSize = 4;// 树形码截取长度
        int size = treeSize;
        int count = treeId.length() / treeSize;
        if (treeId.length() % treeSize != 0) {
            size = treeId.length() % treeSize;
            count++;
        }
        String[] ids = new String[count];
        for (int i = 0; i < count; i++) {
            ids[i] = treeId.substring(0, size);
            size += treeSize;
        }
        return ids;
    }

    /**
     * 本方法可以把树形码分解成如
     * 0001#00010002...0001000200030004.....的树形码
     * 
     * @param value
     * @return
     */

    public static String subTreeId(String value) {
        String treeId = value;
        StringBuffer out = new StringBuffer();
        int treeSize = 4;// 树形码截取长度
        // A single-level code is returned unchanged; "000100020003" gives
        // "0001#00010002#000100020003".
        if (treeId.length() == treeSize)
            return treeId;
        else {
            int size = treeSize;
            int count = treeId.length() / treeSize;
            if (treeId.length() % treeSize != 0) {
                size = treeId.length() % treeSize;
                count++;
            }
            for (int i = 0; i < count; i++) {
                if (i != 0)
                    out.append("#");
                out.append(treeId.substring(0, size));
                size += treeSize;
            }
        }

        return out.toString();
    }

    public static boolean isChildren(String cTreeId, String parentTreeID) {
        /*
         * 部门cTreeId是parentTreeID的子部门.
         */
        boolean isChildren = false;
        // Compares the leading part of cTreeId, cut to the parent's length by
        // JStringToolkit.subString, with the parent. A code shorter than the parent is never a
        // child. The child comes first here.
        int size = parentTreeID.length();
        if (size <= cTreeId.length()) {
            String re_TreeId_Sub = JStringToolkit.subString(cTreeId, size);
            if (re_TreeId_Sub.equals(parentTreeID)) {
                isChildren = true;
            }
        }
        return isChildren;
    }

    /**
     * 
     * 正常情况下是统一的长度的树形码确定两者的上下级关系
     */
    public static boolean isDirectChild(String parentTreeID, String treeID) {
        // The parent comes first here, which is the reverse of the argument order in isChildren.
        boolean isChild = false;
        int plen = parentTreeID.length();
        int slen = treeID.length();
        // Only true when the child is exactly one 4-character level longer than the parent. A
        // 4-character parent matches an 8-character child, and an 8-character parent a
        // 12-character child.
        if ((slen == (plen + 4))) {
            String p = JStringToolkit.subString(treeID, plen);
            if (parentTreeID.equals(p))
                return true;
        }
        return isChild;
    }

    public static void main(String args[]) {

    }
}
