/*
 * Plain data holder with no behaviour: flags, counters, positions, sizes, strings and scene2d
 * widgets for one game entity. The empty constructor leaves every field at its default of false,
 * zero or null, so the name that CustomContactListener compares must be set before the object's
 * body collides.
 */
package com.cydanex.stick;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class GameObject {
	boolean
	active,
	visible,	
	connected,
	pressed,
	start,
	move,
	up,
	down,
	left,
	right,
	remove,
	selected,
	hit,
	collect,
	checkDelete,	
	end,
	killed,
	found,
	drop;

	int
	type,
	id,
	frame,
	frames,
	delay,
	countActive,
	rnd,
	countAni,
	cell,
	cellPre,
	dx,
	dy,
	pause,
	direction,
	countPause,
	countMove,
	countMoveMax,
	rnd2,
	count,
	count2,
	xp,
	yp,
	score,
	number;

	float 
	x,
	y,
	xStart,
	yStart,
	posX,
	posY,
	speed,
	forceX,
	forceY,
	speedSpin,
	size,
	height,
	width,
	place,
	radius,
	jump,
	angle,
	angleStep;	

	String 
	name,
	textUser,
	textScores,
	textTime,
	textPlace,
	dir;

	Label lbl;
	Image img, imgHook;
	Button btn;
	

	public GameObject(){
		
	}

}
