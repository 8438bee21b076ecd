/*
 * Holds one record of text values in public String fields, each paired with a getter and setter
 * that only read or write it. Most values come in groups of three sharing a prefix, with PRV, MAX
 * and MIN suffixes, while MAKE, MODEL_DES, the two YEAR fields, TH_ANG_MAX and LOGO are single
 * values. Nothing is parsed, converted or validated, and each field is null until set.
 */
package com.caldanor.search;

public class SpecData {

	/**
	 * MAKE has the same name as the column whose distinct values SQLite.getMAKE lists.
	 */
	public String MAKE;
	public String MODEL_DES;
	
	/**
	 * The year range is two independent strings; nothing here checks that YEAR_BEG comes before
	 * YEAR_END or that either is numeric.
	 */
	public String YEAR_END;
	public String YEAR_BEG;

	/**
	 * Each triple keeps its PRV, MAX and MIN values as text, so a check such as MIN ≤ PRV ≤ MAX
	 * has to parse them first.
	 */
	public String  F_TTOE_PRV;
	public String  F_TTOE_MAX;
	public String  F_TTOE_MIN;
	
	public String  F_CAM_PRV;
	public String  F_CAM_MAX;
	public String  F_CAM_MIN;
	
	public String  CAS_PRV;
	public String  CAS_MAX;
	public String  CAS_MIN;
	
	public String  R_TTOE_PRV;
	public String  R_TTOE_MAX;
	public String  R_TTOE_MIN;
	
	public String  R_CAM_PRV;
	public String  R_CAM_MAX;
	public String  R_CAM_MIN;
	
	/**
	 * TH_ANG_MAX has no PRV or MIN partner, unlike the triples above.
	 */
	public String  TH_ANG_MAX;
	public String LOGO;
	
	/**
	 * Because the fields are public, a direct field write has the same effect as these setters and
	 * bypasses them.
	 */
	public String getMAKE() {
		return MAKE;
	}
	public void setMAKE(String mAKE) {
		MAKE = mAKE;
	}
	public String getMODEL_DES() {
		return MODEL_DES;
	}
	public void setMODEL_DES(String mODEL_DES) {
		MODEL_DES = mODEL_DES;
	}
	public String getYEAR_END() {
		return YEAR_END;
	}
	public void setYEAR_END(String year_end) {
		YEAR_END = year_end;
	}
	public String getYEAR_BEG() {
		return YEAR_BEG;
	}
	public void setYEAR_BEG(String year_beg) {
		YEAR_BEG = year_beg;
	}
	public String getF_TTOE_PRV() {
		return F_TTOE_PRV;
	}
	public void setF_TTOE_PRV(String f_ttoe_prv) {
		F_TTOE_PRV = f_ttoe_prv;
	}
	public String getF_TTOE_MAX() {
		return F_TTOE_MAX;
	}
	public void setF_TTOE_MAX(String f_ttoe_max) {
		F_TTOE_MAX = f_ttoe_max;
	}
	public String getF_TTOE_MIN() {
		return F_TTOE_MIN;
	}
	public void setF_TTOE_MIN(String f_ttoe_min) {
		F_TTOE_MIN = f_ttoe_min;
	}
	public String getF_CAM_PRV() {
		return F_CAM_PRV;
	}
	public void setF_CAM_PRV(String f_cam_prv) {
		F_CAM_PRV = f_cam_prv;
	}
	public String getF_CAM_MAX() {
		return F_CAM_MAX;
	}
	public void setF_CAM_MAX(String f_cam_max) {
		F_CAM_MAX = f_cam_max;
	}
	public String getF_CAM_MIN() {
		return F_CAM_MIN;
	}
	public void setF_CAM_MIN(String f_cam_min) {
		F_CAM_MIN = f_cam_min;
	}
	public String getCAS_PRV() {
		return CAS_PRV;
	}
	public void setCAS_PRV(String cas_prv) {
		CAS_PRV = cas_prv;
	}
	public String getCAS_MAX() {
		return CAS_MAX;
	}
	public void setCAS_MAX(String cas_max) {
		CAS_MAX = cas_max;
	}
	public String getCAS_MIN() {
		return CAS_MIN;
	}
	public void setCAS_MIN(String cas_min) {
		CAS_MIN = cas_min;
	}
	public String getR_TTOE_PRV() {
		return R_TTOE_PRV;
	}
	public void setR_TTOE_PRV(String r_ttoe_prv) {
		R_TTOE_PRV = r_ttoe_prv;
	}
	public String getR_TTOE_MAX() {
		return R_TTOE_MAX;
	}
	public void setR_TTOE_MAX(String r_ttoe_max) {
		R_TTOE_MAX = r_ttoe_max;
	}
	public String getR_TTOE_MIN() {
		return R_TTOE_MIN;
	}
	public void setR_TTOE_MIN(String r_ttoe_min) {
		R_TTOE_MIN = r_ttoe_min;
	}
	public String getR_CAM_PRV() {
		return R_CAM_PRV;
	}
	public void setR_CAM_PRV(String r_cam_prv) {
		R_CAM_PRV = r_cam_prv;
	}
	public String getR_CAM_MAX() {
		return R_CAM_MAX;
	}
	public void setR_CAM_MAX(String r_cam_max) {
		R_CAM_MAX = r_cam_max;
	}
	public String getR_CAM_MIN() {
		return R_CAM_MIN;
	}
	public void setR_CAM_MIN(String r_cam_min) {
		R_CAM_MIN = r_cam_min;
	}
	public String getTH_ANG_MAX() {
		return TH_ANG_MAX;
	}
	public void setTH_ANG_MAX(String th_ang_max) {
		TH_ANG_MAX = th_ang_max;
	}
	public String getLOGO() {
		return LOGO;
	}
	public void setLOGO(String logo) {
		LOGO = logo;
	}

	
	
}
