/*
 * Builds a VersionChecker on a SoundBoard activity that has not been created. It checks that the
 * checker reads version 1.2 from the installed package, builds the market link from the package
 * name and offers no upgrade.
 */
package com.fentetor.ZeldaSB6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckerTest {

	@Test
	public void readsTheInstalledPackageAndOffersNoUpgrade() {
		VersionChecker checker = new VersionChecker(Robolectric.buildActivity(SoundBoard.class).get());
		assertEquals("1.2", checker.getVersion());
		assertEquals("market://search?q=pname:com.fentetor.ZeldaSB6", checker.getMarketLink());
		assertFalse(checker.isUpgradable());
		checker.checkVersion();
		// No latest dialog means checkVersion showed no upgrade prompt.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
