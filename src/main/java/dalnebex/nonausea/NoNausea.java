/*
 * Static hooks that the transformer's patched game methods call: each one checks whether the
 * client player has the potion effect Potion.field_76431_k. When it does, orientCamera tilts the
 * render matrix and the four direction methods return -1 instead of 1. The check is repeated on
 * every call, and no state is kept.
 */
package dalnebex.nonausea;

import cpw.mods.fml.common.Mod;

import net.minecraft.client.Minecraft;
import net.minecraft.potion.Potion;

import org.lwjgl.opengl.GL11;

@Mod(modid = NoNausea.MOD_ID, name = NoNausea.MOD_NAME, version = NoNausea.MOD_VERSION)
public class NoNausea
{
    public static final String MOD_ID = "NoNausea";
    public static final String MOD_NAME = "NoNausea";
    public static final String MOD_VERSION = "1.0";

    public static void orientCamera()
    {
	if (Minecraft.func_71410_x().field_71439_g.func_70644_a(Potion.field_76431_k))
	{
	    // Rotates the current GL matrix 10 degrees about the axis (0, 1, 1). When the effect is
	    // absent, the matrix is left untouched.
	    GL11.glRotatef(10, 0, 1.0f, 1.0f);
	}
    }

    public static float forward()
    {
	if (Minecraft.func_71410_x().field_71439_g.func_70644_a(Potion.field_76431_k))
	{
	    return -1.0F;
	}
	return 1.0f;
    }

    public static float backwards()
    {
	if (Minecraft.func_71410_x().field_71439_g.func_70644_a(Potion.field_76431_k))
	{
	    return -1.0F;
	}
	return 1.0f;
    }

    public static float left()
    {
	if (Minecraft.func_71410_x().field_71439_g.func_70644_a(Potion.field_76431_k))
	{
	    return -1.0F;
	}
	return 1.0f;
    }

    public static float right()
    {
	if (Minecraft.func_71410_x().field_71439_g.func_70644_a(Potion.field_76431_k))
	{
	    return -1.0F;
	}
	return 1.0f;
    }
}
