/*
 * Holds a user's profile as strings: ids, names, sex, birthday, remarks, head photo and its URL,
 * email, invite code and a public jifen value. It is Serializable with a fixed id, so it can be
 * passed or stored in serialized form and read back as long as field changes stay compatible.
 */
package com.zentania.bean;

import java.io.Serializable;

public class MyInfo implements Serializable {
	/**
	 * Fixed so the serial form stays readable after compatible changes; change it only when old
	 * serialized copies must be rejected.
	 */
	private static final long serialVersionUID = -5475411266164862049L;
	private String userid;
	private String username;
	private String sex;
	private String birthday;
	private String remarks;
	private String headphoto;
	/**
	 * headphoto and headphoto_url are separate values; setting one does not touch the other.
	 */
	private String headphoto_url;
	private String nickname;
	private String email;
	private String invitecode;
	/**
	 * Public with no accessors, and toString leaves it out.
	 */
	public String jifen;
	public String getBirthday() {
		return birthday;
	}
	public String getEmail() {
		return email;
	}
	public String getHeadphoto() {
		return headphoto;
	}
	public String getHeadphoto_url() {
		return headphoto_url;
	}
	public String getInvitecode() {
		return invitecode;
	}
	public String getNickname() {
		return nickname;
	}
	public String getRemarks() {
		return remarks;
	}
	public String getSex() {
		return sex;
	}
	public String getUserid() {
		return userid;
	}
	public String getUsername() {
		return username;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setHeadphoto(String headphoto) {
		this.headphoto = headphoto;
	}
	public void setHeadphoto_url(String headphoto_url) {
		this.headphoto_url = headphoto_url;
	}
	public void setInvitecode(String invitecode) {
		this.invitecode = invitecode;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * Prints every private field; jifen is not included.
	 */
	@Override
	public String toString() {
		return "MyInfo [userid=" + userid + ", username=" + username + ", sex="
				+ sex + ", birthday=" + birthday + ", remarks=" + remarks
				+ ", headphoto=" + headphoto + ", headphoto_url="
				+ headphoto_url + ", nickname=" + nickname + ", email="
				+ email + ", invitecode=" + invitecode + "]";
	}
	
	
	
	
}
