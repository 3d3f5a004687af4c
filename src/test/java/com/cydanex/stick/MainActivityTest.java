/*
 * Launches MainActivity under Robolectric and drives the game frame by frame through DeviceSurface
 * to check the window and ad layout, the URL and boot intents, the banner following the run state,
 * and the level and contact rules. launch() runs before each test, so the game exists with a 480 x
 * 320 surface. tap() sends a touch down and up and renders one frame. framesUntil() renders frames
 * until a condition holds, then idles the main looper so work posted there runs.
 */
package com.cydanex.stick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.DeviceSurface;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;
	NinjaMission game;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		DeviceSurface.changed(480, 320);
		shadowOf(Looper.getMainLooper()).idle();
		game = (NinjaMission) activity.getApplicationListener();
	}

	void tap() {
		View view = activity.layout.getChildAt(0);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		// One frame is needed for render() to see the tap through justTouched.
		DeviceSurface.frame();
	}

	// ten seconds of play at most
	void framesUntil(BooleanSupplier condition) {
		// Stops as soon as the condition holds; if it never does, the loop still ends and the next
		// assertion fails.
		for (int i = 0; i < 600 && !condition.getAsBoolean(); i++)
			DeviceSurface.frame();
		shadowOf(Looper.getMainLooper()).idle();
	}

	GameObject player() {
		return (GameObject) game.player.getUserData();
	}

	@Test
	@Config(qualifiers = "land")
	public void startShowsTheGameWithTheBannerAndTheInterstitial() {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertTrue(activity.layout.getChildAt(0) instanceof GLSurfaceView);
		// the banner keeps its size, centred at the bottom
		assertEquals(activity.layout.getHeight(), activity.adMob.getBottom());
		assertEquals(activity.layout.getWidth() / 2, (activity.adMob.getLeft() + activity.adMob.getRight()) / 2, 1);
		assertEquals("shown", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
		activity.adMob.loadAd(new AdRequest.Builder().build()); // a refresh loads it again
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.layout, activity.adMob.getParent());
	}

	@Test
	public void openUrlViewsTheUri() {
		activity.openURL("market://details?id=com.cydanex.stick");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("market://details?id=com.cydanex.stick"), started.getData());
	}

	@Test
	public void bootCompletedReachesBootReceiverAndChangesNothing() {
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(BootReceiver.class.getName(), activity.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
		activity.sendBroadcast(boot);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void tapStartsARunAndHidesTheBanner() {
		assertEquals(View.VISIBLE, activity.adMob.getVisibility());
		tap();
		// From x 2 at 4 m/s, reaching x 12 takes 2.5 s, about 150 frames.
		framesUntil(() -> game.player.getPosition().x > 12);
		assertTrue(game.running);
		assertEquals(View.GONE, activity.adMob.getVisibility());
	}

	@Test
	public void coinRaisesTheScoreAndIsGone() {
		tap();
		framesUntil(() -> game.score.score > 0);
		assertEquals("1", game.score.lbl.getText().toString());
		// Eight bodies are laid (ground, ledge, three coins, danger, end, player), and the first
		// coin at x 6 is gone.
		assertEquals(7, game.world.getBodyCount());
	}

	@Test
	public void dangerEndsTheRunShowsTheBannerAndATapLaysTheLevelAfresh() {
		tap();
		// The ledge's underside at y 3 is above the player's top at y 1, so the run goes on until
		// the danger at x 36.
		framesUntil(() -> !game.running);
		assertTrue(player().killed);
		assertEquals(View.VISIBLE, activity.adMob.getVisibility());
		tap();
		assertTrue(game.running && !player().killed);
		assertEquals("0", game.score.lbl.getText().toString());
		// All eight bodies are there again after the fresh lay.
		assertEquals(8, game.world.getBodyCount());
	}

	@Test
	public void reachingTheEndEndsTheRun() {
		tap();
		framesUntil(() -> game.player.getPosition().x > 34.5f);
		// A jump at (4, 4) under gravity 10 lasts 0.8 s and covers 3.2 m, so from about x 34.5 it
		// lands near 37.7, past the danger's right edge at 36.25.
		tap(); // jumps over the danger
		framesUntil(() -> !game.running);
		assertTrue(player().end && !player().killed);
	}

	@Test
	public void dropFromTheLedgeIsAHardLandingAndAJumpIsNot() {
		tap();
		// The player stands on the ground, so the second tap jumps; the two waits see it rise
		// above y 1, then land.
		tap();
		framesUntil(() -> game.player.getPosition().y > 1);
		framesUntil(() -> game.player.getLinearVelocity().y == 0);
		assertTrue(game.running && !player().hit);
		game.player.setTransform(13, 4, 0); // on the ledge
		// Running off the ledge's end at x 16, the player falls 3.5 m from its top to the ground.
		framesUntil(() -> !game.running);
		assertTrue(player().hit);
	}

	@Test
	public void eachContactRuleHoldsWhicheverBodyIsFixtureA() {
		String[] others = { "coin", "danger", "end", "ground" };
		GameObject[] players = new GameObject[8], objs = new GameObject[8];
		for (int i = 0; i < 8; i++) {
			// The body made first is fixture A. The player drops 10 m onto the ground.
			if (i % 2 == 0) players[i] = player(100 + 10 * i, i < 6 ? 0.5f : 10);
			// The pairs are i 0 and 1 coin, 2 and 3 danger, 4 and 5 end, and 6 and 7 ground.
			objs[i] = (GameObject) game.add(others[i / 2], 100 + 10 * i, 0, 0.5f, 0.5f).getUserData();
			if (i % 2 == 1) players[i] = player(100 + 10 * i, i < 6 ? 0.5f : 10);
		}
		// Steps the world directly, without render(), so flagged bodies stay and their flags can
		// be read.
		for (int step = 0; step < 120; step++)
			game.world.step(1 / 60f, 6, 2);
		for (int i = 0; i < 8; i++) {
			String rule = others[i / 2] + i % 2;
			assertEquals(rule, i < 2, players[i].collect && objs[i].remove);
			assertEquals(rule, i / 2 == 1, players[i].killed);
			assertEquals(rule, i / 2 == 2, players[i].end);
			// Only the pairs dropped from y 10 onto ground are hit; the others start overlapping
			// their box.
			assertEquals(rule, i >= 6, players[i].hit);
		}
	}

	GameObject player(float x, float y) {
		PolygonShape box = new PolygonShape();
		box.setAsBox(0.5f, 0.5f);
		return (GameObject) game.add("player", BodyType.DynamicBody, x, y, box, 0.5f, 0.5f).getUserData();
	}
}
