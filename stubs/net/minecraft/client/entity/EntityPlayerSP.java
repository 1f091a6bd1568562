package net.minecraft.client.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.potion.Potion;
import net.minecraft.util.MovementInputFromOptions;

/** Stand-in for the game's client player: its effects, the nausea screen warp and its movement input. */
public class EntityPlayerSP
{
	public final Set<Potion> effects = new HashSet<Potion>();
	public final MovementInputFromOptions movementInput = new MovementInputFromOptions();
	public float timeInPortal;

	public boolean func_70644_a(Potion potion)
	{
		return effects.contains(potion);
	}

	/** onLivingUpdate */
	public void func_70636_d()
	{
		if (func_70644_a(Potion.field_76431_k))
		{
			timeInPortal += 0.006666667F;
		}
		movementInput.func_78898_a();
	}
}
