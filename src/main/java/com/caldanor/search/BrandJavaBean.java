/*
 * Holds one brand row: MAKE is the list title, and LOGO is the logo file name stem.
 */
package com.caldanor.search;

public class BrandJavaBean {
	public String MAKE;
	public String LOGO;

	public String getMAKE() {
		return MAKE;
	}

	public void setMAKE(String mAKE) {
		this.MAKE = mAKE;
	}

	public String getLOGO() {
		return LOGO;
	}

	public void setLOGO(String lOGO) {
		this.LOGO = lOGO;
	}
}
