package com.zentania;

/** The attribute sets read with obtainStyledAttributes, in the index order their readers use. */
public class StyleableConstants {

	/** 0 total label, 1 a label, 2 b label, 3 container shown (ui.wealth.WealthHead). */
	public static final int[] WealthHead = { R.attr.headLabel, R.attr.headLabelA, R.attr.headLabelB, R.attr.headShown };

	/** 0 the step's weight, 0..4 (ui.guide.StepTopLayout). */
	public static final int[] StepTop = { R.attr.stepWeight };
}
