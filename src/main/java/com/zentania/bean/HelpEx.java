/*
 * Groups Help entries under four public string fields, with the list held privately.
 */
package com.zentania.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HelpEx implements Serializable {

	public String sorid;
	public String sortitle;
	public String sorpic;
	public String title;
	private ArrayList<Help> resultlist;

	/**
	 * Creates an empty list the first time none is set. Callers therefore always receive a list
	 * they can add to, and after setResultlist(null) the next call creates a fresh one.
	 */
	public ArrayList<Help> getResultlist() {
		if (resultlist == null) {
			resultlist = new ArrayList<Help>();
		}
		return resultlist;
	}

	public void setResultlist(ArrayList<Help> resultlist) {
		this.resultlist = resultlist;
	}

}
