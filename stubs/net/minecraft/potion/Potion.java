package net.minecraft.potion;

/** Stand-in for the game's potion effects: nausea alone. */
public class Potion
{
	public static final Potion field_76431_k = new Potion();
}
