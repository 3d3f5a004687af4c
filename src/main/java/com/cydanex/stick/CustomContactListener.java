/*
 * Turns Box2D collisions into flags on the GameObject held as each body's user data, matching
 * objects by their name strings. When contact begins, a player touching a coin is marked to
 * collect and the coin to be removed, a player touching danger is marked killed, and a player
 * touching end gets end. After the solver runs, a player hitting ground hard gets hit. These flags
 * are set here and never cleared.
 */
package com.cydanex.stick;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

public class CustomContactListener implements ContactListener {
	/**
	 * Overwritten by each callback, so they only hold the fixtures of the latest contact.
	 */
	Fixture fixtureA;
	Fixture fixtureB;
	
	public CustomContactListener(){
		
	}
	
	public void beginContact(Contact c) {
		fixtureA = c.getFixtureA(); 
		fixtureB = c.getFixtureB();
		if(fixtureA==null||fixtureB==null) return;
		// Every body must carry a GameObject with a non-null name as user data, or the cast or the
		// name checks throw inside the physics step.
		GameObject objA = (GameObject)fixtureA.getBody().getUserData();
		GameObject objB = (GameObject)fixtureB.getBody().getUserData();
		// Box2D gives no fixed order for fixtures A and B, so each rule is checked a second time
		// with the roles swapped.
		if(objA.name.equals("player")&&objB.name.equals("coin")){
			objA.collect = true;
			objB.remove = true;
		}
		if(objB.name.equals("player")&&objA.name.equals("coin")){
			objB.collect = true;
			objA.remove = true;
		}
		if(objA.name.equals("player")&&objB.name.equals("danger"))
			objA.killed = true;	
		if(objB.name.equals("player")&&objA.name.equals("danger"))
			objB.killed = true;	
		if(objA.name.equals("player")&&objB.name.equals("end"))
			objA.end = true;	
		if(objB.name.equals("player")&&objA.name.equals("end"))
			objB.end = true;	
	}

	public void endContact(Contact c) {
		fixtureA = c.getFixtureA(); 
		fixtureB = c.getFixtureB();			
	}

	public void preSolve(Contact c, Manifold mf) {
		
		
		}

	public void postSolve(Contact c, ContactImpulse ci) {
		fixtureA = c.getFixtureA(); 
		fixtureB = c.getFixtureB();
		if(fixtureA==null||fixtureB==null) return;
		GameObject objA = (GameObject)fixtureA.getBody().getUserData();
		GameObject objB = (GameObject)fixtureB.getBody().getUserData();
		
		// Only the first contact point's normal impulse is compared. For a player body of mass 2
		// the threshold is 10.
		// a hard landing on the ground marks the player as hit
		if(objA.name.equals("player")&&objB.name.equals("ground"))
		if(ci.getNormalImpulses()[0] > fixtureA.getBody().getMass()*5){
			objA.hit = true;
		}	
		
		// Same test with the roles swapped, using the mass of body B, which is the player here.
		if(objB.name.equals("player")&&objA.name.equals("ground"))
		if(ci.getNormalImpulses()[0] > fixtureB.getBody().getMass()*5){
			objB.hit = true;
		}
			
	}
	
	public void log(String input){
		Gdx.app.log("", input);
	}
	
	public void log(int input){
		Gdx.app.log("", Integer.toString(input));
	}
	
	public void log(float input){
		Gdx.app.log("", Float.toString(input));
	}
	
	public void log(boolean input){
		Gdx.app.log("", Boolean.toString(input));
	}

}
