package formtest;

/**
 * 表单VO类
 * 
 * 
 */
public class SinoFormVO {
	/**
	 * 资源ID
	 */
	private String resId="";
	/**
	 *资源名称 
	 */
	private String resName="";
	
	
}
