/*
 * Plays Story through its buttons under Robolectric and checks the text, visibility, totals line,
 * toasts and MyPREFS entries that each choice leaves. The helpers let a test state a chapter-one
 * path as a list of button numbers. Robolectric gives every test fresh preferences, but within one
 * test they persist across replays.
 */
package com.talrevo.chooseyourzombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoryTest {

	/**
	 * setup() runs create, start and resume, so the Story is already on its first page and the
	 * controller can still drive pause, stop and destroy.
	 */
	static ActivityController<Story> start(String chapter) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Story.class);
		return Robolectric.buildActivity(Story.class, intent.putExtra("chapter", chapter)).setup();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPREFS", Context.MODE_PRIVATE);
	}

	static String text(TextView v) {
		return v.getText().toString();
	}

	//chapter one, played by pushing the first (1) or second (2) button in turn
	static Story play(int... choices) {
		// A new Story per call, so page and totals start over while earlier preference writes in
		// the same test remain.
		Story story = start("one").get();
		for (int choice : choices) {
			(choice == 1 ? story.choice1 : story.choice2).performClick();
		}
		return story;
	}

	@Test
	public void newGameShowsPageZeroAndItsTotals() {
		Story story = play();
		assertEquals("You wake in a ruined town. Zombies moan in the streets.", text(story.textbox));
		assertEquals("Go north", text(story.choice1));
		assertEquals("Go south", text(story.choice2));
		assertEquals("Radiation:10   Health:50   Food:5", text(story.scorebox));
		assertEquals(View.GONE, story.choice3.getVisibility());
		assertEquals(View.VISIBLE, story.choice4.getVisibility());
	}

	@Test
	public void choosingOpensThePageAndAddsItsFields() {
		Story story = play(1);
		// Going north applies the page's fields: radiation 10+5=15, health 50-10=40, food 5+1=6,
		// and the text lists each change before the page's line.
		assertEquals("Radiation:15   Health:40   Food:6", text(story.scorebox));
		assertEquals("Your radiation level increases by: 5\nYour units of food increases by: 1\n"
				+ "Your health decreases by: 10\nYou find a road that splits toward a farm and a factory.",
				text(story.textbox));
		assertEquals("Go to the farm", text(story.choice1));
		story.choice2.performClick();
		// From 15/40/6 the second choice leads to page 144, adding 10 radiation and taking 5
		// health.
		assertEquals(144, story.currentpage);
		assertEquals("Radiation:25   Health:35   Food:6", text(story.scorebox));
	}

	@Test
	public void saveStoresTotalsAndPage() {
		// The fourth button saves the totals after going north and page 1, the page then shown,
		// and unlocks chapter two under key C.
		play(1).choice4.performClick();
		assertEquals("Your current stats and page have been saved.", ShadowToast.getTextOfLatestToast());
		assertEquals(15, prefs().getInt("moral", 0));
		assertEquals(40, prefs().getInt("life", 0));
		assertEquals(6, prefs().getInt("money", 0));
		assertEquals(1, prefs().getInt("page", 0));
		assertEquals("Chapter 2 unlocked", prefs().getString("C", null));
	}

	@Test
	public void continueOpensTheSavedPageWithTheSavedTotals() {
		play(1).choice4.performClick();
		// Chapter two reopens saved page 1 with the saved 15/40/6 instead of page zero's totals;
		// the farm then adds -5, +5 and +3.
		Story story = start("two").get();
		assertEquals("You find a road that splits toward a farm and a factory.", text(story.textbox));
		assertEquals("Radiation:15   Health:40   Food:6", text(story.scorebox));
		story.choice1.performClick();
		assertEquals("Radiation:10   Health:45   Food:9", text(story.scorebox));
	}

	@Test
	public void chapterThreeGoesOnByTheFirstButtonToTheMainMenu() {
		Story story = start("three").get();
		assertEquals("The last day begins. A truck waits at the gate.", text(story.textbox));
		assertEquals(View.GONE, story.choice2.getVisibility());
		assertEquals(View.GONE, story.choice4.getVisibility());
		assertEquals("Radiation:5   Health:20   Food:10", text(story.scorebox));
		// The first push keeps 5/20/10; after the second, the button reads Main menu, and a third
		// push finishes the activity.
		story.choice1.performClick();
		assertEquals("Radiation:5   Health:20   Food:10", text(story.scorebox));
		assertEquals(View.GONE, story.choice4.getVisibility());
		story.choice1.performClick();
		assertEquals("Main menu", text(story.choice1));
		assertFalse(story.isFinishing());
		story.choice1.performClick();
		assertTrue(story.isFinishing());
	}

	@Test
	public void reachingAnAchievementPageStoresAndToastsIt() {
		// Paths and achievements pair by index; each key letter's value is checked with the latest
		// toast.
		int[][] paths = {{1, 1}, {1, 2}, {1, 1, 1}, {1, 1, 2}, {1, 2, 1}};
		String[][] achieved = {{"F", "The Farm"}, {"D", "Destroyer"}, {"S", "Divide and save"},
				{"H", "Happily ever after"}, {"V", "Hero"}};
		for (int i = 0; i < paths.length; i++) {
			play(paths[i]);
			assertEquals(achieved[i][1], prefs().getString(achieved[i][0], null));
			assertEquals("You have achived - " + achieved[i][1], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void deathEndsTheGameAndBlocksSaving() {
		int[][] paths = {{2, 1}, {1, 2, 2}, {2, 2}};
		String[] endings = {"Your health has deterioated and you have died!",
				"You end up starving to death!", "Radiation has made you too weak to continue on, you colapse and pass away!"};
		for (int i = 0; i < paths.length; i++) {
			Story story = play(paths[i]);
			assertTrue(text(story.textbox).endsWith(endings[i]));
			assertEquals(View.GONE, story.choice2.getVisibility());
			assertEquals("The end", text(story.choice1));
			story.choice4.performClick();
			assertEquals("You are unable to save at the moment.", ShadowToast.getTextOfLatestToast());
			// Nothing was saved in this test, so the page key must stay absent after the blocked
			// save.
			assertFalse(prefs().contains("page"));
			story.choice1.performClick();
			assertTrue(story.isFinishing());
		}
	}

	@Test
	public void closingShowsTheLoadedAdWhenTheDrawIsZero() {
		// Draw 0 should log exactly one ad showing while closing, and draw 1 none; logs are
		// cleared per pass.
		for (final int draw : new int[] {0, 1}) {
			ShadowLog.clear();
			ActivityController<Story> controller = start("one");
			// Replaced after setup, so only draws made while closing return the fixed value.
			controller.get().rgen = new Random() {
				public int nextInt(int bound) {
					return draw;
				}
			};
			controller.pause().stop().destroy();
			assertEquals(draw == 0, ShadowLog.getLogsForTag("InterstitialAd").size() == 1);
		}
	}

	@Test
	public void optionsMenuIsInflated() {
		Story story = play();
		assertTrue(story.onCreateOptionsMenu(new RoboMenu(story)));
	}
}
