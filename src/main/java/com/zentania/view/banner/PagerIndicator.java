/*
 * The contract for a page indicator that tracks the selected page and the page count.
 */
package com.zentania.view.banner;

public interface PagerIndicator {

	public void setSelected(int position);
	
	public int getCurrentIndex();
	
	public int getTotal();
	
	public void setNum(int num);
}
