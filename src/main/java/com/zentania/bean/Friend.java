/*
 * Holds one picked contact's id, name and phone. Identity rests only on the phone, so lists and
 * sets of picked friends treat a second pick of the same number as the first.
 */
package com.zentania.bean;

import java.io.Serializable;

/** A contact picked from the phone's contacts; two friends with the same phone are the same. */
public class Friend implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String phone;

	public Friend(String id, String name, String phone) {
		this.id = id;
		this.name = name;
		this.phone = phone;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Friend)) {
			return false;
		}
		String other = ((Friend) o).phone;
		// Two friends with null phones count as equal, and id and name play no part.
		return phone == null ? other == null : phone.equals(other);
	}

	@Override
	public int hashCode() {
		return phone == null ? 0 : phone.hashCode();
	}
}
