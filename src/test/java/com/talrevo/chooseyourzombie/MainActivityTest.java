/*
 * Clicks each chapter tag on the real menu and checks that the launched Intent carries that
 * chapter. It then builds a Story from the same Intent and checks its first text. With nothing
 * saved, chapter two opens on chapter one's first page.
 */
package com.talrevo.chooseyourzombie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachButtonStartsStoryOnItsChapter() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		String[][] chapters = {{"one", "You wake in a ruined town. Zombies moan in the streets."},
				{"two", "You wake in a ruined town. Zombies moan in the streets."},
				{"three", "The last day begins. A truck waits at the gate."}};
		for (String[] chapter : chapters) {
			menu.getWindow().getDecorView().findViewWithTag(chapter[0]).performClick();
			// getNextStartedActivity removes what it returns, so each pass sees only its own
			// click's launch.
			Intent intent = shadowOf(menu).getNextStartedActivity();
			assertEquals(chapter[0], intent.getStringExtra("chapter"));
			Story story = Robolectric.buildActivity(Story.class, intent).setup().get();
			assertEquals(chapter[1], story.textbox.getText().toString());
		}
	}
}
