/*
 * Checked exception that carries a message; its constructor is package-private.
 */
package com.sylarix.product.info.jspsmart.upload;

public class SmartUploadException extends Exception {

	SmartUploadException(String desc) {
		super(desc);
	}
}
