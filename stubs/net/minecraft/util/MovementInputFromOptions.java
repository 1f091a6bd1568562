package net.minecraft.util;

import java.util.Collections;
import java.util.List;

/** Stand-in for the game's keyboard movement input: the held keys come from the game's arguments. */
public class MovementInputFromOptions
{
	public List<String> keys = Collections.emptyList();
	public float moveForward;
	public float moveStrafe;

	/** updatePlayerMoveState */
	public void func_78898_a()
	{
		moveForward = 0;
		moveStrafe = 0;
		if (keys.contains("forward"))
			moveForward++;
		if (keys.contains("back"))
			moveForward--;
		if (keys.contains("left"))
			moveStrafe++;
		if (keys.contains("right"))
			moveStrafe--;
	}
}
