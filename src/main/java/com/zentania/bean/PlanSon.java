/*
 * Adds three description strings and its own profittxt and shengyutxt to PlanAndPro.
 */
package com.zentania.bean;

public class PlanSon extends PlanAndPro{
		
		/**
		 * These hide the inherited fields of the same names, so getProfittxt and getShengyutxt
		 * here return the subclass copies while a PlanAndPro reference reads the parent's.
		 */
		public String  profittxt;
		public String  shengyutxt;
		public String about_a;
		public String about_b;
		public String about_c;
		
	
		public String getAbout_a() {
			return about_a;
		}

		public String getAbout_b() {
			return about_b;
		}

		public String getAbout_c() {
			return about_c;
		}

		public String getProfittxt() {
			return profittxt;
		}

		public String getShengyutxt() {
			return shengyutxt;
		}

		public void setAbout_a(String about_a) {
			this.about_a = about_a;
		}

		public void setAbout_b(String about_b) {
			this.about_b = about_b;
		}

		public void setAbout_c(String about_c) {
			this.about_c = about_c;
		}

		public void setProfittxt(String profittxt) {
			this.profittxt = profittxt;
		}

		public void setShengyutxt(String shengyutxt) {
			this.shengyutxt = shengyutxt;
		}

		/**
		 * Prints only this class's fields plus the inherited linkurl.
		 */
		@Override
		public String toString() {
			return "PlanSon [profittxt=" + profittxt + ", shengyutxt="
					+ shengyutxt + ", about_a=" + about_a + ", about_b="
					+ about_b + ", about_c=" + about_c + ", linkurl=" + linkurl
					+ "]";
		}

		
		
		
}
