package com.zentania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;



import com.zentania.common.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

	@Test
	public void startsFromTheManifestAndKnowsItsVersion() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		assertSame(app, MyApplication.getInstance());
		assertEquals(StringUtil.getVersionCode(app), app.screenDensity);
		assertEquals(13, app.screenDensity);
	}
}
