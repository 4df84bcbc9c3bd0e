/*
 * Singleton that builds the editor toolbar HTML from the EditBean held by StyleCache and the
 * buttons in ButtonCache. Rows are wrapped against a shared documentWidth. The built toolbar and
 * model id are written back into StyleCache, so later calls reuse them until the width changes.
 */
package com.sylarix.product.info.htmledit;

import java.util.Map;

/**
 * 这里封装了编辑功能的使用操作的webbean
 * 
 */
public class EditWebhelper {
	/**
	 * Static, so every caller shares one width and one model id. The default width is 20.
	 */
	private static int documentWidth = 20;

	private static String modelID = "";

	private EditWebhelper() {
	}

	private static final EditWebhelper INSTANCE = new EditWebhelper();

	public static final EditWebhelper getInstance() {
		return INSTANCE;
	}

	public synchronized EditBean getEditBean() {
		EditBean editBean = StyleCache.getInstance().getProp();
		editBean.getSStyleUploadDir();
		boolean flag = false;
		// The toolbar is rebuilt only when the width differs from the one it was last built for,
		// or when no toolbar has been built yet.
		if (documentWidth != editBean.getSwidth()
				|| editBean.getSToolBar().equals("")) {		
			Map<String, ButtonBean> buttonMap = ButtonCache.getInstance().getProp();
			// The configured toolbar is a list of button names separated by "|", and each name is
			// looked up in the button map.
			String[] aButton = editBean.getBefroeSToolBar().split("\\|");
			// 生成工具条布局
			String sToolBar = "<table border=0 cellpadding=0 cellspacing=0 width='100%' class='Toolbar' id='eWebEditor_Toolbar'>";
			sToolBar += "<tr><td><div class='yToolbar'>";

			int toolbarWidth = 0;
			for (int i = 0; i < aButton.length; i++) {
				if (aButton[i].equalsIgnoreCase("MAXIMIZE")) {
					aButton[i] = "Minimize";
				}
				ButtonBean buttonBean = buttonMap.get(aButton[i]);
				// Example: width 20 with buttons of size 8, 8, 8. Widths go 8, then 16; the third
				// would reach 24, so a new row opens and starts at 8+10=18. Once a row is already
				// wider than documentWidth, no further breaks happen on it.
				if (toolbarWidth <= documentWidth
						&& buttonBean.getButtonSize() + toolbarWidth > documentWidth) // 超过文档宽度就要另起一行
				{
					sToolBar += "</div></td></tr>";
					sToolBar += "<tr><td><div class='yToolbar'>"
							+ "<DIV CLASS='TBHandle'> </DIV>";
					toolbarWidth = buttonBean.getButtonSize() + 10;
				} else {
					toolbarWidth += buttonBean.getButtonSize();
				}
				sToolBar += buttonBean.getButtonHtml();
			}
			sToolBar += "</div></td></tr></table>";
			editBean.setSToolBar(sToolBar);
			editBean.setSwidth(documentWidth);
			flag = true;
		}
		// The shared modelID is copied in only when the bean has none, so an id already set is
		// kept.
		if (editBean.getModelID().equals("")) {
			editBean.setModelID(modelID);
			flag = true;
		}
		// Writes back to StyleCache only when the toolbar or model id changed.
		if (flag) {	
			StyleCache.getInstance().setProp(editBean);
		}

		return editBean;
	}

	public int getDocumentWidth() {
		return documentWidth;
	}

	public void setDocumentWidth(int documentWidth) {
		EditWebhelper.documentWidth = documentWidth;
	}

	public static String getModelID() {
		return modelID;
	}

	public void setModelID(String modelID) {
		EditWebhelper.modelID = modelID;
	}
}
