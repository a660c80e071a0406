/*
 * Exercises the preference singletons under Robolectric, with TestState.reset run before each test
 * so every case starts from the state it sets up. The login test saves one set of cookies and then
 * switches the uid, showing that the login and its fields are read for the current uid. The second
 * test covers the per-message read marks, the read count and the first-launch flag.
 */
package com.zentania.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentania.TestState;
import com.zentania.bean.Cookies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

	@Before
	public void cleanState() {
		TestState.reset();
	}

	@Test
	public void loginStateIsKeptPerUser() {
		CookiePrefs prefs = CookiePrefs.getInstance();
		assertFalse(prefs.isLoggedIn());
		Cookies cookies = new Cookies();
		cookies.setUid("42");
		cookies.setUsername("13800138000");
		cookies.setTempmd5("t42");
		cookies.setNickname("小明");
		prefs.saveCookies(cookies);
		assertTrue(prefs.isLoggedIn());
		assertEquals("小明", prefs.getCookies().getNickname());
		assertEquals("t42", prefs.getCookies().getTempmd5());

		// Switching to uid 43, which has no saved cookies, reads as logged out; switching back to
		// 42 finds the earlier username again.
		prefs.setUid("43");
		assertFalse(prefs.isLoggedIn());
		prefs.setUid("42");
		assertEquals("13800138000", prefs.getUsername());
	}

	@Test
	public void readMarksAndCounts() {
		CachePrefs cache = CachePrefs.getInstance();
		assertFalse(cache.isMessageReaded("1", "7"));
		cache.setMessageReaded("1", "7", true);
		assertTrue(cache.isMessageReaded("1", "7"));
		// Marks are kept per first key: message 7 marked under "1" stays unread under "2".
		assertFalse(cache.isMessageReaded("2", "7"));
		// A count of -3 is read back as 0.
		cache.setReadedNum("1", -3);
		assertEquals(0, cache.getReadedNum("1"));

		CommonPrefs common = CommonPrefs.getInstance();
		assertTrue(common.isFirstLaunch());
		common.setFirstLaunch(false);
		assertFalse(common.isFirstLaunch());
	}
}
