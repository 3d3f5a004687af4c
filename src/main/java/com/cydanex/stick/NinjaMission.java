/*
 * Runs one side-scrolling level as a Box2D world drawn through a scene2d stage. Every body is made
 * by add(), which gives it a GameObject as user data that ties it to its image and its size in
 * metres, and layLevel() rebuilds them all. Each render() frame handles a tap, steps the physics
 * during a run, destroys bodies marked remove, counts a coin, stops the run on killed, hit or end,
 * and moves every image onto its body.
 */
package com.cydanex.stick;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * One level, which the player runs through. render() acts on the flags of CustomContactListener.
 */
public class NinjaMission implements ApplicationListener {

	// pixels per metre
	static final float PPM = 32, SPEED = 4;

	/**
	 * Gets showAds(true) after create() and whenever a run ends, and showAds(false) when a tap
	 * starts a run.
	 */
	IActivityRequestHandler handler;

	World world;
	Stage stage;
	BitmapFont font;
	ObjectMap<String, Texture> textures = new ObjectMap<String, Texture>();
	/**
	 * Every body add() made and not yet destroyed; bodies are only destroyed through this list, so
	 * it matches the world.
	 */
	Array<Body> bodies = new Array<Body>();
	Body player;
	GameObject score = new GameObject();
	boolean running;

	public NinjaMission(IActivityRequestHandler handler) {
		this.handler = handler;
	}

	public void create() {
		world = new World(new Vector2(0, -10), true);
		world.setContactListener(new CustomContactListener());
		for (String name : new String[] { "player", "ground", "coin", "danger", "end" })
			textures.put(name, new Texture(Gdx.files.internal("data/" + name + ".png")));
		font = new BitmapFont();
		stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		score.lbl = new Label("0", new Label.LabelStyle(font, Color.WHITE));
		layLevel();
		handler.showAds(true);
	}

	void layLevel() {
		for (Body body : bodies) {
			((GameObject) body.getUserData()).img.remove();
			world.destroyBody(body);
		}
		bodies.clear();
		// The ground spans x 0 to 64 with its top at y 0, where the player's circle of radius 0.5
		// at y 0.5 starts resting.
		add("ground", 32, -0.5f, 32, 0.5f);
		// the ledge: a drop from its top is a hard landing
		add("ground", 14, 3.25f, 2, 0.25f);
		for (int x = 6; x < 30; x += 10)
			add("coin", x, 0.5f, 0.25f, 0.25f);
		add("danger", 36, 0.25f, 0.25f, 0.25f);
		add("end", 60, 1, 0.5f, 1);
		CircleShape circle = new CircleShape();
		circle.setRadius(0.5f);
		player = add("player", BodyType.DynamicBody, 2, 0.5f, circle, 0.5f, 0.5f);
		// Fixtures get density 0, so the mass is set directly to 2.
		MassData mass = player.getMassData();
		mass.mass = 2;
		player.setMassData(mass);
		score.score = 0;
		score.lbl.setText("0");
		stage.addActor(score.lbl);
	}

	Body add(String name, float x, float y, float halfWidth, float halfHeight) {
		PolygonShape box = new PolygonShape();
		box.setAsBox(halfWidth, halfHeight);
		return add(name, BodyType.StaticBody, x, y, box, halfWidth, halfHeight);
	}

	Body add(String name, BodyType type, float x, float y, Shape shape, float halfWidth, float halfHeight) {
		BodyDef def = new BodyDef();
		def.type = type;
		def.position.set(x, y);
		Body body = world.createBody(def);
		// Coins and the end are sensors that the player passes through; ground, danger and player
		// are solid.
		body.createFixture(shape, 0).setSensor(name.equals("coin") || name.equals("end"));
		// The fixture keeps its own copy of the shape, so the shape is freed here and callers must
		// not reuse it.
		shape.dispose();
		GameObject obj = new GameObject();
		obj.name = name;
		obj.width = halfWidth * 2;
		obj.height = halfHeight * 2;
		obj.img = new Image(textures.get(name));
		obj.img.setSize(obj.width * PPM, obj.height * PPM);
		stage.addActor(obj.img);
		body.setUserData(obj);
		bodies.add(body);
		return body;
	}

	public void render() {
		Gdx.gl.glClearColor(0.1f, 0.1f, 0.25f, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// The first tap after a stop lays the level afresh, so a new player GameObject comes with
		// all flags cleared.
		if (Gdx.input.justTouched()) {
			if (!running) {
				layLevel();
				running = true;
				handler.showAds(false);
			} else if (player.getLinearVelocity().y == 0) // jumps from the ground only
				player.setLinearVelocity(SPEED, SPEED);
		}
		if (running) {
			player.setLinearVelocity(SPEED, player.getLinearVelocity().y);
			world.step(1 / 60f, 6, 2);
			// Bodies can't be destroyed inside the step, so flagged ones go afterwards; walking
			// backwards keeps removeIndex from skipping one.
			for (int i = bodies.size - 1; i >= 0; i--) {
				GameObject obj = (GameObject) bodies.get(i).getUserData();
				if (obj.remove) {
					obj.img.remove();
					world.destroyBody(bodies.removeIndex(i));
				}
			}
			GameObject obj = (GameObject) player.getUserData();
			if (obj.collect) {
				obj.collect = false;
				score.lbl.setText(Integer.toString(++score.score));
			}
			if (obj.killed || obj.hit || obj.end) {
				running = false;
				handler.showAds(true);
			}
		}
		for (Body body : bodies) {
			GameObject obj = (GameObject) body.getUserData();
			obj.img.setPosition((body.getPosition().x - obj.width / 2) * PPM, (body.getPosition().y - obj.height / 2) * PPM);
		}
		Vector3 view = stage.getCamera().position;
		// The camera centre sits a quarter screen right of the player, so on a 480 px wide screen
		// the player shows 120 px from the left edge, and y 0 shows 32 px above the bottom.
		view.set(player.getPosition().x * PPM + stage.getWidth() / 4, stage.getHeight() / 2 - PPM, 0);
		score.lbl.setPosition(view.x - stage.getWidth() / 2 + 8, view.y + stage.getHeight() / 2 - 24);
		stage.draw();
	}

	public void resize(int width, int height) {
		stage.setViewport(width, height, true);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
		world.dispose();
		stage.dispose();
		font.dispose();
		for (Texture texture : textures.values())
			texture.dispose();
	}
}
