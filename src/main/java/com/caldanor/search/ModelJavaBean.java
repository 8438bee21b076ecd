/*
 * Holds one model name, shown as a row title by ModelQuery.
 */
package com.caldanor.search;

public class ModelJavaBean {
	public String MODEL_DES;

	public String getMODEL_DES() {
		return MODEL_DES;
	}

	public void setMODEL_DES(String mODEL_DES) {
		this.MODEL_DES = mODEL_DES;
	}
}
