// Stand-in for LianLian pay's sample risk-item bean: the app fills it with Gson from its server's reply.
package com.yintong.secure.demo.env;

public class MyRiskItem {

	private String user_info_mercht_userno;
	private String user_info_bind_phone;
	private String frms_ware_category;
	private String user_info_dt_register;
	private String user_info_full_name;
	private String user_info_id_type;
	private String user_info_id_no;
	private String user_info_identify_state;
	private String user_info_identify_type;

	public String getUser_info_mercht_userno() {
		return user_info_mercht_userno;
	}

	public String getUser_info_bind_phone() {
		return user_info_bind_phone;
	}

	public String getFrms_ware_category() {
		return frms_ware_category;
	}

	public String getUser_info_dt_register() {
		return user_info_dt_register;
	}

	public String getUser_info_full_name() {
		return user_info_full_name;
	}

	public String getUser_info_id_type() {
		return user_info_id_type;
	}

	public String getUser_info_id_no() {
		return user_info_id_no;
	}

	public String getUser_info_identify_state() {
		return user_info_identify_state;
	}

	public String getUser_info_identify_ty() {
		return user_info_identify_type;
	}
}
