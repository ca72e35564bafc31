/*
 * Checks the failure dialog's title and message, that its settings button starts the wireless
 * settings action and keeps the dialog open, and that its restart button starts the main screen
 * with CLEAR_TOP and finishes the dialog.
 */
package com.valnorix.flydouchongwu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class webclassTest {

	@Test
	public void dialogOpensSettingsAndRestartsMainScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), webclass.class);
		webclass dialog = Robolectric.buildActivity(webclass.class, intent).setup().get();
		assertEquals("网络连接失败", ((TextView) dialog.findViewById(R.id.text_dialog_title)).getText().toString());
		assertEquals("无法连接到网络，请检查网络设置！",
				((TextView) dialog.findViewById(R.id.text_dialog_content)).getText().toString());
		dialog.findViewById(R.id.button_dialog_set).performClick();
		// This Intent carries only an action and no component, so the action is what is checked.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(dialog).getNextStartedActivity().getAction());
		assertFalse(dialog.isFinishing());
		dialog.findViewById(R.id.button_dialog_restart).performClick();
		Intent restart = shadowOf(dialog).getNextStartedActivity();
		assertEquals(FlydouchongwuActivity.class.getName(), restart.getComponent().getClassName());
		// The flag is tested by masking, because other flags may also be set.
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(dialog.isFinishing());
	}
}
