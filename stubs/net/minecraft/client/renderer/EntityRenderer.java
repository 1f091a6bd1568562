package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

/** Stand-in for the game's renderer: the start of its camera setup. */
public class EntityRenderer
{
	/** setupCameraTransform */
	public void func_78479_a(float partialTicks, int pass)
	{
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		func_78467_g(partialTicks);
	}

	/** orientCamera */
	private void func_78467_g(float partialTicks)
	{
		GL11.glTranslatef(0, 0, -0.1F);
	}
}
